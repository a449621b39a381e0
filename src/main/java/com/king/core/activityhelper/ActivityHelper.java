/*
 * Keeps one shared holder of the current activity and two listener lists, and forwards each
 * lifecycle or result call to every listener registered at that moment, in registration order. The
 * activity field is volatile and the lists are copy-on-write, so registration and reading can
 * happen on any thread while a dispatch loop walks a stable snapshot.
 */
package com.king.core.activityhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the game's activity and hands its lifecycle and activity results to the listeners that
 * register here, from any thread.
 */
public class ActivityHelper {

    public interface ActivityLifeCycleListener {
        void onCreate(Bundle savedInstanceState);
        void onNewIntent(Intent newIntent);
        void onResume();
        void onPause();
        void onDestroy();
    }

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Created once when the class loads, so every getInstance call returns this same object
     * without locking.
     */
    private static final ActivityHelper instance = new ActivityHelper();

    private volatile Activity activity;
    /**
     * A listener added during a dispatch is not called in that dispatch, because the loop walks
     * the snapshot taken when it began; a listener added twice is called twice.
     */
    private final List<ActivityLifeCycleListener> lifeCycleListeners = new CopyOnWriteArrayList<>();
    private final List<ActivityResultListener> resultListeners = new CopyOnWriteArrayList<>();

    public static ActivityHelper getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void addActivityLifeCycleListener(ActivityLifeCycleListener listener) {
        lifeCycleListeners.add(listener);
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        resultListeners.add(listener);
    }

    public void onCreate(Bundle savedInstanceState) {
        // An exception thrown by one listener ends the loop, so the listeners after it miss this
        // call.
        for (ActivityLifeCycleListener listener : lifeCycleListeners) {
            listener.onCreate(savedInstanceState);
        }
    }

    public void onNewIntent(Intent newIntent) {
        for (ActivityLifeCycleListener listener : lifeCycleListeners) {
            listener.onNewIntent(newIntent);
        }
    }

    public void onResume() {
        for (ActivityLifeCycleListener listener : lifeCycleListeners) {
            listener.onResume();
        }
    }

    public void onPause() {
        for (ActivityLifeCycleListener listener : lifeCycleListeners) {
            listener.onPause();
        }
    }

    public void onDestroy() {
        for (ActivityLifeCycleListener listener : lifeCycleListeners) {
            listener.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : resultListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
