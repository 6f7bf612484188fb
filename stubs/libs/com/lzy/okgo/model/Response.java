// Stand-in for OkGo's Response<T> (not served by any registry here): the converted body of a call.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /** Null when the call failed. */
    public T body() {
        return body;
    }
}
