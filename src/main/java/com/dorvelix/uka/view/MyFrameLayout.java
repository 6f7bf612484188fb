/*
 * A frame layout that, while pressed, shows a plain colour drawable made from the view's solid
 * colour plus 0x20000000, and puts back the earlier background on release or cancel. The event
 * always goes on to the parent class afterwards.
 */
package com.dorvelix.uka.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zhy.autolayout.AutoFrameLayout;

public class MyFrameLayout extends AutoFrameLayout{
    /**
     * Read once, after the superclass constructor. getSolidColor returns 0 unless a subclass
     * overrides it, which makes the press colour 0x20000000, black at alpha 0x20 (32 of 255).
     */
    int color=getSolidColor();
    /**
     * The background in use when a press starts, put back when it ends. The press colour is a new
     * drawable, so this one keeps its colour.
     */
    Drawable background;
    public MyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                background=getBackground();
                setBackground(new ColorDrawable(color+(0x20000000)));
                break;
            case MotionEvent.ACTION_UP:
                // Restores whatever ACTION_DOWN stored; before any down this field is still null.
                setBackground(background);

                break;
            case MotionEvent.ACTION_CANCEL:
                setBackground(background);

                break;
        }
        return super.onTouchEvent(event);
    }

}
