/*
 * A TextView that changes its text colour during a press by adding 0x7F000000 to the colour read
 * at construction, and restores that colour on release or cancel. The event always continues to
 * TextView, so clicks work as usual.
 */
package com.dorvelix.uka.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView{
    int cacheBackgroundColor=getDrawingCacheBackgroundColor();
    /**
     * Read once after the TextView constructor, so a text colour set later is overwritten by this
     * one on the next touch.
     */
    int color=getCurrentTextColor();
    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // This is plain int addition: an opaque 0xFF333333 plus 0x7F000000 wraps to
                // 0x7E333333, alpha 126 of 255.
                setTextColor(color+(0x7F000000));
                break;
            case MotionEvent.ACTION_UP:
                setTextColor(color);

                break;
            case MotionEvent.ACTION_CANCEL:
                setTextColor(color);

                break;
        }
        return super.onTouchEvent(event);
    }
}
