// Stand-in for OkGo's request base (not served by any registry here): tag, headers, params, client
// and execute, shared by GET and POST.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

import okhttp3.OkHttpClient;

public abstract class Request<T> {
    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    protected OkHttpClient client;

    protected Request(String url) {
        this.url = url;
    }

    /** cancelTag(tag) on the OkGo instance cancels this request. */
    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Added after the common headers, replacing any of the same name. */
    public Request<T> headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.headersMap.putAll(headers.headersMap);
        }
        return this;
    }

    public Request<T> params(HttpParams params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /** Runs this request on the given client instead of the global one. */
    public Request<T> client(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /** Asynchronous; the callback runs on the main thread. */
    public void execute(AbsCallback<T> callback) {
        OkGo okGo = OkGo.getInstance();
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            for (Map.Entry<String, String> h : okGo.commonHeaders().headersMap.entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
            for (Map.Entry<String, String> h : headers.headersMap.entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
            build(builder);
            request = builder.build();
        } catch (RuntimeException e) {
            // A malformed url or header value fails the call like a network error.
            okGo.fail(tag, callback, e);
            return;
        }
        okGo.enqueue(request, client, tag, callback);
    }

    /** Sets url, method and body. */
    protected abstract void build(okhttp3.Request.Builder builder);

    protected okhttp3.HttpUrl parsedUrl() {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        return parsed;
    }
}
