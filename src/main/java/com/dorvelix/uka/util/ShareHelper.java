/*
 * Wraps the Umeng share SDK: each share or info call first stores the calling Activity in a static
 * field, then hands a ShareAction or platform-info request to the SDK with one of two shared
 * static listeners. The share listener shows a full-screen loading dialog built on that stored
 * Activity when a share starts and dismisses it on result, error or cancel. Because the Activity
 * and the dialog are static, the latest call wins: a second share started before the first ends
 * replaces both references.
 */
package com.dorvelix.uka.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.dorvelix.uka.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

public class ShareHelper {

    /**
     * Every public share or fetch method sets this before calling the SDK, because
     * showLoadingDialog builds its dialog on this Activity.
     */
    private static Activity activity;
    /**
     * Holds the most recent loading dialog; dismiss acts only on this one.
     */
    private static Dialog dialog;

    /**
     * 分享链接
     * @param title       title
     * @param content     content
     * @param url         url
     */
    public static void shareLink(Activity nactivity, String title, String content, String url, SHARE_MEDIA share_media) {
        activity = nactivity;
        // The app icon becomes the link card's thumbnail, and the content is also set as plain
        // text through withText.
        UMImage thumb = new UMImage(activity, R.mipmap.icon);
        UMWeb web = new UMWeb(url, title, content, thumb);
        new ShareAction(activity).withText(content).setPlatform(share_media).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * 分享图片
     * @param path             path
     * @param share_media      share_media
     */
    public static void shareImage(Activity nactivity, String path, SHARE_MEDIA share_media) {
        activity = nactivity;
        UMImage image = new UMImage(activity, path);
        new ShareAction(activity).setPlatform(share_media).withMedia(image).setCallback(shareListener).share();
    }
    /**
     * Same flow as shareImage, but the image comes from an in-memory Bitmap.
     */
    public static void shareBitmap(Activity nactivity, Bitmap bitmap, SHARE_MEDIA share_media) {
        activity = nactivity;
        UMImage image = new UMImage(activity, bitmap);
        new ShareAction(activity).setPlatform(share_media).withMedia(image).setCallback(shareListener).share();
    }

    /**
     * 获取平台用户信息
     * @param platform 平台
     */
    public static void fetchPlatformInfo(Activity nactivity, SHARE_MEDIA platform) {
        activity = nactivity;
        // The answer comes back through authListener, which logs the returned data on completion
        // or the error on failure; start and cancel do nothing.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, authListener);
    }


    public static UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("data",data.toString());
        }
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("data",""+t.toString());
        }
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    public static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Starting a share opens the loading dialog, so activity must already be set, which
            // each share method does before share().
            showLoadingDialog();
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each of the three ending callbacks dismisses the dialog so it does not stay on
            // screen.
            dismiss();
            Log.d("plat", "platform" + platform);
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismiss();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismiss();
        }
    };

    public static Dialog showLoadingDialog() {
        // A new dialog is built on each call and replaces the field, so an older one that is still
        // showing can no longer be closed through dismiss.
        dialog = new Dialog(activity, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar while the dialog is shown, and touches outside the
        // dialog do not close it.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void dismiss() {
        // The null and isShowing checks make dismiss a no-op before any dialog exists or once it
        // is closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
