package com.zero.tools;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness: the window's own, and the system setting.
 */
public class BrightnessTools {

    /** Sets the window's brightness, 0 to 255. */
    public static void setBrightness(final Activity activity, final int brightness) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.screenBrightness = brightness / 255f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    /** The system brightness setting, 0 to 255. */
    public static int getScreenBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }
}
