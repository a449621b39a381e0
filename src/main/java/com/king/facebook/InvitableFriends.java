/*
 * Fetches friends who can be invited from "me/invitable_friends", up to 1000 in one response, with
 * name, id and picture. It queues an InvitableFriendsEventData holding the parsed entries, the raw
 * response text and any error on FacebookSdkWrapper's shared queue. Like the other Graph requests
 * here, it runs asynchronously and reports only through that queue.
 */
package com.king.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.king.core.GameLib;
import com.king.facebook.eventdata.InvitableFriend;
import com.king.facebook.eventdata.InvitableFriendsEventData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitableFriends {

    private static final String tag = InvitableFriends.class.getName();

    @UsedByNativeCode
    public InvitableFriends() {
    }

    @UsedByNativeCode
    public void requestInvitableFriends() {
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,picture");
        parameters.putString("limit", "1000");
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "me/invitable_friends",
                parameters,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        InvitableFriendsEventData invitableFriendsEventData = new InvitableFriendsEventData();

                        // Kept regardless of whether the JSON below parses.
                        invitableFriendsEventData.rawResponse = response.getRawResponse();

                        List<InvitableFriend> invitableFriends = new ArrayList<InvitableFriend>();

                        if(response.getJSONObject() != null) {
                            // Any JSONException stops the loop at the failing entry, and entries
                            // added before it stay in the list. A list of five whose fourth lacks
                            // "url" yields three friends plus the logged warning.
                            try {
                                JSONObject jsonObject = response.getJSONObject();
                                JSONArray jsonDataArray = jsonObject.getJSONArray("data");
                                if(jsonDataArray != null) {
                                    for (int i = 0; i<jsonDataArray.length(); i++) {
                                        InvitableFriend invitableFriend = new InvitableFriend();

                                        JSONObject jsonData = jsonDataArray.getJSONObject(i);

                                        // Each entry needs name, id, picture.data.url and
                                        // picture.data.is_silhouette; a missing one throws and
                                        // ends parsing.
                                        invitableFriend.name = jsonData.getString("name");
                                        invitableFriend.id = jsonData.getString("id");

                                        JSONObject jsonPictureObject = jsonData.getJSONObject("picture");
                                        if(jsonPictureObject != null)
                                        {
                                            JSONObject jsonPictureData = jsonPictureObject.getJSONObject("data");
                                            if (jsonPictureObject != null) {
                                                invitableFriend.url = jsonPictureData.getString("url");
                                                invitableFriend.isSilhouette = jsonPictureData.getBoolean("is_silhouette");
                                            }
                                        }
                                        invitableFriends.add(invitableFriend);
                                    }
                                }
                            } catch (JSONException e) {
                                GameLib.logWarning(tag, "requestInvitableFriends.onCompleted exception " + e.toString());
                            }
                        }
                        // Always an array, empty when the response had no JSON body or failed on
                        // its first entry.
                        invitableFriendsEventData.invitableFriends = invitableFriends.toArray(new InvitableFriend[invitableFriends.size()]);

                        // Error details come from the response's error object and are set
                        // alongside whatever entries were parsed.
                        if(response.getError() != null) {
                            invitableFriendsEventData.error = true;
                            invitableFriendsEventData.errorMessage = response.getError().getErrorMessage();
                        }

                        // Exactly one event is queued per request, whether it succeeded or not.
                        FacebookSdkWrapper.GetEventQueue().add(SdkEvent.create(invitableFriendsEventData));
                    }
                }
        ).executeAsync();
    }
}
