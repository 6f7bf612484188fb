/*
 * Turns fingerprint authentication callbacks into Handler messages. The FingerprintMessages codes
 * serve as the what value, so one Handler can switch over all outcomes, and error and help codes
 * travel in arg1. With a null handler, every callback is silently dropped.
 */
package com.dorvelix.uka.fingerprint;

import android.os.Handler;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

/**
 * 描 述 指纹验证的客户端回调类 重写后 可以自己分发相应逻辑<br>
 */

public class FingerprintAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {

    private Handler handler = null;

    public FingerprintAuthCallback(Handler handler){
        this.handler = handler ;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        if (handler != null) {
            handler.obtainMessage(FingerprintMessages.MSG_AUTH_ERROR,errorCode, 0).sendToTarget();
        }
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        super.onAuthenticationHelp(helpCode, helpString);
        if (handler != null) {
            handler.obtainMessage(FingerprintMessages.MSG_AUTH_HELP,helpCode, 0).sendToTarget();
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        if (handler != null) {
            // Success carries no extra data: the AuthenticationResult and its crypto object are
            // not forwarded.
            handler.obtainMessage(FingerprintMessages.MSG_AUTH_SUCCEEDED).sendToTarget();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        if (handler != null) {
            // Failed means a finger was read but not recognized. Errors, by contrast, end the
            // authentication session.
            handler.obtainMessage(FingerprintMessages.MSG_AUTH_FAILED).sendToTarget();
        }
    }


}
