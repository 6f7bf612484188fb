/*
 * ButterKnife binder that fills WebViewActivity.mWebView from the view with id R.id.mWebView when
 * bind runs, and sets the field back to null when unbind runs.
 */
package com.dorvelix.uka.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dorvelix.uka.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field mWebView if the layout lacks that
        // id.
        view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.mWebView, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
    }
}
