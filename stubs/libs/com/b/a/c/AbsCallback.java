// Stand-in for OkGo's callback base (not served by any registry here): converts the body off the
// main thread; success/error/finish are then called on the main thread.
package com.b.a.c;

import com.b.a.j.f;

public abstract class AbsCallback<T> {

    /** Runs on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    /** onSuccess */
    public abstract void a(f<T> response);

    /** onError: HTTP error status, network failure or a failed conversion (body is null). */
    public void b(f<T> response) {
    }

    /** Called last, after success or error. */
    public void onFinish() {
    }
}
