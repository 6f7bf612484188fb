// Stand-in for OkGo's HttpHeaders (not served by any registry here): an ordered name/value map.
package com.b.a.j;

import java.util.LinkedHashMap;

public class a_2 {
    /** Read by the request classes when they build the OkHttp request. */
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** put: a later value replaces an earlier one; null names or values are not sent. */
    public void put(String name, String value) {
        if (name != null && value != null) {
            headersMap.put(name, value);
        }
    }
}
