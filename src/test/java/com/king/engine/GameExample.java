/*
 * Walks one session through the layer the way the engine would: start the game, enable logging,
 * log in by answering the login screen, fetch the current user and friends from registered Graph
 * answers, send a game request, then drive a like object. After each step printEvents drains the
 * wrapper's queue and prints every event's data by reflection; the like steps instead print what
 * the engine's onLikeInfoUpdated recorded.
 */
package com.king.engine;

import android.app.Activity;
import android.content.Intent;

import com.facebook.GraphRequest;
import com.king.facebook.CurrentUser;
import com.king.facebook.Dialog;
import com.king.facebook.FacebookSdkWrapper;
import com.king.facebook.Friends;
import com.king.facebook.SdkEvent;
import com.king.facebook.android.FacebookLike;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The example: plays the engine's native part once, under Robolectric, and prints what the layer
 * hands back. Run it with: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private final FacebookSdkWrapper wrapper = new FacebookSdkWrapper();

    @Test
    public void play() throws Exception {
        // The game's activity comes up and the engine calls FacebookSdkWrapper.init().
        Activity activity = NativeEngine.startGame(null).get();
        NativeEngine.run(FacebookSdkWrapper::kingEnableLogging);

        NativeEngine.run(() -> wrapper.login(new String[]{"public_profile", "user_friends"}));
        // The login screen was started for a result, so it is answered here with a token that
        // expires one hour from now (3600000 ms).
        NativeEngine.answerScreen(activity, "com.facebook.LOGIN", Activity.RESULT_OK,
                NativeEngine.loggedIn("EAAB-example-token", System.currentTimeMillis() + 3600000));
        printEvents();

        // Registered before the requests run, so each request finds its answer.
        GraphRequest.putAnswer("/me", "{\"id\":\"1001\",\"first_name\":\"Ada\",\"email\":\"ada@example.com\"}");
        GraphRequest.putAnswer("/me/friends", "{\"data\":[{\"id\":\"1002\",\"picture\":{\"data\":{\"is_silhouette\":false}}},"
                + "{\"id\":\"1003\",\"picture\":{\"data\":{\"is_silhouette\":true}}}]}");
        NativeEngine.run(() -> new CurrentUser().requestCurrentUser());
        NativeEngine.run(() -> new Friends().requestFriends());
        printEvents();

        Dialog dialog = NativeEngine.call(Dialog::new);
        NativeEngine.run(() -> dialog.openDialog(1, "Lives", "Send me a life", "life", new String[]{"1002", "1003"}, false));
        NativeEngine.answerScreen(activity, "com.facebook.GAME_REQUEST", Activity.RESULT_OK, new Intent()
                .putExtra("request", "req-42").putStringArrayListExtra("to", new ArrayList<>(Arrays.asList("1002", "1003"))));
        printEvents();

        FacebookLike like = NativeEngine.call(FacebookLike::new);
        NativeEngine.run(() -> {
            like.initLike("https://example.com/game");
            // 7L plays the native listener id; it comes back as the listener field of each
            // recorded LikeInfo.
            like.addLikeListener(7L);
        });
        NativeEngine.run(like::requestLikeInfo);
        System.out.println("before the toggle: onLikeInfoUpdated " + NativeEngine.likeUpdates);
        // Cleared so the second print shows only the updates caused by the toggle.
        NativeEngine.likeUpdates.clear();
        NativeEngine.run(like::toggleLike);
        System.out.println("after the toggle: onLikeInfoUpdated " + NativeEngine.likeUpdates);
        NativeEngine.run(like::destroy);
    }

    private void printEvents() throws Exception {
        for (SdkEvent event : NativeEngine.call(wrapper::pollEvents)) {
            System.out.println("event " + describe(event.data));
        }
    }

    /** The public fields of an event's data, as native code reads them. */
    private static String describe(Object value) throws IllegalAccessException {
        // Arrays are described item by item, so a Friend[] prints as a list of Friend
        // descriptions.
        if (value instanceof Object[]) {
            List<String> items = new ArrayList<>();
            for (Object item : (Object[]) value) {
                items.add(describe(item));
            }
            return items.toString();
        }
        // null and JDK values such as String, Integer or a boxed boolean print through
        // String.valueOf, which ends the recursion; anything else is treated as event data and
        // each of its public fields is described in turn.
        if (value == null || value.getClass().getName().startsWith("java.")) {
            return String.valueOf(value);
        }
        StringBuilder text = new StringBuilder(value.getClass().getSimpleName()).append(" {");
        for (Field field : value.getClass().getFields()) {
            text.append(' ').append(field.getName()).append('=').append(describe(field.get(value)));
        }
        return text.append(" }").toString();
    }
}
