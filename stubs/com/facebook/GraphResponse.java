/*
 * Stand-in for the Facebook SDK (the Graph service is not here): the answer to a GraphRequest.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject graphObject;

    GraphResponse(JSONObject graphObject) {
        this.graphObject = graphObject;
    }

    /** null when the request got no object. */
    public JSONObject getJSONObject() {
        return graphObject;
    }
}
