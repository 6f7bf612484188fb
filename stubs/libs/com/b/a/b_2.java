// Stand-in for OkGo's OkGo entry class (not served by any registry here): holds the OkHttpClient,
// common headers and retry count, runs requests through OkHttp and delivers callbacks on the main
// thread; cancelTag cancels the calls made with that tag.
package com.b.a;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.b.a.c.AbsCallback;
import com.b.a.j.f;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private Application context;
    private OkHttpClient okHttpClient;
    private int retryCount;
    private final com.b.a.j.a_2 commonHeaders = new com.b.a.j.a_2();
    private Handler mainHandler;
    /** Calls in flight, with their tags. */
    private final List<InFlight> inFlight = new ArrayList<>();

    private static final class InFlight {
        final Object tag;
        volatile Call call;
        volatile boolean canceled;

        InFlight(Object tag, Call call) {
            this.tag = tag;
            this.call = call;
        }
    }

    /** getInstance */
    public static b_2 Pm() {
        return INSTANCE;
    }

    /** get */
    public static <T> com.b.a.k.b_2<T> cv(String url) {
        return new com.b.a.k.b_2<>(url);
    }

    /** post */
    public static <T> com.b.a.k.f<T> cw(String url) {
        return new com.b.a.k.f<>(url);
    }

    /** init */
    public b_2 a(Application app) {
        this.context = app;
        return this;
    }

    /** setOkHttpClient */
    public b_2 a(OkHttpClient client) {
        this.okHttpClient = client;
        return this;
    }

    /** setRetryCount: extra attempts after a network failure. */
    public b_2 ns(int count) {
        this.retryCount = Math.max(0, count);
        return this;
    }

    /** addCommonHeaders: sent with every request. */
    public b_2 a(com.b.a.j.a_2 headers) {
        if (headers != null) {
            commonHeaders.headersMap.putAll(headers.headersMap);
        }
        return this;
    }

    /** cancelTag: no callback is delivered for the cancelled calls. */
    public void cu(Object tag) {
        if (tag == null) {
            return;
        }
        synchronized (inFlight) {
            for (InFlight entry : inFlight) {
                if (tag.equals(entry.tag)) {
                    entry.canceled = true;
                    entry.call.cancel();
                }
            }
        }
    }

    public com.b.a.j.a_2 commonHeaders() {
        return commonHeaders;
    }

    private synchronized OkHttpClient client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Runs the request; used by the request classes. */
    public <T> void enqueue(okhttp3.Request request, OkHttpClient override, Object tag,
                            AbsCallback<T> callback) {
        Call call = (override != null ? override : client()).newCall(request);
        InFlight entry = new InFlight(tag, call);
        synchronized (inFlight) {
            inFlight.add(entry);
        }
        final int retries = retryCount;
        call.enqueue(new Callback() {
            int attempt;

            @Override
            public void onFailure(Call failed, IOException e) {
                if (entry.canceled || failed.isCanceled()) {
                    finish(entry);
                    return;
                }
                if (attempt < retries) {
                    attempt++;
                    entry.call = failed.clone();
                    entry.call.enqueue(this);
                    return;
                }
                deliver(entry, callback, null, e);
            }

            @Override
            public void onResponse(Call done, Response response) {
                T body = null;
                Throwable error = null;
                try {
                    if (response.isSuccessful()) {
                        body = callback.convertResponse(response);
                    } else {
                        error = new IOException("HTTP " + response.code() + " " + response.message());
                    }
                } catch (Throwable t) {
                    error = t;
                } finally {
                    response.close();
                }
                deliver(entry, callback, body, error);
            }
        });
    }

    /** Fails a request that could not be built; used by the request classes. */
    public <T> void fail(Object tag, AbsCallback<T> callback, Throwable error) {
        deliver(new InFlight(tag, null), callback, null, error);
    }

    private void finish(InFlight entry) {
        synchronized (inFlight) {
            inFlight.remove(entry);
        }
    }

    private <T> void deliver(InFlight entry, AbsCallback<T> callback, T body, Throwable error) {
        mainHandler().post(() -> {
            // Still listed until here, so a cancelTag before delivery suppresses the callback.
            finish(entry);
            if (entry.canceled) {
                return;
            }
            try {
                if (error == null) {
                    callback.a(new f<>(body));
                } else {
                    Log.w("OkGo", "request failed: " + error);
                    callback.b(new f<T>(null));
                }
            } finally {
                callback.onFinish();
            }
        });
    }
}
