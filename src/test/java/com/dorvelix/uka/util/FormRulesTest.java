/*
 * Checks the form input rules, the withdrawal fee and the date picker's year range, run under
 * Robolectric so that real Android views and an application context exist on the JVM.
 */
package com.dorvelix.uka.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The input checks the forms run before anything is sent, the withdrawal fee, and the dates a picker offers. */
@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {

    @Test
    public void formatChecksAcceptWhatTheFieldsHoldAndRefuseTheRest() {
        // Eleven digits with a leading 1 pass; ten digits, or eleven digits that start with 2, are
        // refused.
        assertTrue(NetworkUtil.isPhoneNumber("13800138000"));
        assertFalse(NetworkUtil.isPhoneNumber("1380013800"));
        assertFalse(NetworkUtil.isPhoneNumber("23800138000"));
        // the card field shows the number in groups of four
        assertTrue(NetworkUtil.isBankCardNumber("6222 0200 1234 5678 901"));
        // Twelve digits is too short, and one letter among the digits is refused even when the
        // length is right.
        assertFalse(NetworkUtil.isBankCardNumber("6222 0200 1234"));
        assertFalse(NetworkUtil.isBankCardNumber("6222 0200 1234 567a"));
        // Both an 18-character number ending in X and a 15-digit number pass; 16 digits, which is
        // neither length, is refused.
        assertTrue(NetworkUtil.isIdCardNumber("11010119900101123X"));
        assertTrue(NetworkUtil.isIdCardNumber("110101900101123"));
        assertFalse(NetworkUtil.isIdCardNumber("1101011990010112"));
    }

    @Test
    public void withdrawalFeeIsRoundedToTheCent() {
        // A delta of 0 needs exact double equality. 124.5 × 0.006 = 0.747, which must come back as
        // exactly 0.75.
        assertEquals(0.6, FeeCalculator.calculateFee(100, 0.006), 0);
        assertEquals(0.75, FeeCalculator.calculateFee(124.5, 0.006), 0);
    }

    @Test
    public void datePickerOffersDaysFromTodayOn() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout screen = new FrameLayout(context);
        // The picker is expected to add its wheels inside the given screen, because the test looks
        // for them there.
        PickerDialogs.showDatePickerForView(context, screen, new TextView(context));
        // The first NumberPicker found, in depth-first order, is taken to be the year wheel.
        NumberPicker years = firstWheel(screen);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(thisYear, years.getMinValue());
        assertTrue(years.getMaxValue() > thisYear);
    }

    private static NumberPicker firstWheel(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
