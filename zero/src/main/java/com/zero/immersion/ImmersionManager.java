package com.zero.immersion;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.unity3d.player.UnityPlayer;

/**
 * Keeps the navigation bar hidden in sticky immersive mode.
 */
public class ImmersionManager {
    /** How often the timer hides the navigation bar again, in milliseconds. */
    public static final long NAV_HIDE_PERIOD = 3000;

    private static ImmersionManager _instance = null;

    public static ImmersionManager getInstance() {
        if (_instance == null) {
            _instance = new ImmersionManager();
        }
        return _instance;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable navHideTask = new Runnable() {
        @Override
        public void run() {
            HideNavigation();
            handler.postDelayed(this, NAV_HIDE_PERIOD);
        }
    };

    public void HideNavigation() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.currentActivity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });
    }

    /** Starts hiding the navigation bar again every NAV_HIDE_PERIOD; a second start replaces the first. */
    public void StartNavHideTimer() {
        handler.removeCallbacks(navHideTask);
        handler.postDelayed(navHideTask, NAV_HIDE_PERIOD);
    }
}
