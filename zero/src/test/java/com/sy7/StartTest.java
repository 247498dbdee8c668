/*
 * Checks what launching MainActivity and its later lifecycle steps do: the SDK calls made at
 * start, the exact messages sent to Unity, the hiding of the navigation bar and its repeated
 * re-hiding, and which observers and receivers stay active across stop, restart and destroy. It
 * also starts the SDK's own activities to see that they are declared and how each behaves when
 * opened.
 */
package com.sy7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.lanvelor.fnsdk.core.share.FNShare;
import com.lanvelor.fnsdk.test.tool.ssjjcz.wxapi.WXPayEntryActivity;
import com.unity3d.player.UnityPlayer;
import com.welvaren.sdk.SdkGrantActivity;
import com.zero.immersion.ImmersionManager;
import com.zero.location.LocationManager;
import com.zero.main.ZeroMain;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends Launched {

    private boolean navigationHidden() {
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
    }

    @Test
    public void launchStartsSdkHidesNavigationAndReportsBatteryAndNetwork() {
        assertNotNull(ZeroMain.getInstance());
        assertNotNull(lastCall("setUserListener"));
        assertNotNull(lastCall("checkAndUpdateVersion"));
        assertTrue(FNShare.getInstance().isInited);
        // Exactly three messages: battery 45 * 100 / 50 = 90, status CHARGING (2), and network
        // code 4 from the connectivity broadcast sent before launch.
        assertEquals(Arrays.asList("ZeroMain.callback_BatteryChanged(90)", "ZeroMain.callback_BatteryStatusChanged(2)",
                "ZeroMain.callback_NetworkChange(4)"), UnityPlayer.messages);
        assertTrue(navigationHidden());
        // Clearing the flags and advancing the looper by NAV_HIDE_PERIOD shows that a repeating
        // task hides the navigation again, not just a single call at start.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ImmersionManager.NAV_HIDE_PERIOD));
        assertTrue(navigationHidden());
    }

    @Test
    public void lifeReachesRotationObserverNavigationAndManagers() {
        // The settings observer registered at launch reports this change as RotateSetChange(Yes).
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        idle();
        assertEquals("ZeroMain.callback_RotateSetChange(Yes)", lastMessage());

        // After pause and stop the observer sends nothing, which the unchanged message count below
        // shows.
        controller.newIntent(new Intent()).pause().saveInstanceState(new Bundle()).stop();
        int sent = UnityPlayer.messages.size();
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        idle();
        assertEquals(sent, UnityPlayer.messages.size());

        activity.getWindow().getDecorView().setSystemUiVisibility(0);
        // Restart and resume hide the navigation again.
        controller.restart().resume();
        assertTrue(navigationHidden());

        LocationManager location = ZeroMain.getInstance().locationManager;
        // Destroy releases the LocationManager, so getInstance builds a new one; it also
        // unregisters the battery and connectivity receivers, so the broadcasts below add no
        // messages.
        controller.pause().stop().destroy();
        assertNotSame(location, LocationManager.getInstance());
        sent = UnityPlayer.messages.size();
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_SCALE, 50));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(sent, UnityPlayer.messages.size());
    }

    @Test
    public void sdkActivitiesAreDeclaredAndOpen() throws Exception {
        // SdkGrantActivity stays open, while WXPayEntryActivity finishes as soon as it is set up.
        assertFalse(Robolectric.buildActivity(SdkGrantActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().isFinishing());
        // The package manager knows both activities, and the pay entry activity is exported.
        assertNotNull(activity.getPackageManager().getActivityInfo(new ComponentName(activity, SdkGrantActivity.class), 0));
        assertTrue(activity.getPackageManager().getActivityInfo(new ComponentName(activity, WXPayEntryActivity.class), 0).exported);
    }
}
