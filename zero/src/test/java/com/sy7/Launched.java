/*
 * Gives the Robolectric tests a common start: it clears the recorded Unity messages and SDK calls,
 * sends the sticky battery and connectivity broadcasts, launches MainActivity through setup and
 * drains the main looper. Subclasses drive the code through call, which returns callByJson's
 * answer only after idling, and inspect the results with lastMessage, lastLuaEvent and lastCall.
 */
package com.sy7;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Looper;

import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.unity3d.player.UnityPlayer;
import com.zero.main.ZeroMain;

import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the launcher activity as Android does, after the sticky battery and network broadcasts
 * that a device always has, and plays Unity's part through callByJson.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Launched {
    protected final SsjjFNSDK sdk = SsjjFNSDK.getInstance();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void launch() {
        // UnityPlayer.messages is static and sdk comes from getInstance, so both are cleared to
        // keep one test's entries out of the next.
        UnityPlayer.messages.clear();
        sdk.calls.clear();
        Context app = RuntimeEnvironment.getApplication();
        // Sent before the activity starts: being sticky, these broadcasts reach receivers as soon
        // as they register, so launch reports 45 * 100 / 50 = 90 percent and charging.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // setup drives the activity through create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected static void idle() {
        // Runs every task already posted to the main looper, so callbacks that the code posts have
        // reached UnityPlayer.messages before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String call(String name, String args) {
        String answer = ZeroMain.getInstance().callByJson(name, args);
        idle();
        return answer;
    }

    protected static String lastMessage() {
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
    }

    /** The Lua event of the last message to Unity, as [event, data]. */
    protected static JSONArray lastLuaEvent() throws Exception {
        String message = lastMessage();
        // Strips the "ZeroMain.SendLuaEvent(" prefix and the closing parenthesis, leaving JSON
        // array text; a last message of any other form makes this throw or parse wrongly.
        return new JSONArray(message.substring("ZeroMain.SendLuaEvent(".length(), message.length() - 1));
    }

    /** The arguments of the SDK's last call of that name. */
    protected List<Object> lastCall(String name) {
        // Each recorded call is a list whose first element is the method name; searching from the
        // end finds the latest one, and null means the SDK never got that call.
        for (int i = sdk.calls.size() - 1; i >= 0; i--) {
            if (sdk.calls.get(i).get(0).equals(name)) {
                return sdk.calls.get(i);
            }
        }
        return null;
    }
}
