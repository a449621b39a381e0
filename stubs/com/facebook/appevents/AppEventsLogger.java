// Stand-in for the modified Facebook SDK's app events logger (stubs/, see README): it logs the
// app events that it records once kingEnableLogging has turned its logging on.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    private static volatile boolean loggingEnabled;

    public static void kingEnableLogging() {
        loggingEnabled = true;
    }

    public static void deactivateApp(Context context) {
        if (loggingEnabled) {
            Log.i(TAG, "deactivateApp " + context.getPackageName());
        }
    }
}
