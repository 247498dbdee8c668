/*
 * Launcher activity. It sets UnityPlayer.currentActivity before making its ZeroMain, so code that
 * reads the current activity works while ZeroMain starts. Each lifecycle callback runs the
 * Activity's own handling first and then the same step on the IZeroMain. Key and motion events go
 * to ZeroMain.getInstance() together with the result of the default handling, and the activity
 * returns whatever that call gives back.
 */
package com.sy7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;
import com.zero.main.ZeroMain;

/**
 * The launcher activity: it sets the current activity as Unity's player does, starts ZeroMain and
 * hands it the activity's life.
 */
public class MainActivity extends Activity {
    /**
     * Null until onCreate, and every callback below assumes onCreate has run.
     */
    private IZeroMain zeroMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before start, since the helpers that start may use read this field.
        UnityPlayer.currentActivity = this;
        zeroMain = new ZeroMain();
        zeroMain.start(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        zeroMain.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        zeroMain.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        zeroMain.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        zeroMain.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        zeroMain.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        zeroMain.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        zeroMain.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        zeroMain.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zeroMain.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The default dispatch always runs first, even when ZeroMain's answer replaces its result.
        return ZeroMain.getInstance().dispatchKeyEvent(event, super.dispatchKeyEvent(event));
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return ZeroMain.getInstance().dispatchGenericMotionEvent(event, super.dispatchGenericMotionEvent(event));
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return ZeroMain.getInstance().onGenericMotionEvent(event, super.onGenericMotionEvent(event));
    }
}
