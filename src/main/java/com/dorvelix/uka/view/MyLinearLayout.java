/*
 * A linear layout whose background is dimmed to alpha 125 while pressed and set back to 255 on
 * release or cancel. setTouch(false) disables the view and turns the effect off, and
 * setTouch(true) turns both back on. The event always continues to the parent class.
 */
package com.dorvelix.uka.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zhy.autolayout.AutoLinearLayout;

public class MyLinearLayout extends AutoLinearLayout {

    /**
     * Taken after the superclass constructor returns, so it is the background from the layout
     * attributes. The touch handler re-applies this drawable, not one set later.
     */
    Drawable backgroundDrawable =getBackground();
    private boolean isTouch=true;

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /**
     * The enabled state and the press effect always switch together here.
     */
    public void setTouch(boolean touch) {
        if (!touch){
            this.setEnabled(false);
        }else {
            this.setEnabled(true);
        }
        this.isTouch = touch;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 没有背景时不做按压效果
        if (isTouch && backgroundDrawable != null){

            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // 125 of 255 is about half opacity while the finger is down.
                    backgroundDrawable.setAlpha(125);
                    setBackground(backgroundDrawable);
                    break;
                case MotionEvent.ACTION_UP:
                    backgroundDrawable.setAlpha(255);
                    setBackground(backgroundDrawable);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    backgroundDrawable.setAlpha(255);
                    setBackground(backgroundDrawable);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
