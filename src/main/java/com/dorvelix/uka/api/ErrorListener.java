/*
 * Receives failures from RequestManager; errorObject is null unless a JSON reply was parsed.
 */
package com.dorvelix.uka.api;

import org.json.JSONObject;

public interface ErrorListener {
    void onFailure(String url, String errMsg, JSONObject errorObject);
}
