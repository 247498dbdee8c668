package com.lanvelor.fnsdk.core.listener;

/**
 * Stand-in for the platform SDK's pay callback.
 */
public interface SsjjFNPayListener {
    void onSucceed();

    void onFailed(String msg);

    void onCancel();
}
