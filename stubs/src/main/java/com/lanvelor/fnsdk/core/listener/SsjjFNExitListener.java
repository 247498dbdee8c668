package com.lanvelor.fnsdk.core.listener;

/**
 * Stand-in for the platform SDK's exit callback.
 */
public interface SsjjFNExitListener {
    void onCompleted();
}
