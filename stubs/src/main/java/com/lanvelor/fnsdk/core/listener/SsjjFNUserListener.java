package com.lanvelor.fnsdk.core.listener;

import com.lanvelor.fnsdk.core.entity.SsjjFNUser;

/**
 * Stand-in for the platform SDK's sign-in callback.
 */
public interface SsjjFNUserListener {
    void onLoginSucceed(SsjjFNUser user);

    void onSwitchUser(SsjjFNUser user);

    void onLoginFailed(String msg);

    void onLoginCancel();

    void onLogout();

    void onLogoutException(String msg);
}
