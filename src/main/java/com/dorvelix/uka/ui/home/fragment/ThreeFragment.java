/*
 * Empty tab fragment: it gives BaseFragment the fragment_three layout and leaves initView,
 * initData and both response handlers without work, so showing that layout is all it does.
 */
package com.dorvelix.uka.ui.home.fragment;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseFragment;

import org.json.JSONObject;

public class ThreeFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_three;
    }

    @Override
    protected void initView() {
    }



    @Override
    protected void initData() {

    }


    @Override
    protected void handleSuccess(JSONObject json, String tag, boolean cached) {

    }

    @Override
    protected void handleError(String errorCode, String message, JSONObject json) {

    }


}
