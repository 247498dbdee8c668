package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the platform SDK (sign-in, billing, update check, float bar). There is no SDK
 * server here: it records every call with its arguments, signs in a guest, finds no new version,
 * leaves every order unpaid and takes an uploaded image's own file as its address.
 */
public class SsjjFNSDK {
    private static SsjjFNSDK _instance = null;

    /** Each call as its method name followed by its arguments. */
    public final List<List<Object>> calls = Collections.synchronizedList(new ArrayList<List<Object>>());
    public SsjjFNUserListener userListener;
    public volatile String oauthData;
    public boolean floatBarShown = false;

    public static SsjjFNSDK getInstance() {
        if (_instance == null) {
            _instance = new SsjjFNSDK();
        }
        return _instance;
    }

    void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    /** A guest: the uid is the device id and the name is made from it. */
    SsjjFNUser guest(Context context) {
        SsjjFNUser user = new SsjjFNUser();
        user.uid = FNInfo.getDeviceId(context);
        user.name = "guest_" + user.uid;
        user.ext = "";
        return user;
    }

    public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener listener) {
        record("checkAndUpdateVersion", listener);
        // No update server here, so the installed version is the newest.
        listener.onNotNewVersion();
    }

    public void setUserListener(SsjjFNUserListener listener) {
        record("setUserListener", listener);
        userListener = listener;
    }

    public void login(Activity activity) {
        record("login");
        userListener.onLoginSucceed(guest(activity));
    }

    public void setOauthData(Activity activity, String data) {
        record("setOauthData", data);
        oauthData = data;
    }

    public void logLoginFinish(String uid) {
        record("logLoginFinish", uid);
    }

    public void logSelectServer(String roleLevel, String roleName, String serverId) {
        record("logSelectServer", roleLevel, roleName, serverId);
    }

    public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {
        record("logCreateRole", roleId, roleName, serverId, serverName);
    }

    public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        record("logEnterGame", roleId, roleName, roleLevel, serverId, serverName);
    }

    public void logRoleLevel(String roleLevel, String serverId) {
        record("logRoleLevel", roleLevel, serverId);
    }

    public void pay(Activity activity, SsjjFNProduct product, SsjjFNPayListener listener) {
        record("pay", product);
        // A billing stand-in takes no money: every order stays unpaid.
        listener.onFailed("no billing service here");
    }

    /** The float bar is supported; the platform exit dialog is not, so the game shows its own. */
    public boolean isSurportFunc(String func) {
        return SsjjFNTag.FUNC_showFloatBar.equals(func) || SsjjFNTag.FUNC_hideFloatBar.equals(func);
    }

    public void showFloatBar(Activity activity) {
        record("showFloatBar");
        floatBarShown = true;
    }

    public void hideFloatBar(Activity activity) {
        record("hideFloatBar");
        floatBarShown = false;
    }

    public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
        record("showPlatformExitDialog", listener);
    }

    public void exit(SsjjFNExitListener listener) {
        record("exit");
        listener.onCompleted();
    }

    public void invoke(Activity activity, String func, SsjjFNParams params, SsjjFNListener listener) {
        record("invoke", func, params);
        // No upload server here: the image's own file URI stands for its address.
        SsjjFNParams result = new SsjjFNParams();
        result.add("url", Uri.fromFile(new File(params.get("imagePath"))).toString());
        listener.onCallback(0, "uploaded", result);
    }
}
