// Stand-in for the Baidu OCR SDK entry point: no OCR service is available here, so the token request
// and every recognition report an error (delivered on the main thread) and manual entry is the path.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {

    private static OCR instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        fail(listener, "no OCR service is available: no access token");
    }

    /** No licence is held here. */
    public String getLicense() {
        return null;
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        fail(listener, "no OCR service is available: bank card not recognised");
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener, "no OCR service is available: ID card not recognised");
    }

    private void fail(OnResultListener<?> listener, String message) {
        if (listener == null) {
            return;
        }
        final OCRError error = new OCRError(message);
        mainHandler.post(() -> listener.onError(error));
    }
}
