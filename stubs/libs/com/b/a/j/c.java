// Stand-in for OkGo's HttpParams (not served by any registry here): text and file parameters.
package com.b.a.j;

import java.io.File;
import java.util.LinkedHashMap;

public class c {
    /** Read by the request classes: text parameters (query string or form fields). */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    /** Read by the request classes: file parameters (multipart parts). */
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /** put(key, String); a null value is not sent. */
    public void a(String key, String value) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    /** put(key, int) */
    public void a(String key, int value) {
        a(key, String.valueOf(value));
    }

    /** put(key, File) */
    public void b(String key, File file) {
        if (key != null && file != null) {
            fileParamsMap.put(key, file);
        }
    }

    /** Copies another set of parameters into this one. */
    public void putAll(c other) {
        urlParamsMap.putAll(other.urlParamsMap);
        fileParamsMap.putAll(other.fileParamsMap);
    }
}
