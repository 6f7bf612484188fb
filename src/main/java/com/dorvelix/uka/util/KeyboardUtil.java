/*
 * Closes the soft keyboard through the system InputMethodManager.
 */
package com.dorvelix.uka.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /**
     * 收起 editText 弹出的软键盘
     */
    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the field's window token, so the keyboard is closed for the window that
            // contains editText.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
