/*
 * setData parses the two amounts and the total from a TodayBean and asks for a redraw. onDraw fits
 * a square ring into the padded area, splits it in proportion to direct and team, and draws the
 * total and its label in the centre. Amounts never go below 0, so the sweeps always stay between 0
 * and 360 degrees.
 */
package com.dorvelix.uka.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dorvelix.uka.bean.IncomeDetailBean;
import com.dorvelix.uka.util.DimenUtil;

/**
 * Today's income as a ring: the direct-push share and the team share in the legend colours of
 * LineChartView, with today's total in the middle. An empty day shows a grey ring.
 */
public class ChartView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * The stroke is 16 dp; the ring is drawn along the middle of the stroke.
     */
    private float ringWidth;

    private double direct;
    private double team;
    /**
     * Shown as given, without number formatting.
     */
    private String total = "0";

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = DimenUtil.dp2px(context, 16);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Amounts that are empty or not numbers count as 0.
     */
    public void setData(IncomeDetailBean.TodayBean todayBean) {
        direct = parse(todayBean.getDirect());
        team = parse(todayBean.getTeam());
        total = TextUtils.isEmpty(todayBean.getTodayMeter()) ? "0" : todayBean.getTodayMeter();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke straddles the arc, so subtracting a full stroke width keeps its outer edge
        // inside the view. Example: a 200 px square with a 48 px stroke gives size 152, so the
        // outer edge is at radius 76 + 24 = 100.
        float size = Math.min(width, height) - ringWidth;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        ringRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);

        double sum = direct + team;
        // When both amounts are 0, nothing can be divided, so a single grey ring is drawn.
        if (sum <= 0) {
            ringPaint.setColor(Color.parseColor("#E5E5E5"));
            canvas.drawArc(ringRect, 0, 360, false, ringPaint);
        } else {
            // Starts at 12 o'clock, clockwise: direct push first, then team.
            float directSweep = (float) (360 * direct / sum);
            ringPaint.setColor(Color.parseColor("#EC651A"));
            canvas.drawArc(ringRect, -90, directSweep, false, ringPaint);
            ringPaint.setColor(Color.parseColor("#8438A1"));
            // The team arc takes the rest of the circle, so the two arcs always close the ring.
            canvas.drawArc(ringRect, -90 + directSweep, 360 - directSweep, false, ringPaint);
        }

        // The total's text size is a sixth of the ring diameter, and the label underneath is half
        // of that.
        float valueSize = size / 6;
        textPaint.setTextSize(valueSize);
        textPaint.setColor(Color.parseColor("#DD1040"));
        // The y argument is the text baseline, so the total sits just above the centre and the
        // label one value-size below it.
        canvas.drawText(total, cx, cy, textPaint);
        textPaint.setTextSize(valueSize / 2);
        textPaint.setColor(Color.parseColor("#6B6B6B"));
        canvas.drawText("今日收益（元）", cx, cy + valueSize, textPaint);
    }

    private static double parse(String value) {
        try {
            // Negative amounts are raised to 0.
            return Math.max(0, Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
