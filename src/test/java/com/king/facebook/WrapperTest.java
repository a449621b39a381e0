/*
 * Robolectric tests of the wrapper's setup and plumbing: SDK initialization at game start,
 * app-event logging on pause, the version string, draining the event queue, and app-link
 * measurement when the game is launched from a link. Each test starts the game through
 * NativeEngine.startGame, with a launch intent only where the link matters.
 */
package com.king.facebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.facebook.FacebookSdk;
import com.king.core.GameActivity;
import com.king.engine.NativeEngine;
import com.king.facebook.eventdata.LoginEventData;
import com.king.facebook.eventdata.MessagePollingEventData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WrapperTest {

    private final FacebookSdkWrapper wrapper = new FacebookSdkWrapper();

    @Test
    public void initInitialisesTheSdkAndCreatesTheLoginAdapter() throws Exception {
        // Starting the game alone is enough for the SDK to be initialized and for the callback
        // manager and login adapter to exist.
        NativeEngine.startGame(null);
        assertTrue(FacebookSdk.isInitialized());
        assertNotNull(FacebookSdkWrapper.GetCallBackManager());
        assertNotNull(FacebookSdkWrapper.getLoginManagerAdapter());
    }

    @Test
    public void enabledLoggingLogsTheAppsDeactivationOnPause() throws Exception {
        ActivityController<GameActivity> game = NativeEngine.startGame(null);
        // AppEventsLogger logs deactivateApp only after kingEnableLogging, so pausing afterwards
        // yields exactly one log line under its tag.
        NativeEngine.run(FacebookSdkWrapper::kingEnableLogging);
        game.pause();
        assertEquals(1, ShadowLog.getLogsForTag("AppEventsLogger").size());
    }

    @Test
    public void sdkVersionIsTheSdksThenTheGraphApis() throws Exception {
        NativeEngine.startGame(null);
        // "1.0.0" is FacebookSdk.getSdkVersion and "v2.5" is ServerProtocol.getAPIVersion, joined
        // by a dash.
        assertEquals("1.0.0-v2.5", NativeEngine.call(wrapper::getSdkVersion));
    }

    @Test
    public void pollEventsGivesNullWhenNothingIsQueuedAndDrainsWhatIs() throws Exception {
        NativeEngine.startGame(null);
        // An empty queue gives null rather than an empty array.
        assertNull(NativeEngine.call(wrapper::pollEvents));
        SdkEvent login = SdkEvent.create(new LoginEventData());
        SdkEvent messages = SdkEvent.create(new MessagePollingEventData());
        FacebookSdkWrapper.GetEventQueue().add(login);
        FacebookSdkWrapper.GetEventQueue().add(messages);
        // Events come back in the order they were added, and polling drains them, so the next poll
        // gives null again.
        assertArrayEquals(new SdkEvent[]{login, messages}, NativeEngine.call(wrapper::pollEvents));
        // SdkEvent.create takes the event's type from its data, so MessagePollingEventData maps to
        // MESSAGE_POLLING.
        assertEquals(SdkEvent.MESSAGE_POLLING, messages.type);
        assertNull(NativeEngine.call(wrapper::pollEvents));
    }

    @Test
    public void anAppLinkIntentIsRecordedOnResume() throws Exception {
        final List<String> measured = new ArrayList<>();
        // The receiver is registered before the game starts so that it is listening when the
        // measurement broadcast is sent on resume.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                measured.add(intent.getStringExtra("event_name"));
            }
        }, new IntentFilter("com.parse.bolts.measurement_event"));
        Bundle appLinkData = new Bundle();
        appLinkData.putString("target_url", "https://example.com/level/7");
        // The "al_applink_data" bundle is what marks this launch intent as an app link.
        NativeEngine.startGame(new Intent(Intent.ACTION_VIEW, Uri.parse("game://level/7")).putExtra("al_applink_data", appLinkData));
        // LocalBroadcastManager delivers through the main looper, so it has to be idled before the
        // receiver has seen anything.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, measured.size());
        assertEquals("al_nav_in", measured.get(0));
    }
}
