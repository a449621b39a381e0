// Stand-in for the modified Facebook SDK's Like controller (stubs/, see README), with a stand-in
// Like server kept in memory: one controller per object id, whose toggleLike flips the like and
// its count and broadcasts UPDATED through LocalBroadcastManager.
package com.facebook.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LikeActionController {

    public interface CreationCallback {
        void onComplete(LikeActionController likeActionController);
    }

    private static final Map<String, LikeActionController> controllers = new ConcurrentHashMap<>();

    private final String objectId;
    private boolean liked;
    private int likeCount;

    private LikeActionController(String objectId) {
        this.objectId = objectId;
    }

    public static void getControllerForObjectId(Context context, String objectId, CreationCallback callback) {
        callback.onComplete(controllers.computeIfAbsent(objectId, LikeActionController::new));
    }

    public void toggleLike(Activity activity, Bundle analyticsParameters) {
        liked = !liked;
        likeCount += liked ? 1 : -1;
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.facebook.sdk.LikeActionController.UPDATED"));
    }

    public boolean isObjectLiked() {
        return liked;
    }

    public String getLikeCountString() {
        return Integer.toString(likeCount);
    }

    public String getSocialSentence() {
        return liked ? "You like this." : null;
    }

    public String getObjectId() {
        return objectId;
    }
}
