/*
 * Helpers for the Unity activity: every method except getOSVersion works through
 * UnityPlayer.currentActivity, so MainActivity must have set it before any call. toast and
 * showConfirm post their work with runOnUiThread, so they can be called from any thread. The two
 * version helpers share one PackageInfo lookup of the app's own package, and simpleExit ends the
 * whole process, not only the activity.
 */
package com.sy7;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

/**
 * Helpers on the current activity.
 */
public class ActivityUtils {

    public static void toast(final String text) {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The dialog gets only a positive button, so it offers one choice; the listener runs on the UI
     * thread when that button is pressed.
     */
    public static void showConfirm(final String title, final String message, final String button, final DialogInterface.OnClickListener listener) {
        final Activity activity = UnityPlayer.currentActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(button, listener).show();
            }
        });
    }

    /** Finishes the activity and ends the process. */
    public static void simpleExit() {
        UnityPlayer.currentActivity.finish();
        // killProcess follows finish at once, so the stop and destroy callbacks that finish would
        // schedule may never reach the activity or ZeroMain.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** The mobile network operator's name. */
    public static String getMno() {
        TelephonyManager tm = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getNetworkOperatorName();
    }

    /**
     * The integer code is returned as text, so versionCode 12 gives "12".
     */
    public static String getVersionCode() {
        return String.valueOf(getPackageInfo().versionCode);
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The app's own package name is looked up, so NameNotFoundException is not expected there; it
     * is rethrown unchecked so callers need no catch.
     */
    private static PackageInfo getPackageInfo() {
        Activity activity = UnityPlayer.currentActivity;
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
