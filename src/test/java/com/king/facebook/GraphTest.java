/*
 * Tests the Graph-backed requests after a login: each test registers a JSON answer for a Graph
 * path with GraphRequest.putAnswer, runs the request on the engine thread and polls the one event
 * it queues. Together they show how JSON fields map onto the eventdata classes, how a Graph error
 * object becomes error and errorMessage, and how a parse failure keeps what was read before it.
 */
package com.king.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.GraphRequest;
import com.king.engine.NativeEngine;
import com.king.facebook.eventdata.CurrentUserEventData;
import com.king.facebook.eventdata.FriendsEventData;
import com.king.facebook.eventdata.InvitableFriendsEventData;
import com.king.facebook.eventdata.LoginEventData;
import com.king.facebook.eventdata.MessagePollingEventData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphTest {

    /**
     * The second friend has no picture object, so reading its is_silhouette fails; the test below
     * expects only the first friend to be kept and the third to be lost.
     */
    private static final String FRIENDS = "{\"data\":["
            + "{\"id\":\"11\",\"picture\":{\"data\":{\"is_silhouette\":true}}},"
            + "{\"id\":\"12\"},"
            + "{\"id\":\"13\",\"picture\":{\"data\":{\"is_silhouette\":false}}}]}";

    @Before
    public void logIn() throws Exception {
        // Each test starts logged in: the login screen is answered with a token valid for an hour,
        // and its LoginEventData is polled away so later polls see only the request's own event.
        Activity activity = NativeEngine.startGame(null).get();
        NativeEngine.run(() -> new FacebookSdkWrapper().login(new String[]{"user_friends"}));
        NativeEngine.answerScreen(activity, "com.facebook.LOGIN", Activity.RESULT_OK,
                NativeEngine.loggedIn("graph-token", System.currentTimeMillis() + 3600000));
        NativeEngine.pollOnlyEvent(LoginEventData.class);
    }

    @Test
    public void currentUserQueuesIdFirstNameAndEmail() throws Exception {
        GraphRequest.putAnswer("/me", "{\"id\":\"7\",\"first_name\":\"Ada\",\"email\":\"ada@example.com\"}");
        NativeEngine.run(() -> new CurrentUser().requestCurrentUser());
        CurrentUserEventData user = NativeEngine.pollOnlyEvent(CurrentUserEventData.class);
        assertEquals("7", user.id);
        // first_name in the answer becomes nickname in the event.
        assertEquals("Ada", user.nickname);
        assertEquals("ada@example.com", user.email);
        assertFalse(user.error);
    }

    @Test
    public void currentUserKeepsPartialDataAndReportsGraphErrors() throws Exception {
        GraphRequest.putAnswer("/me", "{\"id\":\"7\",\"first_name\":\"Ada\"}");
        NativeEngine.run(() -> new CurrentUser().requestCurrentUser());
        CurrentUserEventData partial = NativeEngine.pollOnlyEvent(CurrentUserEventData.class);
        assertEquals("Ada", partial.nickname);
        // A missing email is left null and is not treated as an error.
        assertNull(partial.email);
        assertFalse(partial.error);

        // A body with an error object sets error and copies error.message, leaving the user fields
        // null.
        GraphRequest.putAnswer("/me", "{\"error\":{\"message\":\"Session expired\",\"code\":190}}");
        NativeEngine.run(() -> new CurrentUser().requestCurrentUser());
        CurrentUserEventData failed = NativeEngine.pollOnlyEvent(CurrentUserEventData.class);
        assertTrue(failed.error);
        assertEquals("Session expired", failed.errorMessage);
        assertNull(failed.id);
    }

    @Test
    public void friendsQueuesEachFriendWithItsSilhouetteFlag() throws Exception {
        GraphRequest.putAnswer("/me/friends", "{\"data\":[{\"id\":\"11\",\"picture\":{\"data\":{\"is_silhouette\":true}}}]}");
        NativeEngine.run(() -> new Friends().requestFriends());
        FriendsEventData friends = NativeEngine.pollOnlyEvent(FriendsEventData.class);
        assertEquals(1, friends.friends.length);
        assertEquals("11", friends.friends[0].id);
        assertTrue(friends.friends[0].isSilhouette);
    }

    @Test
    public void aFriendListWhoseParsingFailsKeepsTheFriendsReadBefore() throws Exception {
        GraphRequest.putAnswer("/me/friends", FRIENDS);
        NativeEngine.run(() -> new Friends().requestFriends());
        FriendsEventData friends = NativeEngine.pollOnlyEvent(FriendsEventData.class);
        // Parsing stops at the friend without a picture, so only the friend before it is kept;
        // error stays false and rawResponse is the whole body.
        assertEquals(1, friends.friends.length);
        assertEquals("11", friends.friends[0].id);
        assertEquals(FRIENDS, friends.rawResponse);
        assertFalse(friends.error);
    }

    @Test
    public void invitableFriendsQueuesNameIdAndPicture() throws Exception {
        // name, id and picture.data.url land in the InvitableFriend fields of the same meaning,
        // with is_silhouette as isSilhouette.
        GraphRequest.putAnswer("me/invitable_friends", "{\"data\":[{\"id\":\"inv-1\",\"name\":\"Bo\","
                + "\"picture\":{\"data\":{\"url\":\"https://example.com/bo.png\",\"is_silhouette\":false}}}]}");
        NativeEngine.run(() -> new InvitableFriends().requestInvitableFriends());
        InvitableFriendsEventData invitable = NativeEngine.pollOnlyEvent(InvitableFriendsEventData.class);
        assertEquals(1, invitable.invitableFriends.length);
        assertEquals("Bo", invitable.invitableFriends[0].name);
        assertEquals("inv-1", invitable.invitableFriends[0].id);
        assertEquals("https://example.com/bo.png", invitable.invitableFriends[0].url);
        assertFalse(invitable.invitableFriends[0].isSilhouette);
    }

    @Test
    public void messagePollingQueuesTheNumberOfPendingRequests() throws Exception {
        // The count is the number of entries under data: three entries give 3.
        GraphRequest.putAnswer("/me/apprequests", "{\"data\":[{\"id\":\"r1\"},{\"id\":\"r2\"},{\"id\":\"r3\"}]}");
        NativeEngine.run(() -> new MessagePolling().pollForNewMessages());
        MessagePollingEventData messages = NativeEngine.pollOnlyEvent(MessagePollingEventData.class);
        assertEquals(3, messages.numberOfMessagesAvailable);
        assertFalse(messages.error);
    }
}
