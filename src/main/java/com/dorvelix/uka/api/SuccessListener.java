/*
 * Receives parsed replies from RequestManager, which passes hasMore as true on every success.
 */
package com.dorvelix.uka.api;

import org.json.JSONObject;

public interface SuccessListener {
    void onSuccess(JSONObject jsonObject, String url, boolean hasMore);

    void onFailure(String url, String errMsg, JSONObject errorObject);
}
