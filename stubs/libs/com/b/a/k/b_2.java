// Stand-in for OkGo's GetRequest (not served by any registry here): text params go into the query
// string.
package com.b.a.k;

import java.util.Map;

public class b_2<T> extends Request<T> {
    public b_2(String url) {
        super(url);
    }

    @Override
    void build(okhttp3.Request.Builder builder) {
        okhttp3.HttpUrl.Builder urlBuilder = parsedUrl().newBuilder();
        for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
            urlBuilder.addQueryParameter(p.getKey(), p.getValue());
        }
        builder.url(urlBuilder.build()).get();
    }
}
