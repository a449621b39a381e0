package com.king.core;

import android.app.Activity;
import android.util.Log;

/**
 * The game's core as the Facebook layer sees it: the game's activity and the log.
 */
public class GameLib {

    /** Set by the game's activity when it is created. */
    public static Activity mActivity;

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }
}
