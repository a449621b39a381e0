/*
 * Bridges a Facebook like control to native game code: a local broadcast receiver listens for the
 * SDK's update, error and reset actions, and on an update the like state is pushed to each
 * registered native listener id through onLikeInfoUpdated. The constructor takes the game activity
 * and registers the receiver on the UI thread. initLike then asks for a controller for an object
 * id, which arrives through onComplete and is kept for toggleLike and requestLikeInfo. Until that
 * callback runs, broadcasts, toggles and info requests are ignored or only logged, and destroy
 * unregisters the receiver.
 */
package com.king.facebook.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.facebook.internal.LikeActionController;
import com.king.core.GameLib;

import java.util.ArrayList;

public class FacebookLike implements LikeActionController.CreationCallback
{
    private class FFLikeControlBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            String action = intent.getAction();

            // Until the controller arrives, there is nothing to tell listeners or to reset.
            if (mActionController == null)
            {
                return;
            }

            // These action strings must match the ones added to the filter in init; any other
            // action falls through with no effect.
            if ("com.facebook.sdk.LikeActionController.UPDATED".equals(action))
            {
                notifyListeners();
            }
            else if ("com.facebook.sdk.LikeActionController.DID_ERROR".equals(action))
            {
                Log.v(TAG, "FacebookLike() ERROR for object: " + mActionController.getObjectId());
            }
            else if ("com.facebook.sdk.LikeActionController.DID_RESET".equals(action))
            {
                Log.v(TAG, "FacebookLike() RESET for object: " + mActionController.getObjectId());
                // The old receiver is unregistered before init registers a new one, so a reset
                // does not leave two receivers that would each notify listeners. mActionController
                // is not cleared here and stays in use until onComplete replaces it.
                tearDown();
                // On reset, the receiver is registered anew and a controller is requested again
                // for the same object id.
                init();
                initLike(currentObject);
            }
        }
    }

    private static final String TAG = "FacebookLike";

    /**
     * Static, so every construction overwrites it with GameLib.mActivity and all instances share
     * that one activity.
     */
    private static Activity sActivity;

    private LikeActionController mActionController;
    /**
     * Ids handed back to native code; the same id may be added twice, and it is then notified once
     * per copy.
     */
    private ArrayList<Long> mListeners = new ArrayList<Long>();
    private FFLikeControlBroadcastReceiver receiver;
    private String currentObject;

    public FacebookLike()
    {
        Log.v(TAG, "FacebookLike()");
        
        sActivity = GameLib.mActivity;
        
        init();
    }

    public void destroy()
    {
        Log.v(TAG, "destroy()");
        tearDown();
    }

    private void tearDown()
    {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(sActivity);
        localBroadcastManager.unregisterReceiver(receiver);
        receiver = null;
    }

    private void init()
    {
        // Registration is posted to the UI thread, so receiver is set only once this Runnable has
        // run, not when init returns.
        sActivity.runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(sActivity);
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.facebook.sdk.LikeActionController.UPDATED");
                filter.addAction("com.facebook.sdk.LikeActionController.DID_ERROR");
                filter.addAction("com.facebook.sdk.LikeActionController.DID_RESET");

                receiver = new FFLikeControlBroadcastReceiver();
                localBroadcastManager.registerReceiver(receiver, filter);
            }
        });
    }

    @Override
    public void onComplete(LikeActionController likeActionController)
    {
        mActionController = likeActionController;
    }

    public void initLike(final String object)
    {
        // The Runnable reads this field, not the parameter, so if initLike is called again before
        // it runs, both requests use the newer id. The reset path also reuses this field.
        currentObject = object;

        final FacebookLike like = this;
        sActivity.runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                LikeActionController.getControllerForObjectId(sActivity, currentObject, like);
            }
        });
    }

    public void toggleLike()
    {
        // Until onComplete has stored a controller, a toggle does nothing. The assert only checks
        // this when assertions are enabled.
        assert mActionController != null;
        sActivity.runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                // This check inside the Runnable is what guards the call when assertions are off.
                if (mActionController != null)
                {
                    mActionController.toggleLike(sActivity, new Bundle());
                }
            }
        });
    }

    public void requestLikeInfo()
    {
        if (mActionController != null)
        {
            // Sends the current state right away instead of waiting for the next UPDATED
            // broadcast.
            this.notifyListeners();
        }
        else
        {
            Log.v(TAG, "requestLikeInfo: Like action controller has not yet been initialized!");
        }
    }

    public void addLikeListener(long likeListener)
    {
        mListeners.add(likeListener);
    }

    public void removeLikeListener(long likeListener)
    {
        // The long is boxed to Long, so remove(Object) is chosen: the first equal id is removed,
        // not the element at that index.
        mListeners.remove(likeListener);
    }

    private void notifyListeners()
    {
        Log.v(TAG, "onLikeInfoUpdated");
        for (long likeListener : mListeners)
        {
            // The state is read again for each listener, and a null count or sentence becomes an
            // empty string, so native code never receives null. With two listeners, the native
            // method runs twice with the same values.
            boolean isObjectLiked = mActionController.isObjectLiked();
            String likeCountString = "";
            if (mActionController.getLikeCountString() != null)
            {
                likeCountString = mActionController.getLikeCountString();
            }
            String socialSentence = "";
            if (mActionController.getSocialSentence() != null)
            {
                socialSentence = mActionController.getSocialSentence();
            }

            Log.v(TAG, "onLikeInfoUpdated: " + isObjectLiked + " : " + likeCountString + " : " + socialSentence);

            onLikeInfoUpdated(isObjectLiked, likeCountString, socialSentence, likeListener);
        }
    }

    /**
     * nativeIdentifier is the value that was given to addLikeListener.
     */
    private native void onLikeInfoUpdated(boolean isLiked, String likeStr, String socialSentence, long nativeIdentifier);
}
