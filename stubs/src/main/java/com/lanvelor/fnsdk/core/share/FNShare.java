package com.lanvelor.fnsdk.core.share;

import android.app.Activity;

/**
 * Stand-in for the platform SDK's share module: it only keeps whether share is set up.
 */
public class FNShare {
    private static FNShare _instance = null;

    public boolean isInited = false;

    public static FNShare getInstance() {
        if (_instance == null) {
            _instance = new FNShare();
        }
        return _instance;
    }

    public void init(Activity activity) {
        isInited = true;
    }

    public void release(Activity activity) {
        isInited = false;
    }
}
