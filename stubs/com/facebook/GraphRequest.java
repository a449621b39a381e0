// Stand-in for the Facebook SDK (stubs/, see README), with a stand-in Graph server: each graph
// path is answered with the raw JSON put there by putAnswer. A body with an "error" object gives
// a FacebookRequestError with its message; an unknown path, or no access token, a Graph error.
// The callback runs on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private static final Map<String, String> answers = new ConcurrentHashMap<>();

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    /** Puts the raw JSON that the stand-in Graph server answers for a graph path. */
    public static void putAnswer(String graphPath, String rawJson) {
        answers.put(withoutLeadingSlash(graphPath), rawJson);
    }

    private static String withoutLeadingSlash(String graphPath) {
        return graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
    }

    public void executeAsync() {
        final GraphResponse response = answer();
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response));
    }

    private GraphResponse answer() {
        if (accessToken == null) {
            return new GraphResponse(null, null, new FacebookRequestError("An active access token must be used"));
        }
        String path = withoutLeadingSlash(graphPath);
        String rawResponse = answers.get(path);
        if (rawResponse == null) {
            return new GraphResponse(null, null, new FacebookRequestError("Unknown path components: /" + path));
        }
        try {
            JSONObject body = new JSONObject(rawResponse);
            JSONObject error = body.optJSONObject("error");
            if (error != null) {
                return new GraphResponse(rawResponse, null, new FacebookRequestError(error.optString("message")));
            }
            return new GraphResponse(rawResponse, body, null);
        } catch (JSONException e) {
            return new GraphResponse(rawResponse, null, new FacebookRequestError(e.getMessage()));
        }
    }
}
