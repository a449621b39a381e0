/*
 * Checks the game request and app invite flows end to end: each test opens the screen on the
 * engine thread, answers the started activity through NativeEngine.answerScreen, then reads what
 * the layer queued through pollEvents. The screen extras show how openDialog passes its arguments
 * on, and the queued DialogEventData or InviteEventData shows how each result code and extra maps
 * to success, canceled or an error message.
 */
package com.king.facebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.king.engine.NativeEngine;
import com.king.facebook.eventdata.DialogEventData;
import com.king.facebook.eventdata.InviteEventData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    private Activity activity;

    @Before
    public void startGame() throws Exception {
        // Each test begins from a fresh game whose event queue was drained, so counts of polled
        // events refer to this test alone.
        activity = NativeEngine.startGame(null).get();
    }

    /**
     * Builds the result the request screen returns on success: the request id under request and
     * the recipients as a string list under to.
     */
    private static Intent sentTo(String requestId, String... recipients) {
        return new Intent().putExtra("request", requestId).putStringArrayListExtra("to", new ArrayList<>(Arrays.asList(recipients)));
    }

    @Test
    public void gameRequestToRecipientsJoinedByCommasQueuesItsIdAndRecipients() throws Exception {
        Dialog dialog = NativeEngine.call(Dialog::new);
        NativeEngine.run(() -> dialog.openDialog(1, "Lives", "Help me", "life", new String[]{"21", "22", "23"}, false));
        Intent screen = NativeEngine.answerScreen(activity, "com.facebook.GAME_REQUEST", Activity.RESULT_OK, sentTo("req-1", "21", "22", "23"));
        // The recipient array reaches the screen as one comma-joined string, while the queued
        // event carries the recipients back as an array.
        assertEquals("21,22,23", screen.getStringExtra("to"));
        assertEquals("Lives", screen.getStringExtra("title"));

        DialogEventData sent = NativeEngine.pollOnlyEvent(DialogEventData.class);
        assertTrue(sent.success);
        assertEquals("req-1", sent.requestId);
        assertArrayEquals(new String[]{"21", "22", "23"}, sent.recipients);
    }

    @Test
    public void gameRequestWithTheFilterOnLeavesTheRecipientsOut() throws Exception {
        Dialog dialog = NativeEngine.call(Dialog::new);
        // With the last argument true the screen gets the app_non_users filter and no to extra,
        // even though recipients were passed.
        NativeEngine.run(() -> dialog.openDialog(2, "Join", "Play with me", "", new String[]{"21", "22"}, true));
        // Canceling still lets the started screen's extras be checked; this test does not poll the
        // event that follows.
        Intent screen = NativeEngine.answerScreen(activity, "com.facebook.GAME_REQUEST", Activity.RESULT_CANCELED, null);
        assertEquals("app_non_users", screen.getStringExtra("filters"));
        assertFalse(screen.hasExtra("to"));
    }

    @Test
    public void eachGameRequestResultQueuesAnEventOfItsOwn() throws Exception {
        Dialog dialog = NativeEngine.call(Dialog::new);
        String[] recipients = {"31"};
        NativeEngine.run(() -> dialog.openDialog(3, "Lives", "Help me", "life", recipients, false));
        // An OK result carrying an error extra counts as a failure, and its message comes back
        // prefixed with the exception's class name.
        NativeEngine.answerScreen(activity, "com.facebook.GAME_REQUEST", Activity.RESULT_OK, new Intent().putExtra("error", "Network"));
        NativeEngine.run(() -> dialog.openDialog(3, "Lives", "Help me", "life", recipients, false));
        NativeEngine.answerScreen(activity, "com.facebook.GAME_REQUEST", Activity.RESULT_CANCELED, null);
        NativeEngine.run(() -> dialog.openDialog(3, "Lives", "Help me", "life", recipients, false));
        NativeEngine.answerScreen(activity, "com.facebook.GAME_REQUEST", Activity.RESULT_OK, sentTo("req-3", "31"));

        // One poll returns all three results, in the order the screens were answered.
        SdkEvent[] events = NativeEngine.call(new FacebookSdkWrapper()::pollEvents);
        assertEquals(3, events.length);
        DialogEventData failed = (DialogEventData) events[0].data;
        DialogEventData canceled = (DialogEventData) events[1].data;
        DialogEventData sent = (DialogEventData) events[2].data;
        assertEquals("com.facebook.FacebookException: Network", failed.errorMessage);
        assertFalse(failed.canceled);
        assertTrue(canceled.canceled);
        assertNull(canceled.errorMessage);
        assertTrue(sent.success);
        assertFalse(sent.canceled);
        assertNull(sent.errorMessage);
    }

    @Test
    public void inviteQueuesEachResultOnItsOwn() throws Exception {
        Invite invite = NativeEngine.call(Invite::new);
        assertTrue(NativeEngine.call(invite::canSend));
        NativeEngine.run(() -> invite.sendInvite("https://example.com/applink", "https://example.com/preview.png"));
        Intent screen = NativeEngine.answerScreen(activity, "com.facebook.APP_INVITE", Activity.RESULT_CANCELED, null);
        // The first argument of sendInvite reaches the screen as app_link_url.
        assertEquals("https://example.com/applink", screen.getStringExtra("app_link_url"));
        NativeEngine.run(() -> invite.sendInvite("https://example.com/applink", "https://example.com/preview.png"));
        // An OK result with an empty intent is enough for a successful invite event.
        NativeEngine.answerScreen(activity, "com.facebook.APP_INVITE", Activity.RESULT_OK, new Intent());

        SdkEvent[] events = NativeEngine.call(new FacebookSdkWrapper()::pollEvents);
        assertEquals(2, events.length);
        assertTrue(((InviteEventData) events[0].data).canceled);
        InviteEventData sent = (InviteEventData) events[1].data;
        assertTrue(sent.success);
        assertFalse(sent.canceled);
    }
}
