package com.king.facebook.eventdata;

/**
 * The outcome of one game request: success with its id and recipients, canceled, or an error.
 */
public class DialogEventData {
    public boolean success;
    public boolean canceled;
    public String[] recipients;
    public String requestId;
    public String errorMessage;
}
