// Stand-in for OkGo's OkGo entry class (not served by any registry here): holds the OkHttpClient,
// common headers and retry count, runs requests through OkHttp and delivers callbacks on the main
// thread; cancelTag cancels the calls made with that tag.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    /**
     * This starts at 0 here, so no request is retried until setRetryCount is called; the library
     * starts it at 3.
     */
    private int retryCount;
    private final HttpHeaders commonHeaders = new HttpHeaders();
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

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        this.okHttpClient = client;
        return this;
    }

    /** Extra attempts after a network failure. */
    public OkGo setRetryCount(int count) {
        this.retryCount = Math.max(0, count);
        return this;
    }

    /** Sent with every request. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        if (headers != null) {
            commonHeaders.headersMap.putAll(headers.headersMap);
        }
        return this;
    }

    /** No callback is delivered for the cancelled calls. */
    public void cancelTag(Object tag) {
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

    public HttpHeaders commonHeaders() {
        return commonHeaders;
    }

    private synchronized OkHttpClient client() {
        if (okHttpClient == null) {
            // The fallback here is a plain OkHttpClient with OkHttp's 10-second default timeouts;
            // the library's own default client uses 60-second timeouts.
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
            public void onResponse(Call done, okhttp3.Response response) {
                T body = null;
                Throwable error = null;
                try {
                    // Every non-2xx status becomes an error here; the library sends only 404 and
                    // 5xx responses to onError and converts the body of other statuses, such as
                    // 401, to deliver as success.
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
                    callback.onSuccess(new Response<>(body));
                } else {
                    Log.w("OkGo", "request failed: " + error);
                    callback.onError(new Response<T>(null));
                }
            } finally {
                callback.onFinish();
            }
        });
    }
}
