/*
 * Stand-in for the Facebook SDK (the Graph service is not here): requests answer with no data, on
 * the main thread as a real answer comes: a node ("me") with no object, an edge ("me/friends")
 * with an empty list ({"data":[]}).
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final String graphPath;
    private final GraphJSONObjectCallback objectCallback;
    private final GraphJSONArrayCallback arrayCallback;

    private GraphRequest(String graphPath, GraphJSONObjectCallback objectCallback, GraphJSONArrayCallback arrayCallback) {
        this.graphPath = graphPath;
        this.objectCallback = objectCallback;
        this.arrayCallback = arrayCallback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest("me", callback, null);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest("me/friends", null, callback);
    }

    public void setParameters(Bundle parameters) {
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject graphObject = graphPath.contains("/")
                    ? new JSONObject(Collections.singletonMap("data", new JSONArray())) : null;
            GraphResponse response = new GraphResponse(graphObject);
            if (objectCallback != null)
                objectCallback.onCompleted(response.getJSONObject(), response);
            if (arrayCallback != null)
                arrayCallback.onCompleted(graphObject != null ? graphObject.optJSONArray("data") : null, response);
        });
    }
}
