// Stand-in for the Baidu OCR UI native quality-control helper: there is no native model here, so
// init loads nothing (and reports nothing) and release has nothing to free.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
    }

    public static void release() {
    }
}
