package com.lanvelor.fnsdk.core;

import android.app.Activity;

/**
 * Stand-in for the platform SDK's special functions. The one asked for is the account switch:
 * it signs the guest in again and tells the user listener kept by SsjjFNSDK.
 */
public class SsjjFNSpecial {
    private static SsjjFNSpecial _instance = null;

    public static SsjjFNSpecial getInstance() {
        if (_instance == null) {
            _instance = new SsjjFNSpecial();
        }
        return _instance;
    }

    public void invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
        SsjjFNSDK sdk = SsjjFNSDK.getInstance();
        sdk.record("special", func);
        sdk.userListener.onSwitchUser(sdk.guest(activity));
    }
}
