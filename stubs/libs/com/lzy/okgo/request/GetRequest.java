// Stand-in for OkGo's GetRequest (not served by any registry here): text params go into the query
// string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

public class GetRequest<T> extends Request<T> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected void build(okhttp3.Request.Builder builder) {
        okhttp3.HttpUrl.Builder urlBuilder = parsedUrl().newBuilder();
        for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
            urlBuilder.addQueryParameter(p.getKey(), p.getValue());
        }
        builder.url(urlBuilder.build()).get();
    }
}
