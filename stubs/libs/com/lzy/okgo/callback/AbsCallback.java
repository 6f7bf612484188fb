// Stand-in for OkGo's callback base (not served by any registry here): converts the body off the
// main thread; success/error/finish are then called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    /** Runs on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** HTTP error status, network failure or a failed conversion (body is null). */
    public void onError(Response<T> response) {
    }

    /** Called last, after success or error. */
    public void onFinish() {
    }
}
