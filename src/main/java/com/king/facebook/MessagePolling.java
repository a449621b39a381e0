/*
 * Counts the app requests waiting for the user by querying "/me/apprequests". It queues a
 * MessagePollingEventData with that count, or with the error, on FacebookSdkWrapper's shared
 * queue. The request is asynchronous, so the count is only available through a later pollEvents.
 */
package com.king.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.king.core.GameLib;
import com.king.facebook.eventdata.MessagePollingEventData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagePolling {

    private static final String tag = MessagePolling.class.getName();

    @UsedByNativeCode
    public MessagePolling() {
    }

    @UsedByNativeCode
    public void pollForNewMessages() {
        Bundle parameters = new Bundle();
        // Only the data field is requested, and nothing but the length of its array is used.
        parameters.putString("fields", "data");
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/apprequests",
                parameters,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        MessagePollingEventData messagePollingEventData = new MessagePollingEventData();

                        if(response.getJSONObject() != null) {
                            try {
                                JSONObject jsonObject = response.getJSONObject();
                                JSONArray jsonDataArray = jsonObject.getJSONArray("data");

                                if(jsonDataArray != null) {
                                    // The count is the number of entries in this one response's
                                    // data array, so three pending requests give 3; later pages
                                    // are not fetched.
                                    messagePollingEventData.numberOfMessagesAvailable = jsonDataArray.length();
                                }
                            } catch (JSONException e) {
                                GameLib.logWarning(tag, "pollForNewMessages.onCompleted exception " + e.toString());
                            }
                        }
                        // When there is no JSON body, the count keeps the event's initial value
                        // and only the error fields describe the failure.
                        if(response.getError() != null) {
                            messagePollingEventData.error = true;
                            messagePollingEventData.errorMessage = response.getError().getErrorMessage();
                        }

                        FacebookSdkWrapper.GetEventQueue().add(SdkEvent.create(messagePollingEventData));
                    }
                }
        ).executeAsync();
    }
}
