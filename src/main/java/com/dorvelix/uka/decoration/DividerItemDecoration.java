/*
 * Draws a one-pixel divider after every item of a RecyclerView except the last. getItemOffsets
 * reserves a gap below each item in a vertical list, or to its right otherwise, and onDraw paints
 * a rectangle into exactly that gap. Both methods must apply the same skip rule; otherwise lines
 * would cover item content or gaps would be left empty.
 */
package com.dorvelix.uka.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：相邻两项之间一条 1px 的浅灰线。orientation 同 LinearLayoutManager（1 = 竖直列表）。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Used both for the reserved offset and for the drawn thickness, in pixels, so changing it
     * keeps the two in step.
     */
    private static final int DIVIDER_SIZE = 1;

    private final int orientation;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(Color.parseColor("#E5E5E5"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Skips items with no adapter position and the last item. With 5 items, positions 0 to 3
        // get a 1px offset and position 4 gets none; with 0 items the bound is -1, so no item gets
        // an offset.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, DIVIDER_SIZE);
        } else {
            outRect.set(0, 0, DIVIDER_SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Visits only the children currently laid out, so the work grows with the visible items
        // rather than with the adapter size.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts just past the child's bottom margin, where getItemOffsets put the gap,
                // and spans the parent's width minus its left and right padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + DIVIDER_SIZE, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(),
                        left + DIVIDER_SIZE, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
