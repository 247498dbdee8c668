package com.lanvelor.fnsdk.core.listener;

/**
 * Stand-in for the platform SDK's version check callback.
 */
public interface SsjjFNUpdateListener {
    void onException(String msg);

    void onForceUpdateLoading();

    void onNormalUpdateLoading();

    void onNotSDCard();

    void onNetWorkError();

    void onCancelNormalUpdate();

    void onCancelForceUpdate();

    void onCheckVersionFailure();

    void onNotNewVersion();
}
