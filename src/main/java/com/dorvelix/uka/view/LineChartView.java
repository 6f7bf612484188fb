/*
 * Draws a seven-day income line chart with three series (direct push, group prize and total) over
 * a horizontal baseline, with a colour legend, day-of-month labels and three y-axis labels.
 * setWeekData stores the daily values and the scale top, then invalidates. Each onDraw reads the
 * measured size, and drawLegendAndDates turns the values into pixel coordinates in the point
 * arrays, which drawLines and onTouchEvent then read. A tap near a total point's x selects it, and
 * drawSelectedPoint marks it with its value. The text and the marker share textPaint, so each draw
 * step sets its own colour and alignment.
 */
package com.dorvelix.uka.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorvelix.uka.bean.IncomeDetailBean;
import com.dorvelix.uka.util.DimenUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LineChartView extends View {


    /**
     * Shared by the axis, legend, dates, labels and selection marker; each draw method sets the
     * colour and alignment it needs because the previous step leaves its own settings on this
     * paint.
     */
    public Paint textPaint;
    /**
     * Used only by drawLines; the STROKE style outlines the paths instead of filling them, and
     * drawLines switches its colour for each series.
     */
    public Paint strokePaint;
    /**
     * Pixel size converted from 26dp; besides the text size it sets the baseline offset, the
     * legend circle radius and several label positions.
     */
    private float textSize;
    /**
     * Starting at -10 keeps the radius-10 selection circle off the canvas until a point is selected.
     */
    private float touchX = -10, touchY = -10;
    public int width;
    public int height;
    private String selectedValueText = "";
    private int maxValue=600;
    /**
     * Only maxValue scales the lines; minValue is just printed as the middle y-axis label.
     */
    private int minValue=300;
    /**
     * Index j is plotted above the j-th date label, so index 0 is the earliest day.
     */
    private double[]directPushValues={0,0,0,0,0,0,0};
    private double[]groupPrizeValues={0,0,0,0,0,0,0};
    private double[]totalValues={0,0,0,0,0,0,0};
    /**
     * 直推奖励
     */
    private double[][] directPushPoints = new double[2][7];
    /**
     * 团队分佣
     */
    private double[][] groupPrizePoints = new double[2][7];
    /**
     * 总收入
     */
    private double[][] totalPoints = new double[2][7];

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /** 初始化画图需要用到的到画笔和尺寸数据 */
    private void initPaints(Context context) {
        textSize = DimenUtil.dp2px(getContext(), 26);

        //文字画笔
        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setDither(true);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
        }

        //折线画笔
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setDither(true);
            strokePaint.setAntiAlias(true);
            strokePaint.setStrokeWidth(3f);
            strokePaint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Read on every draw so the chart follows size changes, and all point coordinates below
        // are derived from these.
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // Order matters: drawLegendAndDates fills the point arrays that drawLines reads, and the
        // marker is drawn last so it sits on top of the lines.
        drawAxis(canvas, textPaint);
        drawLegendAndDates(canvas, textPaint);
        drawYAxisLabels(canvas, textPaint);
        drawLines(canvas, textPaint);
        drawSelectedPoint(canvas, textPaint);
    }

    private void drawAxis(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor("#444444"));
        paint.setStrokeWidth(1f);
        paint.setAntiAlias(true);

        // Baseline at y = height*3/4 - textSize (integer division first), running from 98dp to
        // 50dp short of the right edge; a value of 0 plots on this line. With height 1000 and
        // textSize 60 it sits at y 690.
        canvas.drawLine(DimenUtil.dp2px(getContext(), 98),
                height*3/4 - textSize,
                width - DimenUtil.dp2px(getContext(), 50),
                height*3/4 - textSize, paint);
    }

    private void drawLegendAndDates(Canvas canvas, Paint paint) {
        // Legend row near the bottom: the circles at +0, +208dp and +422dp use the same colours as
        // the three series in drawLines, and each label starts 10dp past its circle's right edge.
        final float baseX = DimenUtil.dp2px(getContext(), 98) + textSize / 2;
        final float baseY = height - textSize / 2 - DimenUtil.dp2px(getContext(), 5);
        paint.setColor(Color.parseColor("#EC651A"));
        canvas.drawCircle(baseX, baseY - textSize / 2 + DimenUtil.dp2px(getContext(), 5), textSize / 2, paint);
        paint.setColor(Color.parseColor("#8438A1"));
        canvas.drawCircle(DimenUtil.dp2px(getContext(), 208) + baseX, baseY - textSize / 2 + DimenUtil.dp2px(getContext(), 5), textSize / 2, paint);
        paint.setColor(Color.parseColor("#DD1040"));
        canvas.drawCircle(DimenUtil.dp2px(getContext(), 422) + baseX, baseY - textSize / 2 + DimenUtil.dp2px(getContext(), 5), textSize / 2, paint);

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.parseColor("#6B6B6B"));
        canvas.drawText("直推奖励", baseX + textSize / 2 + DimenUtil.dp2px(getContext(), 10),
                baseY, paint);
        canvas.drawText("团队分佣", baseX + textSize / 2 + DimenUtil.dp2px(getContext(), 218),
                baseY, paint);
        canvas.drawText("总收入", baseX + textSize / 2 + DimenUtil.dp2px(getContext(), 432),
                baseY, paint);

        // Seven points span six gaps: x runs from 125dp to 125dp + 6 × axisInterval = width −
        // 73dp, which stays inside the axis that ends at width − 50dp.
        final float axisInterval = ((float) width - DimenUtil.dp2px(getContext(), 50 + 148)) / 6;
        paint.setTextAlign(Paint.Align.CENTER);
        SimpleDateFormat sdf=new SimpleDateFormat("dd");
        Calendar cal= Calendar .getInstance();
        cal.set(Calendar.YEAR,cal.get(Calendar.YEAR));
        cal.set(Calendar.MONTH,cal.get(Calendar.MONTH));
        // Starts eight days back, and the loop adds a day before each label, so the labels run
        // from seven days ago to yesterday; for example, today the 10th gives 03 to 09. Calendar's
        // lenient default rolls a day below 1 into the previous month.
        cal.set(Calendar.DATE,cal.get(Calendar.DATE)-8);
        for (int j = 0; j < 7; j++) {
            directPushPoints[0][j] = DimenUtil.dp2px(getContext(), 50 + 75) + j * axisInterval;
            groupPrizePoints[0][j] = DimenUtil.dp2px(getContext(), 50 + 75) + j * axisInterval;
            totalPoints[0][j] = DimenUtil.dp2px(getContext(), 50 + 75) + j * axisInterval;
            // y = baseline − value/maxValue × (height/2 − textSize), so a value equal to maxValue
            // lands at about height/4, level with the max label. With height 1000, textSize 60,
            // maxValue 600 and value 300: 690 − 0.5 × 440 = 470. Values above maxValue rise above
            // height/4, and negative values fall below the baseline.
            directPushPoints[1][j] = height*3/4 - textSize-directPushValues[j]/(maxValue)*(height/2-textSize);
            groupPrizePoints[1][j] = height*3/4 - textSize-groupPrizeValues[j]/(maxValue)*(height/2-textSize);
            totalPoints[1][j] = height*3/4 - textSize-totalValues[j]/(maxValue)*(height/2-textSize);
            cal.set(Calendar.YEAR,cal.get(Calendar.YEAR));
            cal.set(Calendar.MONTH,cal.get(Calendar.MONTH));
            cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);

            // The "dd" pattern prints only the day of the month, centred under each point.
            canvas.drawText(sdf.format(cal.getTime()), DimenUtil.dp2px(getContext(), 50 + 75) + j * axisInterval,
                    height*3/4 + textSize / 2, paint);
        }
    }

    private void drawYAxisLabels(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("收入（元）", DimenUtil.dp2px(getContext(), 24),
                paint.getTextSize() + DimenUtil.sp2px(getContext(), 10),
                paint);
        // The max label sits at height/4, the minValue label at height/2 and 0 near the baseline;
        // these positions are fixed and don't move with the data.
        canvas.drawText(maxValue+"", DimenUtil.dp2px(getContext(), 24),
                height / 4 + paint.getTextSize() / 2, paint);
        canvas.drawText(minValue+"", DimenUtil.dp2px(getContext(), 24),
                height / 4 * 2 , paint);
        canvas.drawText("0", DimenUtil.dp2px(getContext(), 24),
                height - height / 4 - paint.getTextSize() / 2, paint);
    }

    private void drawLines(Canvas canvas, Paint paint) {
        // One Path is reused for all three series; reset between them stops a series from being
        // redrawn in the next colour. Total is drawn last, so it lies on top where lines overlap.
        Path path = new Path();


        strokePaint.setColor(Color.parseColor("#EC651A"));

        path.moveTo((float) directPushPoints[0][0], (float) directPushPoints[1][0]);
        for (int i = 1; i < 7; i++) {
            path.lineTo((float) directPushPoints[0][i], (float) directPushPoints[1][i]);
        }
        canvas.drawPath(path, strokePaint);


        strokePaint.setColor(Color.parseColor("#8438A1"));
        path.reset();
        path.moveTo((float) groupPrizePoints[0][0], (float) groupPrizePoints[1][0]);
        for (int i = 1; i < 7; i++) {
            path.lineTo((float) groupPrizePoints[0][i], (float) groupPrizePoints[1][i]);
        }
        canvas.drawPath(path, strokePaint);


        strokePaint.setColor(Color.parseColor("#DD1040"));
        path.reset();
        path.moveTo((float) totalPoints[0][0], (float) totalPoints[1][0]);
        for (int i = 1; i < 7; i++) {
            path.lineTo((float) totalPoints[0][i], (float) totalPoints[1][i]);
        }
        canvas.drawPath(path, strokePaint);
    }

    private void drawSelectedPoint(Canvas canvas, Paint paint) {
        paint.setColor(Color.parseColor("#DD1040"));
        canvas.drawCircle(touchX, touchY, 10, paint);

        // The value text is drawn centred, 25dp above the marker, and only once a tap has set it.
        if (!TextUtils.isEmpty(selectedValueText)) {


            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(
                    selectedValueText,
                            touchX,
                    touchY - DimenUtil.dp2px(getContext(), 25),
                    paint);
        }
    }

    /**
     * Only ACTION_DOWN selects. The first total point within 40dp horizontally wins, scanning left
     * to right, and vertical position is ignored. A tap near no point keeps the selection.
     * Returning true consumes every event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                float x = event.getX();

                //判断当前触摸的是哪个点
                for (int i = 0; i < 7; i++) {
                    // The tolerance is 40dp on each side of a point's x. When axisInterval is
                    // under 80dp the zones overlap, and the lower index takes the overlap.
                    if (Math.abs(totalPoints[0][i] - x) < DimenUtil.dp2px(getContext(), 40)) {
                        // Stores pixel coordinates and text, not an index, so a later setWeekData
                        // call or size change leaves the marker where it was until the next tap.
                        touchX = (float) totalPoints[0][i];
                        touchY = (float) totalPoints[1][i];
                        // String.valueOf on a double always prints a decimal point, so 120 shows
                        // as "120.0".
                        selectedValueText = String.valueOf(totalValues[i]);
                        invalidate();
                        break;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Values are parsed as double and truncated, so "599.9" gives 599, and one that truncates to 0
     * ("0", "0.00") falls back to 600 or 300. More than seven info entries throws
     * ArrayIndexOutOfBoundsException. With fewer, the remaining days keep their earlier values.
     */
    public void setWeekData(IncomeDetailBean.WeekBean weekBean){
        maxValue=Double.valueOf(weekBean.getIncMax()).intValue()==0?600:Double.valueOf(weekBean.getIncMax()).intValue();
        minValue=Double.valueOf(weekBean.getIncMin()).intValue()==0?300:Double.valueOf(weekBean.getIncMin()).intValue();
        for (int k=0;k<weekBean.getInfo().size();k++){
            // A null or non-numeric string makes parseDouble throw midway, after maxValue,
            // minValue and the earlier days have already been updated.
            directPushValues[k]= Double.parseDouble(weekBean.getInfo().get(k).getDirectPush());
            groupPrizeValues[k]= Double.parseDouble(weekBean.getInfo().get(k).getGroupPrize());
            totalValues[k]= Double.parseDouble(weekBean.getInfo().get(k).getTotal());
        }
        // The redraw recomputes the point arrays from the new values and scale.
        invalidate();
    }
}
