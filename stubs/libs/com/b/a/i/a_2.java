// Stand-in for OkGo's HttpLoggingInterceptor (not served by any registry here): logs requests and
// responses with android.util.Log under the given tag; response bodies are peeked, not consumed.
package com.b.a.i;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class a_2 implements Interceptor {
    private static final long MAX_BODY = 64 * 1024;

    /** Print level. */
    public enum a_3 { NONE, BASIC, HEADERS, BODY }

    private final String tag;
    private volatile a_3 printLevel = a_3.NONE;
    private volatile int priority = Log.DEBUG;

    public a_2(String tag) {
        this.tag = tag;
    }

    /** setPrintLevel */
    public void a(a_3 level) {
        printLevel = level == null ? a_3.NONE : level;
    }

    /** setColorLevel: the android.util.Log priority used. */
    public void a(Level level) {
        int v = level == null ? Level.INFO.intValue() : level.intValue();
        priority = v >= Level.SEVERE.intValue() ? Log.ERROR
                : v >= Level.WARNING.intValue() ? Log.WARN
                : v >= Level.INFO.intValue() ? Log.INFO
                : v >= Level.FINE.intValue() ? Log.DEBUG : Log.VERBOSE;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        a_3 level = printLevel;
        if (level == a_3.NONE) {
            return chain.proceed(request);
        }
        boolean headers = level == a_3.HEADERS || level == a_3.BODY;
        boolean bodies = level == a_3.BODY;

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
