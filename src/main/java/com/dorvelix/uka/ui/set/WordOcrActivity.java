/*
 * Shows the word OCR layout and does nothing else: every callback is empty, and getLayoutId
 * returns the same layout that onCreate sets.
 */
package com.dorvelix.uka.ui.set;

import android.os.Bundle;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;

import org.json.JSONObject;

public class WordOcrActivity extends BaseActivity {


    @Override
    protected void handleSuccess(JSONObject response, String requestTag, boolean fromNetwork) {

    }

    @Override
    protected void handleError(String requestTag, String errorMsg, JSONObject response) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_ocr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content view directly after super.onCreate, using the same layout id that
        // getLayoutId returns.
        setContentView(R.layout.activity_word_ocr);
    }
}
