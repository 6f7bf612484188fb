// Stand-in for AutoLayout's AutoUtils (not served by any registry here): sizes stay as laid out, so
// auto(View) leaves the view unchanged.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    private AutoUtils() {
    }

    public static void auto(View view) {
    }
}
