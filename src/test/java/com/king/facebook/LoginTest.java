package com.king.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.king.core.GameActivity;
import com.king.engine.NativeEngine;
import com.king.facebook.eventdata.LoginEventData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private GameActivity activity;
    private final FacebookSdkWrapper wrapper = new FacebookSdkWrapper();

    @Before
    public void startGame() throws Exception {
        activity = NativeEngine.startGame(null).get();
    }

    @Test
    public void loginQueuesTheTokenOfTheLoginScreensResult() throws Exception {
        NativeEngine.run(() -> wrapper.login(new String[]{"public_profile", "email"}));
        Intent screen = NativeEngine.answerScreen(activity, "com.facebook.LOGIN", Activity.RESULT_OK, new Intent()
                .putExtra("access_token", "token-1").putExtra("expires", System.currentTimeMillis() + 3600000));
        assertEquals(Arrays.asList("public_profile", "email"), screen.getStringArrayListExtra("permissions"));

        SdkEvent[] events = NativeEngine.call(wrapper::pollEvents);
        assertEquals(1, events.length);
        assertEquals(SdkEvent.LOGIN, events[0].type);
        LoginEventData login = (LoginEventData) events[0].data;
        assertTrue(login.success);
        assertEquals("token-1", login.accessToken);
        assertEquals("token-1", NativeEngine.call(wrapper::getAccessToken));
    }
}
