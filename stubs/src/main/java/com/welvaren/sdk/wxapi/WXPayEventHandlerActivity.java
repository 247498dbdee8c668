package com.welvaren.sdk.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the platform SDK's WeChat pay callback activity: there is no WeChat pay result
 * here, so it finishes once created.
 */
public class WXPayEventHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
