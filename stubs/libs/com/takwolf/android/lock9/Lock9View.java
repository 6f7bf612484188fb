// Stand-in for Lock9View (not served by any registry here): a 3x3 gesture-lock grid; dragging over
// dots joins their numbers 1-9 (each once) and lifting the finger reports the pattern.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends View {

    public interface CallBack {
        void onFinish(String password);
    }

    private CallBack callBack;
    private final List<Integer> chosen = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX = -1;
    private float touchY = -1;

    public Lock9View(Context context) {
        this(context, null);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library, which reads node images and line colour from XML attributes, this stub
     * ignores attrs and always draws grey and blue circles and blue lines.
     */
    public Lock9View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(0xFF3F9FFF);
        linePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private float cellW() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellH() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int index) {
        return getPaddingLeft() + cellW() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        return getPaddingTop() + cellH() * (index / 3 + 0.5f);
    }

    private float radius() {
        return Math.min(cellW(), cellH()) / 6f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 1; i < chosen.size(); i++) {
            int from = chosen.get(i - 1) - 1;
            int to = chosen.get(i) - 1;
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        if (!chosen.isEmpty() && touchX >= 0) {
            int last = chosen.get(chosen.size() - 1) - 1;
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            dotPaint.setColor(chosen.contains(i + 1) ? 0xFF3F9FFF : Color.LTGRAY);
            canvas.drawCircle(centerX(i), centerY(i), radius(), dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                chosen.clear();
                // fall through
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                hit(touchX, touchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                hit(event.getX(), event.getY());
                finish();
                return true;
            case MotionEvent.ACTION_CANCEL:
                chosen.clear();
                touchX = touchY = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** Adds the dot under (x, y), if any, unless it is already in the pattern. */
    private void hit(float x, float y) {
        float r = Math.min(cellW(), cellH()) / 3f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= r * r && !chosen.contains(i + 1)) {
                chosen.add(i + 1);
                return;
            }
        }
    }

    private void finish() {
        StringBuilder pattern = new StringBuilder();
        for (int n : chosen) {
            pattern.append(n);
        }
        chosen.clear();
        touchX = touchY = -1;
        invalidate();
        if (pattern.length() > 0 && callBack != null) {
            callBack.onFinish(pattern.toString());
        }
    }
}
