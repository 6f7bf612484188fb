/*
 * Stateless static checks. The input checks run precompiled regex patterns over trimmed input, or
 * over input with all whitespace removed for card numbers. applyWindowStyle sets up a PopupWindow
 * and dims the activity behind it, then restores full brightness when the popup is dismissed.
 */
package com.dorvelix.uka.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.regex.Pattern;

/**
 * Network check, input format checks and the common popup window style.
 */
public class NetworkUtil {

    // 大陆手机号：11 位，以 1 开头
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    // 银行卡号：15 到 19 位数字
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{15,19}$");
    // 身份证：18 位（17 位数字 + 数字或 X）或 15 位数字
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{17}[\\dXx]|\\d{15})$");

    public static boolean isNetworkAvailable(Context context) {
        // The application context is used for the system service, so no activity is held.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only when there is an active, connected network; whether the internet can actually
        // be reached is not checked.
        return info != null && info.isConnected();
    }

    public static boolean isPhoneNumber(String tel) {
        // Leading and trailing blanks are trimmed; spaces inside the number make it fail.
        return tel != null && PHONE.matcher(tel.trim()).matches();
    }

    /**
     * Spaces are ignored, so both the raw number and the "6222 0200 …" form of the input field pass.
     */
    public static boolean isBankCardNumber(String number) {
        return number != null && BANK_CARD.matcher(number.replaceAll("\\s", "")).matches();
    }

    public static boolean isIdCardNumber(String number) {
        // Trimmed, and the final check character may be an upper or lower case X.
        return number != null && ID_CARD.matcher(number.trim()).matches();
    }

    public static boolean isEmptyString(String str) {
        // Same rule as StringUtils.isEmpty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Focusable, dismissed by a touch outside (needs a background drawable), and the activity
     * behind is dimmed while the popup is shown.
     */
    public static void applyWindowStyle(Context context, PopupWindow popupWindow) {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Fully transparent, so the popup's own layout sets its look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Only an Activity context is dimmed; with any other context the popup shows without
        // dimming.
        if (context instanceof Activity) {
            final Window window = ((Activity) context).getWindow();
            setWindowAlpha(window, 0.5f);
            // Replaces any dismiss listener set earlier; a listener the caller sets later replaces
            // this one, and the screen then stays dimmed after dismissal.
            popupWindow.setOnDismissListener(() -> setWindowAlpha(window, 1f));
        }
    }

    private static void setWindowAlpha(Window window, float alpha) {
        WindowManager.LayoutParams params = window.getAttributes();
        // 0.5 makes the whole activity window half transparent over what lies behind it.
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
