// Stand-in for OkGo's PostRequest (not served by any registry here): a form body, or multipart when
// a file is attached or multipart is asked for.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T> {
    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    @Override
    protected void build(okhttp3.Request.Builder builder) {
        RequestBody body;
        if (multipart || !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
                mb.addFormDataPart(p.getKey(), p.getValue());
            }
            for (Map.Entry<String, File> p : params.fileParamsMap.entrySet()) {
                File file = p.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                mb.addFormDataPart(p.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            if (params.urlParamsMap.isEmpty() && params.fileParamsMap.isEmpty()) {
                // A multipart body needs at least one part.
                body = new FormBody.Builder().build();
            } else {
                body = mb.build();
            }
        } else {
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.urlParamsMap.entrySet()) {
                fb.add(p.getKey(), p.getValue());
            }
            body = fb.build();
        }
        builder.url(parsedUrl()).post(body);
    }
}
