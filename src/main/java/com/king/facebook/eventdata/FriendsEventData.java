package com.king.facebook.eventdata;

/**
 * The friends who play the game, with the Graph response they were read from.
 */
public class FriendsEventData {
    public String rawResponse;
    public Friend[] friends;
    public boolean error;
    public String errorMessage;
}
