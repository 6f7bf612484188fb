/*
 * Application subclass that sets up process-wide services once at startup: the OkGo HTTP client
 * with shared timeouts and headers, logging levels, and the share, map, push and OCR SDKs. It
 * keeps the application context in a static field for code that has no Context of its own. The OCR
 * token request runs asynchronously, and its success callback sets AppConstants.OCR_TOKEN_READY
 * for other code to check.
 */
package com.dorvelix.uka.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.dorvelix.uka.util.AppUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.Log;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    /**
     * Application context; null until onCreate runs.
     */
    private static Context mContext;
    static final String TAG = "CJ";

    {
        // Instance initializer: it runs as the object is built, before onCreate, so the share
        // platform keys are registered before UMShareAPI.get.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initOkGo, which reads mContext to get the version name for a header.
        mContext = getApplicationContext();
        initOkGo();
        // LogLevel.NONE silences Logger output.
        Logger.init(TAG).logLevel(LogLevel.NONE);
        Config.DEBUG = false;
        UMShareAPI.get(this);
        Config.isJumptoAppStore = true;
        Log.LOG = true;
        Config.isNeedAuth = true;
        SDKInitializer.initialize(this);
        // Map coordinates are handled in BD09LL.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        initOcr();
    }

    public static Context getContext() {
        return mContext;
    }

    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("Cj_OkGo");
        // Print level NONE: the interceptor is attached but logs nothing.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        // Each of the three timeouts is 30000 ms, which is 30 s.
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        HttpHeaders headers = new HttpHeaders();
        // These headers and the built client are handed to OkGo.getInstance() together.
        headers.put("appDevice", "1");
        headers.put("apiid", "YOUR_API_ID");
        headers.put("apiversion", "v1");
        headers.put("version", AppUtils.getVersionName(mContext));
        // A retry count of 0 means failed requests are not retried; the common headers are added
        // to every OkGo request.
        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).setRetryCount(0).addCommonHeaders(headers);
    }

    private void initOcr() {
        // Runs asynchronously; on error the flag stays as it was and the error is only printed.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
                AppConstants.OCR_TOKEN_READY = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes in secondary dex
        // files can load during startup.
        android.support.multidex.MultiDex.install(this);
    }
}
