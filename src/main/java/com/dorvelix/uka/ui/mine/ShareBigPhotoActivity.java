/*
 * Shows one image full screen in a zoomable PhotoView, loading it from the string passed in the
 * "value" extra. A tap on the photo or the back key closes the screen with the same fade-out
 * transition.
 */
package com.dorvelix.uka.ui.mine;

import android.widget.ImageView;

import butterknife.Bind;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.dorvelix.uka.R;
import com.dorvelix.uka.base.BaseActivity;
import com.dorvelix.uka.util.ImageLoader;

import org.json.JSONObject;

public class ShareBigPhotoActivity extends BaseActivity {
    @Bind(R.id.photo_view)
    PhotoView photoView;
    private PhotoViewAttacher photoViewAttacher;

    @Override
    protected void handleSuccess(JSONObject object, String requestUrl, boolean isOnSuccessWithRefresh) {

    }

    @Override
    protected void handleError(String errorCode, String msg, JSONObject response) {

    }

    @Override
    protected void initData() {

        // Callers must start this activity with extras holding a "value" string; without extras
        // getExtras() returns null and this line throws.
        String imgPath = getIntent().getExtras().getString("value");
        // The attacher is needed to get tap callbacks from the PhotoView.
        photoViewAttacher = new PhotoViewAttacher(photoView);
        photoViewAttacher.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
                // An enter animation of 0 leaves the screen underneath unanimated while this one
                // fades out.
                overridePendingTransition(0,R.anim.fade_out_home);
            }
        });

        ImageLoader.loadImage(mContext, photoView, imgPath);

    }

    @Override
    protected void initViews() {
        hideTitleAndStatusBar();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_big_photo;
    }

    @Override
    public void onBackPressed() {
        // Mirrors the photo-tap exit so both ways out use the same transition; super is not called
        // because finish is done here.
        finish();
        overridePendingTransition(0,R.anim.fade_out_home);
    }
}
