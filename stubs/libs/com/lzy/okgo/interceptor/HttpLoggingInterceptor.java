// Stand-in for OkGo's HttpLoggingInterceptor (not served by any registry here): logs requests and
// responses with android.util.Log under the given tag; response bodies are peeked, not consumed.
package com.lzy.okgo.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    /**
     * Here a request body over this size is left out, and a response body is cut at this size; the
     * library reads the whole response body into memory to log it and then rebuilds the response.
     */
    private static final long MAX_BODY = 64 * 1024;

    /** Print level. */
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private final String tag;
    private volatile Level printLevel = Level.NONE;
    private volatile int priority = Log.DEBUG;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        printLevel = level == null ? Level.NONE : level;
    }

    /** The android.util.Log priority used. */
    public void setColorLevel(java.util.logging.Level level) {
        // The library logs through java.util.logging at this level; here the level is only mapped
        // to a Log priority, for example WARNING to Log.WARN, CONFIG to Log.DEBUG and null to
        // Log.INFO.
        int v = level == null ? java.util.logging.Level.INFO.intValue() : level.intValue();
        priority = v >= java.util.logging.Level.SEVERE.intValue() ? Log.ERROR
                : v >= java.util.logging.Level.WARNING.intValue() ? Log.WARN
                : v >= java.util.logging.Level.INFO.intValue() ? Log.INFO
                : v >= java.util.logging.Level.FINE.intValue() ? Log.DEBUG : Log.VERBOSE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean bodies = level == Level.BODY;

        log("--> " + request.method() + " " + request.url());
        RequestBody requestBody = request.body();
        if (headers) {
            logHeaders(request.headers());
            if (requestBody != null && requestBody.contentType() != null) {
                log("Content-Type: " + requestBody.contentType());
            }
        }
        if (bodies && requestBody != null) {
            if (isText(requestBody.contentType()) && !requestBody.isOneShot()
                    && requestBody.contentLength() <= MAX_BODY) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                log(buffer.readString(charset(requestBody.contentType())));
            } else {
                log("(body of " + requestBody.contentLength() + " bytes omitted)");
            }
        }

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + ms + "ms)");
        if (headers) {
            logHeaders(response.headers());
        }
        if (bodies && response.body() != null) {
            MediaType type = response.body().contentType();
            if (isText(type)) {
                // peekBody copies up to MAX_BODY bytes and leaves the body readable.
                log(response.peekBody(MAX_BODY).string());
            } else {
                log("(" + type + " body omitted)");
            }
        }
        return response;
    }

    private void logHeaders(Headers h) {
        for (int i = 0; i < h.size(); i++) {
            log(h.name(i) + ": " + h.value(i));
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String sub = type.subtype().toLowerCase();
        return "text".equals(type.type()) || sub.contains("json") || sub.contains("xml")
                || sub.contains("html") || sub.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        Charset utf8 = Charset.forName("UTF-8");
        return type == null ? utf8 : type.charset(utf8);
    }

    private void log(String message) {
        Log.println(priority, tag, message);
    }
}
