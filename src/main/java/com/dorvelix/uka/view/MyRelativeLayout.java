/*
 * A relative layout that dims its own background to alpha 125 during a press and restores 255 on
 * release or cancel. setTouch switches both the enabled state and the effect, and the event is
 * always passed on to the parent class.
 */
package com.dorvelix.uka.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zhy.autolayout.AutoRelativeLayout;

public class MyRelativeLayout extends AutoRelativeLayout {

    /**
     * Captured after the superclass constructor, so it is the background from the layout
     * attributes. A background set later is replaced by this one on the next touch.
     */
    Drawable backgroundDrawable=getBackground();
    private boolean isTouch=true;

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * true enables the view and the press dimming, and false turns off both.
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

            // Alpha 125 of 255 while pressed. Cancel restores 255 as well as up, so the dim state
            // never lingers. mutate keeps other views that use the same resource from dimming.
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // mutate returns this same drawable, so the field and the up and cancel
                    // branches keep acting on the object that was dimmed.
                    backgroundDrawable.mutate().setAlpha(125);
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
