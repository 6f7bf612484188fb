/*
 * Screen that shows a web page or an HTML snippet, passed in the intent extras "title" and "url",
 * inside a WebView. initViews reads the extras. initListeners adds a thin progress bar, configures
 * the settings, loads the content and installs a client that handles every link itself. Back, the
 * left image and a go:back link all step back through WebView history, finishing the activity when
 * there is none; the close image finishes at once.
 */
package com.dorvelix.uka.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.dorvelix.uka.R;
import com.dorvelix.uka.util.DimenUtil;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewActivity extends BaseActivity {

    @Bind(R.id.mWebView)
    WebView mWebView;
    /**
     * Title from the intent; when it is empty, the page's own title replaces it.
     */
    private String title;
    /**
     * Either an http(s) address or raw HTML text.
     */
    private String url;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        setTitle(title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        progressBar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);
        // The bar fills the WebView's width and is 2 dp high, converted to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(mContext, 2.0F));
        progressBar.setLayoutParams(layoutParams);
        Drawable drawable = getResources().getDrawable(R.drawable.web_progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        // Added as a child of the WebView so it sits over the page content.
        mWebView.addView(progressBar);
        //开启webView的配置
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100; any lower value shows it again, so each new load brings it
                // back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                        progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Runs only when the intent gave no title; once a non-empty page title is adopted,
                // later titles are ignored.
                if (TextUtils.isEmpty(title)) {
                    title = pageTitle;
                    setTitle(pageTitle);
                }
            }
        };
        mWebView.setWebChromeClient(webChromeClient);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true); //支持缩放
        settings.setBuiltInZoomControls(false); //设置内置的缩放控件
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true); //启用应用缓存
        settings.setDomStorageEnabled(true);//使用localStorage  html5的东西
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Blocks file URLs from reading other file URLs through scripts on API 16 and above.
            settings.setAllowFileAccessFromFileURLs(false);
        }
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, a secure page will not load insecure subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (!TextUtils.isEmpty(url)) {
            // Any value not starting with "http" (a prefix that also covers https) is treated as
            // HTML: newlines become <br>, formatHtml runs, and the result loads with no base URL.
            if (url.startsWith("http")) {
                mWebView.loadUrl(url);
            } else {
                url = url.replace("\n", "<br>");
                mWebView.loadDataWithBaseURL(null, formatHtml(url), "text/html", "utf-8", null);
            }

        } else {
            // An empty or missing url loads an empty URL.
            mWebView.loadUrl("");
        }

        // webView 的监听事件 一、 拦截 URL 加载
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {


                // Every URL returns true, so the WebView never navigates on its own: http and
                // https are reloaded here, mailto, geo and tel go to ACTION_VIEW when an app takes
                // them, go:back steps back or closes, and other schemes are dropped.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    showCloseImage();
                    view.loadUrl(url);// 加载新的url
                }


                if (url != null && url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app on the device handles the link: the tap does nothing.
                    }
                }
                // go:back behaves like the Back button; other go: links do nothing.
                if (url.startsWith("go:")) {
                    if (url.startsWith("go:back")) {
                        if (mWebView.canGoBack()) {
                            mWebView.stopLoading();
                            mWebView.goBack();
                        } else {
                            finish();
                        }
                    }
                }

                return true;
            }
        });

    }

    /**
     * Parses the HTML with Jsoup, sets a style on body, makes every img full width with automatic
     * height, logs the result and returns the serialized document.
     */
    private String formatHtml(String html) {
        Document doc = Jsoup.parse(html);
        Element body = doc.body();
        body.attr("style", " !important;word-break:break-all;word-wrap:break-word;");
        Elements childs = doc.getElementsByTag("img");
        for (Element element : childs) {
            element.attr("width", "100%").attr("height", "auto");
        }
        Log.d("CJ", doc.toString());
        return doc.toString();
    }

    @Override
    protected void handleSuccess(JSONObject response, String url, boolean hasMore) {

    }

    @Override
    protected void handleError(String url, String message, JSONObject response) {

    }

    @Override
    protected void onDestroy() {

        if (mWebView != null) {
            // The view is detached from its parent before destroy(), and the field is set to null
            // afterwards.
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    // 点击返回上一页面而不是退出浏览器
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The left image acts like Back, while the close image finishes the screen even when
        // history remains.
        if (v == getLeftImage()) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }

        if (v == getCloseImage()) {
            finish();
        }
    }
}
