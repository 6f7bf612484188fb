// Stand-in for PhotoView's PhotoViewAttacher (not served by any registry here): reports single taps
// on the image view to an OnPhotoTapListener.
package com.github.chrisbanes.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        GestureDetector detector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        tap(e.getX(), e.getY());
                        return true;
                    }
                });
        imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        // A click without touch coordinates (accessibility, performClick) counts as a tap in the
        // middle; touches are consumed above and never reach this.
        imageView.setOnClickListener(v -> tap(imageView.getWidth() / 2f, imageView.getHeight() / 2f));
    }

    /**
     * Here the fractions are taken over the whole view; the library measures them against the
     * displayed image's bounds and sends taps outside the image to a separate outside-tap
     * listener.
     */
    private void tap(float x, float y) {
        int w = imageView.getWidth();
        int h = imageView.getHeight();
        if (photoTapListener != null) {
            photoTapListener.onPhotoTap(imageView, w > 0 ? x / w : 0.5f, h > 0 ? y / h : 0.5f);
        }
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }
}
