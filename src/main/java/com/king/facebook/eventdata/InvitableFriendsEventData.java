package com.king.facebook.eventdata;

/**
 * The friends who can be invited, with the Graph response they were read from.
 */
public class InvitableFriendsEventData {
    public String rawResponse;
    public InvitableFriend[] invitableFriends;
    public boolean error;
    public String errorMessage;
}
