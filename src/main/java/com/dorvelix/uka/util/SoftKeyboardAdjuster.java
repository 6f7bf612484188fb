/*
 * Shrinks an Activity's first content child when the soft keyboard covers part of the window, and
 * restores it afterward. assistActivity builds an instance that registers a global layout listener
 * on that child, and the listener keeps the instance alive. The first layout pass records the full
 * height. Each later pass compares the visible display frame with the root view height and sets
 * the child's layout height to the visible part or back to the full height.
 */
package com.dorvelix.uka.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardAdjuster {

    private int previousHeight;
    private int fullHeight;
    private int translucentOffset;
    private boolean firstLayout = true;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;

    /**
     * 为活动添加软键盘弹出时的内容高度调整
     */
    public static void assistActivity(Activity activity) {
        new SoftKeyboardAdjuster(activity);
    }

    private SoftKeyboardAdjuster(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    fullHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustContentHeight();
            }
        });
        // Fetched before any layout pass runs, so it is ready when the listener first fires; the
        // cast holds because the content parent is a FrameLayout.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        // Acting only on a change stops a loop: requestLayout triggers another layout pass, which
        // then sees the same visible height.
        if (visibleHeight != previousHeight) {
            int rootViewHeight = contentView.getRootView().getHeight() - 50;
            int heightDifference = rootViewHeight - visibleHeight;
            // 高度差大于1/4时视为键盘弹出
            if (heightDifference > rootViewHeight / 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = rootViewHeight - heightDifference + translucentOffset;
                } else {
                    contentParams.height = rootViewHeight - heightDifference;
                }
            } else {
                contentParams.height = fullHeight;
            }
            contentView.requestLayout();
            previousHeight = visibleHeight;
        }
    }

    private int getVisibleHeight() {
        Rect visibleFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleFrame);
        return visibleFrame.bottom - visibleFrame.top;
    }
}
