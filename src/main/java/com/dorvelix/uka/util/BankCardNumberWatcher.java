/*
 * TextWatcher that reformats the whole field after every edit. It strips all whitespace and
 * re-inserts one space after every fourth character, then puts the cursor back after the same
 * character it followed before. The formatting flag keeps its own replace from being formatted a
 * second time.
 */
package com.dorvelix.uka.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入时每 4 位插入一个空格，如 "6222 0200 1234 5678"；读取时调用方自己去掉空格。
 */
public class BankCardNumberWatcher implements TextWatcher {

    private final EditText editText;
    /**
     * True only while s.replace runs, so the afterTextChanged call that the replace itself
     * triggers returns early.
     */
    private boolean formatting;

    public BankCardNumberWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        // Characters (spaces not counted) before the cursor, so the cursor stays after the same one.
        int cursor = editText.getSelectionEnd();
        // The selection end is -1 when there is no selection, so the count falls back to the end
        // of the text.
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        int before = text.substring(0, cursor).replaceAll("\\s", "").length();

        String raw = text.replaceAll("\\s", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(raw.charAt(i));
        }
        // Text that is already in the right form is left alone; this ends the cycle and keeps the
        // cursor where the user put it.
        if (formatted.toString().equals(text)) {
            return;
        }

        // Adds one space for each full group before the cursor. Example: with 5 characters before
        // the cursor, position = 5 + 4/4 = 6, just after the "0" in "6222 0". With 4 characters,
        // position = 4 + 0 = 4, so the cursor stays before the space.
        int position = before + (before > 0 ? (before - 1) / 4 : 0);
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        // Clamped to the text length so that setSelection is never given a position past the end.
        editText.setSelection(Math.min(position, editText.getText().length()));
    }
}
