// Stand-in for OkGo's Response<T> (not served by any registry here): the converted body of a call.
package com.b.a.j;

public class f<T> {
    private final T body;

    public f(T body) {
        this.body = body;
    }

    /** body(): null when the call failed. */
    public T Qo() {
        return body;
    }
}
