/*
 * A Button that dims its background to alpha 125 while pressed and restores 255 on release or
 * cancel, unless setTouch(false) has turned the effect off. setTouch also enables or disables the
 * button, and onTouchEvent always passes the event on to Button, so clicks still work.
 */
package com.dorvelix.uka.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

@SuppressLint("AppCompatCustomView")
public class MyButton extends Button{

    /**
     * Captured during field initialisation, which runs after the Button constructor, so it holds
     * the background from the layout attributes. A background set later is replaced by this one on
     * the next touch.
     */
    Drawable backgroundDrawable = getBackground();
    private boolean isTouch = true;

    public void setTouch(boolean touch) {
        if (!touch){
            this.setEnabled(false);
        }else {
            this.setEnabled(true);
        }
        this.isTouch = touch;
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 没有背景时不做按压效果
        if (isTouch && backgroundDrawable != null){
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // 125 of 255 gives about 49% opacity while the finger is down.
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
