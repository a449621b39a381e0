package com.king.facebook.eventdata;

/**
 * The signed-in user, or the Graph error that the request met.
 */
public class CurrentUserEventData {
    public String id;
    public String nickname;
    public String email;
    public boolean error;
    public String errorMessage;
}
