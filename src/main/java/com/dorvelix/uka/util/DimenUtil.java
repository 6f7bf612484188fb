/*
 * Converts design units to pixels using the display metrics of the given context.
 */
package com.dorvelix.uka.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp/sp to pixel conversion for the current display.
 */
public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5
        // = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp in pixels (follows the user's font scale).
     */
    public static float sp2px(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }
}
