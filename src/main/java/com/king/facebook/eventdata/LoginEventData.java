package com.king.facebook.eventdata;

/**
 * The outcome of one login: success with the access token, canceled, or the error's message.
 */
public class LoginEventData {
    public boolean success;
    public boolean canceled;
    public String accessToken;
    public String errorMessage;
}
