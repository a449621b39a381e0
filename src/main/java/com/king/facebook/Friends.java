/*
 * Requests the user's friends from "/me/friends", with each friend's id and whether their picture
 * is a silhouette, asking for up to 1000 per response. It then queues a FriendsEventData with the
 * parsed list, the raw response text and any error on FacebookSdkWrapper's shared queue. Parsing
 * happens in the asynchronous callback, so the method returns before any data exists.
 */
package com.king.facebook;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.king.core.GameLib;
import com.king.facebook.eventdata.Friend;
import com.king.facebook.eventdata.FriendsEventData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Friends {

    private static final String tag = Friends.class.getName();

    @UsedByNativeCode
    public Friends() {
    }

    @UsedByNativeCode
    public void requestFriends() {
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,picture{is_silhouette}");
        // The callback reads only this one response, and paging links in it are not followed.
        parameters.putString("limit", "1000");
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/friends",
                parameters,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        FriendsEventData friendsEventData = new FriendsEventData();

                        // The raw text is kept even when parsing fails, so the caller still has
                        // the full payload.
                        friendsEventData.rawResponse = response.getRawResponse();

                        List<Friend> friends = new ArrayList<Friend>();

                        if(response.getJSONObject() != null) {
                            // A missing key or wrong type throws JSONException, which ends the
                            // whole loop. Friends parsed before the bad entry are kept and later
                            // ones are dropped, so if the second of three entries lacks "picture",
                            // only the first is sent.
                            try {
                                JSONObject jsonObject = response.getJSONObject();
                                JSONArray jsonDataArray = jsonObject.getJSONArray("data");

                                if(jsonDataArray != null) {
                                    for (int i = 0; i<jsonDataArray.length(); i++) {
                                        Friend friend = new Friend();

                                        JSONObject jsonData = jsonDataArray.getJSONObject(i);

                                        friend.id = jsonData.getString("id");

                                        JSONObject jsonPictureObject = jsonData.getJSONObject("picture");
                                        if(jsonPictureObject != null)
                                        {
                                            JSONObject jsonPictureData = jsonPictureObject.getJSONObject("data");
                                            if (jsonPictureData != null) {
                                                friend.isSilhouette = jsonPictureData.getBoolean("is_silhouette");
                                            }
                                        }
                                        friends.add(friend);
                                    }
                                }
                            } catch (JSONException e) {
                                GameLib.logWarning(tag, "requestFriends.onCompleted exception " + e.toString());
                            }
                        }
                        // Converted even when nothing parsed, so friends is an empty array rather
                        // than null.
                        friendsEventData.friends = friends.toArray(new Friend[friends.size()]);
                        // An error and a partial list can both be present in one event, and an
                        // event is queued in every case.
                        if(response.getError() != null) {
                            friendsEventData.error = true;
                            friendsEventData.errorMessage = response.getError().getErrorMessage();
                        }

                        FacebookSdkWrapper.GetEventQueue().add(SdkEvent.create(friendsEventData));
                    }
                }
        ).executeAsync();
    }
}
