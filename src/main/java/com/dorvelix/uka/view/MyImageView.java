package com.dorvelix.uka.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class MyImageView extends ImageView{

    /**
     * Captured after super(...) returns, so it is the drawable from the layout attributes, and
     * taken again at each touch, so an image set later is the one dimmed and shown.
     */
    Drawable imageDrawable = getDrawable();

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no image there is nothing to dim, and super still handles the touch and clicks.
        imageDrawable=getDrawable();
        if (imageDrawable==null){
            return super.onTouchEvent(event);
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                imageDrawable.setAlpha(125);
                break;
            case MotionEvent.ACTION_UP:
                imageDrawable.setAlpha(255);

                break;
            case MotionEvent.ACTION_CANCEL:
                imageDrawable.setAlpha(255);

                break;
        }
        // Re-applies the same drawable after every event, moves included.
        setImageDrawable(imageDrawable);
        return super.onTouchEvent(event);
    }
}
