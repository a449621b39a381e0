// Stands in for the game's native engine, the host of this layer (see README): it starts the
// game's activity, calls the Java layer on an engine thread of its own as the engine does, and,
// as a Robolectric shadow of FacebookLike, plays the engine's native onLikeInfoUpdated.
package com.king.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.king.core.GameActivity;
import com.king.facebook.FacebookSdkWrapper;
import com.king.facebook.SdkEvent;
import com.king.facebook.android.FacebookLike;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

@Implements(FacebookLike.class)
public class NativeEngine {

    /** One onLikeInfoUpdated call, as the engine receives it. */
    public static final class LikeInfo {
        public final boolean liked;
        public final String count;
        public final String sentence;
        public final long listener;

        LikeInfo(boolean liked, String count, String sentence, long listener) {
            this.liked = liked;
            this.count = count;
            this.sentence = sentence;
            this.listener = listener;
        }

        @Override
        public String toString() {
            return "liked=" + liked + " count=" + count + " sentence=\"" + sentence + "\" listener=" + listener;
        }
    }

    public static final List<LikeInfo> likeUpdates = new CopyOnWriteArrayList<>();

    @Implementation
    protected void onLikeInfoUpdated(boolean isLiked, String likeStr, String socialSentence, long nativeIdentifier) {
        likeUpdates.add(new LikeInfo(isLiked, likeStr, socialSentence, nativeIdentifier));
    }

    /**
     * Creates the game's activity, has the engine call FacebookSdkWrapper.init the first time (as
     * a process does once), then resumes the activity. Leaves no event of an earlier game queued.
     */
    public static ActivityController<GameActivity> startGame(Intent intent) throws Exception {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).create();
        if (FacebookSdkWrapper.getLoginManagerAdapter() == null) {
            run(FacebookSdkWrapper::init);
        }
        game.start().postCreate(null).resume().visible();
        new FacebookSdkWrapper().pollEvents();
        likeUpdates.clear();
        return game;
    }

    /** Makes a native call on an engine thread, keeping the main thread's looper going meanwhile. */
    public static <T> T call(Callable<T> nativeCall) throws Exception {
        FutureTask<T> task = new FutureTask<>(nativeCall);
        new Thread(task, "engine").start();
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return task.get();
    }

    public static void run(Runnable nativeCall) throws Exception {
        call(Executors.callable(nativeCall));
    }

    /** Polls the events as the engine does, expecting one, and gives its data. */
    public static <T> T pollOnlyEvent(Class<T> dataType) throws Exception {
        SdkEvent[] events = call(new FacebookSdkWrapper()::pollEvents);
        if (events == null || events.length != 1) {
            throw new AssertionError("Expected one event, got " + (events == null ? "none" : events.length));
        }
        return dataType.cast(events[0].data);
    }

    /** The login screen's answer when its user logs in: the token and its expiry. */
    public static Intent loggedIn(String token, long expires) {
        return new Intent().putExtra("access_token", token).putExtra("expires", expires);
    }

    /**
     * Answers the screen that the activity started for a result, as its user would, through the
     * activity's onActivityResult. Returns the intent that started the screen.
     */
    public static Intent answerScreen(Activity activity, String action, int resultCode, Intent result) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult screen = shadow.getNextStartedActivityForResult();
        if (screen == null || !action.equals(screen.intent.getAction())) {
            throw new AssertionError("No " + action + " screen was started");
        }
        shadow.receiveResult(screen.intent, resultCode, result);
        return screen.intent;
    }
}
