/*
 * Drives a FacebookLike through NativeEngine, whose shadow records each onLikeInfoUpdated call
 * into likeUpdates, and checks when listeners are told: on a like info request, after a toggle,
 * after the controller broadcasts a reset, and not at all before initLike. Each test gets a fresh
 * game, which clears likeUpdates, and destroys its like object afterwards.
 */
package com.king.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.king.core.GameLib;
import com.king.engine.NativeEngine;
import com.king.engine.NativeEngine.LikeInfo;
import com.king.facebook.android.FacebookLike;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookLikeTest {

    private FacebookLike like;

    @Before
    public void startGame() throws Exception {
        NativeEngine.startGame(null);
        like = NativeEngine.call(FacebookLike::new);
    }

    @After
    public void destroy() throws Exception {
        NativeEngine.run(like::destroy);
    }

    @Test
    public void listenersHearTheLikeOnRequestAndAfterAToggle() throws Exception {
        NativeEngine.run(() -> {
            like.initLike("object-toggle");
            like.addLikeListener(1L);
        });
        NativeEngine.run(like::requestLikeInfo);
        // A fresh object id starts unliked, with count "0" and an empty social sentence.
        LikeInfo before = NativeEngine.likeUpdates.get(0);
        assertFalse(before.liked);
        assertEquals("0", before.count);
        assertEquals("", before.sentence);

        NativeEngine.run(like::toggleLike);
        // The toggle adds exactly one update for the single listener, now liked with count "1".
        assertEquals(2, NativeEngine.likeUpdates.size());
        LikeInfo after = NativeEngine.likeUpdates.get(1);
        assertTrue(after.liked);
        assertEquals("1", after.count);
        assertEquals(1L, after.listener);
    }

    @Test
    public void removeLikeListenerRemovesOneRegistrationByValue() throws Exception {
        NativeEngine.run(() -> {
            like.initLike("object-listeners");
            like.addLikeListener(5L);
            // Registering 5 twice and removing it once leaves one 5, so a request tells 5 and then
            // 6, in registration order.
            like.addLikeListener(5L);
            like.addLikeListener(6L);
            like.removeLikeListener(5L);
        });
        NativeEngine.run(like::requestLikeInfo);
        assertEquals(2, NativeEngine.likeUpdates.size());
        assertEquals(5L, NativeEngine.likeUpdates.get(0).listener);
        assertEquals(6L, NativeEngine.likeUpdates.get(1).listener);
    }

    @Test
    public void beforeTheControllerHasComeNoListenerIsToldAndNothingCrashes() throws Exception {
        NativeEngine.run(() -> {
            like.addLikeListener(1L);
            like.requestLikeInfo();
        });
        LocalBroadcastManager.getInstance(GameLib.mActivity)
                .sendBroadcast(new Intent("com.facebook.sdk.LikeActionController.UPDATED"));
        // Idling the main looper delivers the local broadcast before the toggle runs.
        shadowOf(Looper.getMainLooper()).idle();
        NativeEngine.run(like::toggleLike);
        assertTrue(NativeEngine.likeUpdates.isEmpty());
    }

    @Test
    public void afterAResetAToggleStillReachesTheListeners() throws Exception {
        NativeEngine.run(() -> {
            like.initLike("object-reset");
            like.addLikeListener(9L);
        });
        LocalBroadcastManager.getInstance(GameLib.mActivity)
                .sendBroadcast(new Intent("com.facebook.sdk.LikeActionController.DID_RESET"));
        shadowOf(Looper.getMainLooper()).idle();

        NativeEngine.run(like::toggleLike);
        assertEquals(1, NativeEngine.likeUpdates.size());
        assertTrue(NativeEngine.likeUpdates.get(0).liked);
    }
}
