// Stand-in for OkGo's HttpParams (not served by any registry here): text and file parameters.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {
    /** Read by the request classes: text parameters (query string or form fields). */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    /** Read by the request classes: file parameters (multipart parts). */
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /** A null value is not sent. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        if (key != null && file != null) {
            fileParamsMap.put(key, file);
        }
    }

    /** Copies another set of parameters into this one. */
    public void putAll(HttpParams other) {
        urlParamsMap.putAll(other.urlParamsMap);
        fileParamsMap.putAll(other.fileParamsMap);
    }
}
