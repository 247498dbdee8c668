package com.lanvelor.fnsdk.core;

/**
 * Stand-in for the platform SDK's callback of invoked functions.
 */
public interface SsjjFNListener {
    void onCallback(int status, String msg, SsjjFNParams params);
}
