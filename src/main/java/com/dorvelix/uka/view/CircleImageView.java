/*
 * Clips the image and the optional label band to a circle inscribed in the view. The canvas is
 * saved before the clip and restored after, so the clip does not affect later drawing. setText
 * stores the label and forces a redraw.
 */
package com.dorvelix.uka.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorvelix.uka.util.DimenUtil;

/**
 * 圆形头像：图片裁成圆形；setText 的文字（如 "已认证"）以半透明底显示在圆的下部。
 */
@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {

    private final Path circlePath = new Path();
    private final Paint labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Centre-crop fills the whole circle, without letterboxing.
        setScaleType(ScaleType.CENTER_CROP);
        labelBackgroundPaint.setColor(Color.parseColor("#80000000"));
        labelTextPaint.setColor(Color.WHITE);
        labelTextPaint.setTextAlign(Paint.Align.CENTER);
        // The label is 10 sp, so it follows the user's font scale.
        labelTextPaint.setTextSize(DimenUtil.sp2px(context, 10));
    }

    /**
     * null or "" removes the label.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius comes from the shorter side, so a non-square view shows the largest circle
        // that fits, centred.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        circlePath.reset();
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW);

        int save = canvas.save();
        canvas.clipPath(circlePath);
        // The image is drawn inside the clip, so the corners outside the circle stay empty.
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(text)) {
            // The band covers the lowest quarter of the circle's height.
            float bandTop = cy + radius / 2;
            // The rectangle is as wide as the circle; the clip trims its corners so that the band
            // follows the curve.
            canvas.drawRect(cx - radius, bandTop, cx + radius, cy + radius, labelBackgroundPaint);
            Paint.FontMetrics metrics = labelTextPaint.getFontMetrics();
            // Centres the text vertically in the band (ascent is negative). Example: with a band
            // from 150 to 200, ascent -10 and descent 3, the baseline is 175 + 3.5 = 178.5.
            float baseline = (bandTop + cy + radius) / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, cx, baseline, labelTextPaint);
        }
        canvas.restoreToCount(save);
    }
}
