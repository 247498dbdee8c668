package com.lanvelor.fnsdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

/**
 * Stand-in for the platform SDK's device and channel information. The platform id and tag are
 * read by name from the game's com.lanvelor.fnsdk.platform.FNConfig, which the SDK is built
 * without. No channel package is here: the channel and game ids are stand-in values.
 */
public class FNInfo {
    /** Stand-in for the device id where the system has none, as under Robolectric. */
    private static final String STAND_IN_DEVICE_ID = "0000000000000000";
    private static final String STAND_IN_CHANNEL = "0";
    private static final String STAND_IN_GAME_ID = "0";

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : STAND_IN_DEVICE_ID;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getDeviceType() {
        return Build.MANUFACTURER;
    }

    public static String getNetworkName(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null ? info.getTypeName() : "none";
    }

    public static String getFNChannel() {
        return STAND_IN_CHANNEL;
    }

    public static String getSYChannel() {
        return STAND_IN_CHANNEL;
    }

    public static String getFNGid() {
        return STAND_IN_GAME_ID;
    }

    public static String getFNPid() {
        return config("fn_platformId");
    }

    public static String getFNPTag() {
        return config("fn_platformTag");
    }

    public static String getRawFNPid() {
        return getFNPid();
    }

    public static String getRawFNPTag() {
        return getFNPTag();
    }

    private static String config(String field) {
        try {
            return (String) Class.forName("com.lanvelor.fnsdk.platform.FNConfig").getField(field).get(null);
        } catch (Exception e) {
            return "";
        }
    }
}
