/*
 * Clips the whole image drawing to a rounded rectangle the size of the view, with an 8 dp corner
 * radius fixed at construction. The canvas is saved and restored around the clip, so it only
 * affects this view's own drawing.
 */
package com.dorvelix.uka.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorvelix.uka.util.DimenUtil;

/**
 * 圆角图片（证件照、银行卡照片）：四角按 8dp 圆角裁剪。
 */
@SuppressLint("AppCompatCustomView")
public class XCRoundRectImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted once to whole pixels using the display density.
        radius = DimenUtil.dp2px(context, 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw, so the clip follows any change in the view's size.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        // ImageView draws the drawable under the clip, which rounds the corners without changing
        // the bitmap.
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
