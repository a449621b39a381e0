package com.king.facebook.eventdata;

/**
 * The outcome of one app invite: success, canceled, or an error.
 */
public class InviteEventData {
    public boolean success;
    public boolean canceled;
    public String errorMessage;
}
