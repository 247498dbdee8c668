/*
 * Exercises ZeroMain.callByJson, the entry Unity uses, by method name and JSON argument text, and
 * checks each answer string or the messages the call sends to Unity. Each test first sets
 * Robolectric's shadowed system services (connectivity, Wi-Fi, telephony, battery, settings,
 * activity and alarm managers) and then calls through Launched.call. That helper drains the main
 * looper, so posted callbacks are already in UnityPlayer.messages when the test asserts. Some
 * methods are called directly on the ZeroMain singleton, where the test checks a return value or
 * side effect rather than a callByJson answer. Failing calls come back as an answer string
 * beginning with two bangs.
 */
package com.sy7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanvelor.fnsdk.platform.FNConfig;
import com.unity3d.player.UnityPlayer;
import com.zero.main.ZeroMain;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

public class CallByJsonTest extends Launched {

    @Test
    public void callsPlainAndDottedNamesAndAnswersErrorsWithTwoBangs() {
        // Even a blank argument string, which is not a JSON array, yields the answer "1".
        assertEquals("1", call("isSDKEnabled", " "));
        // A dotted name calls its second part on what the first part names; here that is the image
        // directory under the external cache dir, with a trailing slash.
        assertEquals(activity.getExternalCacheDir() + "/UnityImage/", call("touxiangManager.GetSaveImgDir", "[]"));
        // FirstGetBattery answers empty, because its result goes to Unity as messages, as
        // firstGetBatteryReportsPercentAndStatus shows.
        assertEquals("", call("FirstGetBattery", "[]"));
        // An unknown method, an unknown first part of a dotted name, and argument text that isn't
        // valid JSON (the array below lacks its closing bracket) each come back as an answer
        // starting with "!!" rather than an exception.
        assertTrue(call("noSuchMethod", "[]").startsWith("!!"));
        assertTrue(call("noSuchField.GetSaveImgDir", "[]").startsWith("!!"));
        assertTrue(call("IsExistKit", "[\"bugly\"").startsWith("!!"));
    }

    /**
     * Sets the active network the connectivity shadow reports, or none when type is negative, then
     * asks GetNetworkStatus; the network is always marked connected, so only type and subtype
     * vary.
     */
    private String networkStatus(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
        return call("GetNetworkStatus", "[]");
    }

    @Test
    public void networkStatusMapsNoneWifiMobileGenerationsAndRawSubtype() {
        // Expected codes: no network and ethernet both give 1, Wi-Fi gives 3, and mobile goes by
        // generation with EDGE 4, UMTS 5 and LTE 6, while NR falls through as its raw subtype
        // value 20.
        assertEquals("1", networkStatus(-1, 0));
        assertEquals("3", networkStatus(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals("1", networkStatus(ConnectivityManager.TYPE_ETHERNET, 0));
        assertEquals("4", networkStatus(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals("5", networkStatus(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS));
        assertEquals("6", networkStatus(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals("20", networkStatus(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR));

        // GetWifiInfo joins SSID, link speed and RSSI with colons, and the SSID comes back in
        // quotes, so "home", 72 and -55 give "\"home\":72:-55".
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        shadowOf(wifi).setLinkSpeed(72);
        shadowOf(wifi).setRssi(-55);
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals("\"home\":72:-55", call("GetWifiInfo", "[]"));
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("CMCC");
        assertEquals("CMCC", call("GetMobileInfo", "[]"));
    }

    @Test
    public void firstGetBatteryReportsPercentAndStatus() {
        // Level 30 on scale 60 is reported as 30 * 100 / 60 = 50 percent, and the status is passed
        // on as its raw BatteryManager value, where FULL is 5.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30)
                .putExtra(BatteryManager.EXTRA_SCALE, 60).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
        // Clears the messages sent at launch, so the first two entries come from this call alone.
        UnityPlayer.messages.clear();
        call("FirstGetBattery", "[]");
        assertEquals(Arrays.asList("ZeroMain.callback_BatteryChanged(50)", "ZeroMain.callback_BatteryStatusChanged(5)"),
                UnityPlayer.messages.subList(0, 2));
    }

    @Test
    public void rotationSettingAndBrightness() {
        // The rotation setting is unset at launch and reads as "No"; writing 1 turns the answer to
        // "Yes".
        assertEquals("No", call("GetRotationSetting", "[]"));
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        assertEquals("Yes", call("GetRotationSetting", "[]"));

        // SetBrightness takes a 0 to 255 value and sets the window's screenBrightness as a
        // fraction: 51 / 255 = 0.2.
        ZeroMain.getInstance().SetBrightness(51);
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // GetCurrentBrightness answers through a message that carries the system setting's raw
        // value, not through its return.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 77);
        ZeroMain.getInstance().GetCurrentBrightness();
        assertEquals("ZeroMain.getBrightness(77)", lastMessage());
    }

    @Test
    public void restartGameSchedulesLauncherAlarmBeforeExitAndAnswersMinusOneWithoutDelay() {
        // Starts at -1, so a 0 afterwards proves that exit was requested with status 0.
        final int[] exitStatus = {-1};
        SecurityManager before = System.getSecurityManager();
        // The security manager turns System.exit into an exception so the test JVM survives;
        // checkPermission is left open so the old manager can be put back in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("the test JVM stays");
            }
        });
        try {
            call("restartGame", "[1000]");
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, exitStatus[0]);
        // Before exiting, restartGame scheduled an alarm whose pending intent starts MainActivity.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(MainActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Without a delay argument restartGame answers "-1".
        assertEquals("-1", call("restartGame", ""));
    }

    @Test
    public void platformAndVersionInfo() throws Exception {
        assertEquals(FNConfig.fn_platformId, call("getPlatformId", "[]"));
        assertEquals(FNConfig.fn_platformTag, call("getPlatformTag", "[]"));
        assertEquals("0", call("getChannelId", "[]"));
        // getFnInfo answers a JSON object that carries the platform id, raw platform tag and
        // device model under FNPid, RawFNPTag and DeviceName.
        JSONObject info = new JSONObject(call("getFnInfo", "[]"));
        assertEquals(FNConfig.fn_platformId, info.getString("FNPid"));
        assertEquals(FNConfig.fn_platformTag, info.getString("RawFNPTag"));
        assertEquals(Build.MODEL, info.getString("DeviceName"));

        assertEquals("1", call("getVersionCode", "[]"));
        assertEquals("1.0.0", call("getVersionName", "[]"));
        assertEquals(Build.VERSION.RELEASE, call("getOSVersion", "[]"));
    }

    /** The device's part that Robolectric lacks: the memory of this process, in kB. */
    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        /**
         * Answers one MemoryInfo whatever pids are asked for, so the memory getters below must
         * return these three values unchanged.
         */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            info.dalvikPrivateDirty = 700;
            info.nativePss = 900;
            info.otherSharedDirty = 300;
            return new Debug.MemoryInfo[] {info};
        }
    }

    @Test
    @Config(shadows = ProcessMemoryShadow.class)
    public void cpuAndMemoryFacts() {
        // CPU facts depend on the host, so only a non-empty, non-error answer is required; on
        // failure the message names the method and its answer.
        for (String name : new String[] {"GetMaxCpuFreq", "GetMinCpuFreq", "GetCurCpuFreq", "GetCpuName"}) {
            String answer = call(name, "[]");
            assertTrue(name + " " + answer, !answer.isEmpty() && !answer.startsWith("!!"));
        }
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // availMem is in bytes and GetFreeMem answers megabytes: 1610612736 / 1048576 = 1536.
        memory.availMem = 1610612736L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals("1536", call("GetFreeMem", "[]"));
        // The private-dirty, PSS and shared-dirty getters all read the single entry that
        // ProcessMemoryShadow returns.
        assertEquals("700", call("GetTotalPrivateDirtyMem", "[]"));
        assertEquals(900, ZeroMain.getInstance().GetTotalPssMem());
        assertEquals(300, ZeroMain.getInstance().GetTotalSharedDirtyMem());
    }

    @Test
    public void deviceHelpers() {
        ZeroMain zero = ZeroMain.getInstance();
        assertTrue(zero.getCameraPath().endsWith("DCIM"));

        // OpenURL starts an ACTION_VIEW activity for the given URL.
        call("OpenURL", "[\"https://example.org/a\"]");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/a"), view.getData());

        // RefreshGalleryForFile broadcasts a media scan for the file: URI of the path; the last
        // recorded broadcast is the one checked, since launch may have sent others.
        zero.RefreshGalleryForFile("/sdcard/none.png");
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.parse("file:///sdcard/none.png"), scan.getData());

        // CopyTextToClipboard answers "true" and puts the text in the first item of the primary
        // clip.
        assertEquals("true", call("CopyTextToClipboard", "[\"copied\"]"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Bitmap bmp = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // With true, the bitmap is recycled after encoding; the bytes begin with the PNG
        // signature.
        byte[] png = ZeroMain.bmpToByteArray(bmp, true);
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        assertTrue(bmp.isRecycled());

        // IsExistKit matches the kit name case-sensitively.
        assertEquals("true", call("IsExistKit", "[\"bugly\"]"));
        assertEquals("false", call("IsExistKit", "[\"Bugly\"]"));
    }
}
