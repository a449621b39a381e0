/*
 * Fetches the logged-in user's id, first name and email from the Graph API endpoint "/me" and
 * reports the outcome by adding a CurrentUserEventData event to the shared queue in
 * FacebookSdkWrapper, which the caller later drains with pollEvents. The method returns at once,
 * and the result only arrives through that queue.
 */
package com.king.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.king.core.GameLib;
import com.king.facebook.eventdata.CurrentUserEventData;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentUser {

    private static final String tag = CurrentUser.class.getName();

    @UsedByNativeCode
    public CurrentUser() {
    }

    @UsedByNativeCode
    public void requestCurrentUser() {
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,first_name,email");
        // Uses whatever access token is current at call time, and the request runs asynchronously
        // with this callback filling the event.
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me",
                parameters,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        CurrentUserEventData currentUserEventData = new CurrentUserEventData();

                        if(response.getJSONObject() != null) {
                            JSONObject currentUserObject = response.getJSONObject();
                            // The three reads stop at the first missing key, so a response lacking
                            // "email" still keeps the id and nickname already set; the exception
                            // is only logged.
                            try {
                                currentUserEventData.id = currentUserObject.getString("id");
                                currentUserEventData.nickname = currentUserObject.getString("first_name");
                                currentUserEventData.email = currentUserObject.getString("email");
                            } catch (JSONException e) {
                                GameLib.logWarning(tag, "requestCurrentUser.onCompleted exception " + e.toString());
                            }
                        }
                        // Error fields are set independently of the parsed fields, and an event is
                        // queued in every case.
                        if(response.getError() != null) {
                            currentUserEventData.error = true;
                            currentUserEventData.errorMessage = response.getError().getErrorMessage();
                        }

                        FacebookSdkWrapper.GetEventQueue().add(SdkEvent.create(currentUserEventData));
                    }
                }
        ).executeAsync();
    }
}
