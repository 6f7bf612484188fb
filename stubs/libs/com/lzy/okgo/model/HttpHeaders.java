// Stand-in for OkGo's HttpHeaders (not served by any registry here): an ordered name/value map.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    /** Read by the request classes when they build the OkHttp request. */
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** A later value replaces an earlier one; null names or values are not sent. */
    public void put(String name, String value) {
        if (name != null && value != null) {
            headersMap.put(name, value);
        }
    }
}
