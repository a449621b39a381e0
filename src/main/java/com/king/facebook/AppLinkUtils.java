package com.king.facebook;

import android.content.Intent;
import android.net.Uri;

import com.king.core.GameLib;
import com.king.core.activityhelper.ActivityHelper;

import bolts.AppLinks;

public class AppLinkUtils {

    private static final String tag = AppLinkUtils.class.getName();

    /**
     * Records the App Link that started the activity, if any: Bolts broadcasts its "al_nav_in"
     * measurement event for it.
     */
    public static void processIntentForAppLink(Intent intent) {
        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(ActivityHelper.getInstance().getActivity(), intent);
        if (targetUrl != null) {
            GameLib.logInfo(tag, "App Link " + targetUrl);
        }
    }
}
