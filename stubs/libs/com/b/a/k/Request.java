// Stand-in for OkGo's request base (not served by any registry here): tag, headers, params, client
// and execute, shared by GET and POST.
package com.b.a.k;

import com.b.a.c.AbsCallback;

import java.util.Map;

import okhttp3.OkHttpClient;

public abstract class Request<T> {
    protected final String url;
    protected Object tag;
    protected final com.b.a.j.a_2 headers = new com.b.a.j.a_2();
    protected final com.b.a.j.c params = new com.b.a.j.c();
    protected OkHttpClient client;

    Request(String url) {
        this.url = url;
    }

    /** tag: cancelTag(tag) on the OkGo instance cancels this request. */
    public Request<T> cz(Object tag) {
        this.tag = tag;
        return this;
    }

    /** headers: added after the common headers, replacing any of the same name. */
    public Request<T> d(com.b.a.j.a_2 headers) {
        if (headers != null) {
            this.headers.headersMap.putAll(headers.headersMap);
        }
        return this;
    }

    /** params */
    public Request<T> c(com.b.a.j.c params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /** client: runs this request on the given client instead of the global one. */
    public Request<T> c(OkHttpClient client) {
        this.client = client;
        return this;
    }

    /** execute: asynchronous; the callback runs on the main thread. */
    public void a(AbsCallback<T> callback) {
        com.b.a.b_2 okGo = com.b.a.b_2.Pm();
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
    abstract void build(okhttp3.Request.Builder builder);

    okhttp3.HttpUrl parsedUrl() {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        return parsed;
    }
}
