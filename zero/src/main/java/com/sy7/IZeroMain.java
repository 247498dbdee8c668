package com.sy7;

import android.content.Intent;
import android.os.Bundle;

/**
 * The activity's life as the launcher activity hands it to the plug-in.
 */
public interface IZeroMain {
    void start(Bundle savedInstanceState);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
