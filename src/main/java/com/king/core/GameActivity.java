/*
 * Publishes the activity to GameLib and ActivityHelper before ActivityHelper.onCreate notifies
 * listeners, so a listener can already fetch it from getActivity inside its onCreate. Every other
 * callback reaches ActivityHelper after the platform's own super call, except onDestroy.
 */
package com.king.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.king.core.activityhelper.ActivityHelper;

/**
 * The game's activity: it gives itself to GameLib and ActivityHelper, and hands its lifecycle and
 * its activity results to ActivityHelper's listeners.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameLib.mActivity = this;
        ActivityHelper.getInstance().setActivity(this);
        ActivityHelper.getInstance().onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActivityHelper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityHelper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityHelper.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        // Listeners hear onDestroy before the platform's teardown in super.onDestroy, the reverse
        // of the other callbacks, which run super first.
        ActivityHelper.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
