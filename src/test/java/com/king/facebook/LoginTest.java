package com.king.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.king.core.GameActivity;
import com.king.engine.NativeEngine;
import com.king.facebook.eventdata.LoginEventData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final long HOUR = 3600000;

    private GameActivity activity;
    private final FacebookSdkWrapper wrapper = new FacebookSdkWrapper();

    @Before
    public void startGame() throws Exception {
        // The game starts with no launch intent. The returned activity is the one that login
        // screens are started from and answered on.
        activity = NativeEngine.startGame(null).get();
    }

    @Test
    public void loginQueuesTheTokenOfTheLoginScreensResult() throws Exception {
        NativeEngine.run(() -> wrapper.login(new String[]{"public_profile", "email"}));
        // The intent handed back is the one LoginManager started, so its extras show the
        // permissions that login passed on.
        Intent screen = NativeEngine.answerScreen(activity, "com.facebook.LOGIN", Activity.RESULT_OK,
                NativeEngine.loggedIn("token-1", System.currentTimeMillis() + HOUR));
        assertEquals(Arrays.asList("public_profile", "email"), screen.getStringArrayListExtra("permissions"));

        // The test expects one queued login event, carrying the token from the screen's answer.
        LoginEventData login = NativeEngine.pollOnlyEvent(LoginEventData.class);
        assertTrue(login.success);
        assertEquals("token-1", login.accessToken);
        assertEquals("token-1", NativeEngine.call(wrapper::getAccessToken));
        assertFalse(NativeEngine.call(wrapper::isCurrentAccessTokenExpired));
    }

    @Test
    public void loginWithPublishPermissionsAnswersItsCallback() throws Exception {
        final List<String> tokens = new ArrayList<>();
        // This goes straight to the login adapter with its own callback instead of through
        // wrapper.login. That checks that a publish login still reaches the callback registered
        // for it.
        NativeEngine.run(() -> FacebookSdkWrapper.getLoginManagerAdapter().logInWithPublishPermissions(activity,
                Arrays.asList("publish_actions"), new FacebookCallback<LoginResult>() {
                    public void onSuccess(LoginResult result) {
                        tokens.add(result.getAccessToken().getToken());
                    }
                    public void onCancel() {
                    }
                    public void onError(FacebookException error) {
                    }
                }));
        Intent screen = NativeEngine.answerScreen(activity, "com.facebook.LOGIN", Activity.RESULT_OK,
                NativeEngine.loggedIn("token-publish", System.currentTimeMillis() + HOUR));
        // LoginManager sets the "publish" extra to true only for logInWithPublishPermissions.
        assertTrue(screen.getBooleanExtra("publish", false));
        assertEquals(Arrays.asList("token-publish"), tokens);
    }

    @Test
    public void logoutLeavesNoAccessToken() throws Exception {
        NativeEngine.run(() -> wrapper.login(new String[]{"public_profile"}));
        NativeEngine.answerScreen(activity, "com.facebook.LOGIN", Activity.RESULT_OK, NativeEngine.loggedIn("token-2", System.currentTimeMillis() + HOUR));
        // LoginManager.logOut clears the current token, so the wrapper then reports no token.
        NativeEngine.run(wrapper::logout);
        assertNull(NativeEngine.call(wrapper::getAccessToken));
        // With no token at all, the wrapper reports the token as not expired.
        assertFalse(NativeEngine.call(wrapper::isCurrentAccessTokenExpired));
    }

    @Test
    public void aTokenPastItsExpiryIsExpired() throws Exception {
        NativeEngine.run(() -> wrapper.login(new String[]{"public_profile"}));
        // The expiry is one second in the past, but the login itself still succeeds.
        NativeEngine.answerScreen(activity, "com.facebook.LOGIN", Activity.RESULT_OK, NativeEngine.loggedIn("token-old", System.currentTimeMillis() - 1000));
        NativeEngine.pollOnlyEvent(LoginEventData.class);
        assertEquals("token-old", NativeEngine.call(wrapper::getAccessToken));
        assertTrue(NativeEngine.call(wrapper::isCurrentAccessTokenExpired));
    }

    @Test
    public void canceledAndFailedLoginsQueueTheirOutcome() throws Exception {
        NativeEngine.run(() -> wrapper.login(new String[]{"public_profile"}));
        // RESULT_CANCELED with no data makes CallbackManager call onCancel.
        NativeEngine.answerScreen(activity, "com.facebook.LOGIN", Activity.RESULT_CANCELED, null);
        LoginEventData canceled = NativeEngine.pollOnlyEvent(LoginEventData.class);
        assertTrue(canceled.canceled);
        assertFalse(canceled.success);

        NativeEngine.run(() -> wrapper.login(new String[]{"public_profile"}));
        // RESULT_OK carrying an "error" extra goes to onError with that message, so the event is
        // neither a success nor a cancel.
        NativeEngine.answerScreen(activity, "com.facebook.LOGIN", Activity.RESULT_OK, new Intent().putExtra("error", "Login failed"));
        LoginEventData failed = NativeEngine.pollOnlyEvent(LoginEventData.class);
        assertFalse(failed.success);
        assertFalse(failed.canceled);
        assertEquals("Login failed", failed.errorMessage);
    }

    @Test
    public void aSecondLoginBeforeTheFirstEndsQueuesOneEvent() throws Exception {
        // Two logins are started before either is answered. The first answer carries token-3 and
        // the second is a cancel, yet the test expects only one queued event, the one with
        // token-3.
        NativeEngine.run(() -> wrapper.login(new String[]{"public_profile"}));
        NativeEngine.run(() -> wrapper.login(new String[]{"email"}));
        NativeEngine.answerScreen(activity, "com.facebook.LOGIN", Activity.RESULT_OK, NativeEngine.loggedIn("token-3", System.currentTimeMillis() + HOUR));
        NativeEngine.answerScreen(activity, "com.facebook.LOGIN", Activity.RESULT_CANCELED, null);
        assertEquals("token-3", NativeEngine.pollOnlyEvent(LoginEventData.class).accessToken);
    }
}
