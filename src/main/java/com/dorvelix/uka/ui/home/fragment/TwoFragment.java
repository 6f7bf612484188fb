/*
 * Lazy-loaded tab that supplies the fragment_two layout. Its only work is in lazyLoad, which logs
 * a fixed message and writes fixed text into two_tv, so two_tv must already be bound when
 * BaseLazyFragment calls lazyLoad.
 */
package com.dorvelix.uka.ui.home.fragment;

import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseLazyFragment;

import org.json.JSONObject;

public class TwoFragment extends BaseLazyFragment {


    @Bind(R.id.two_tv)
    TextView two_tv;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two;
    }



    @Override
    protected void lazyLoad() {
        Log.e("onInvisiblecj", "aaaaaa");
        two_tv.setText("aaaaaa");
    }

    @Override
    protected void handleSuccess(JSONObject json, String tag, boolean cached) {

    }

    @Override
    protected void handleError(String errorCode, String message, JSONObject json) {

    }
}
