package com.king.facebook.eventdata;

/**
 * The number of pending app requests, or the Graph error that the request met.
 */
public class MessagePollingEventData {
    public int numberOfMessagesAvailable;
    public boolean error;
    public String errorMessage;
}
