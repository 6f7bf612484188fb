/*
 * A ViewFlipper that cycles through a list of views, flipping every 5000ms with the marquee in and
 * out animations from resources. setViews replaces the children, gives each one a click listener
 * that reports its position and view to the listener from setOnItemClickListener, and starts
 * flipping when there is more than one view. The listener is read at click time, so it can be set
 * before or after setViews.
 */
package com.dorvelix.uka.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.dorvelix.uka.R;

import java.util.List;

public class UPMarqueeView extends ViewFlipper {

    private Context mContext;
    private OnMarqueeClickListener onItemClickListener;
    /**
     * False and never changed in this class, so the animations keep the durations from their
     * resource files and animDuration is not applied.
     */
    private boolean useCustomDuration = false;
    private int flipInterval = 5000;//自动轮播时间/ms
    private int animDuration = 2000;//动画时长/ms

    /**
     * 点击监听器
     */
    public interface OnMarqueeClickListener {
        void onItemClick(int position, View textView);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * 初始化
     *
     * @param context  上下文
     * @param attrs 自定义属性attrs
     * @param defStyleAttr 默认风格
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        setFlipInterval(flipInterval);
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (useCustomDuration)
            animIn.setDuration(animDuration);
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (useCustomDuration)
            animOut.setDuration(animDuration);
        setOutAnimation(animOut);
    }

    /**
     * 设置循环滚动的View数组
     * @param views 需要添加的Views
     */
    public void setViews(final List<View> views) {
        // A null or empty list returns before removeAllViews, so the current children and any
        // flipping stay as they are.
        if (views == null || views.size() == 0) return;
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // position is captured for each view, so every click reports the index the view had in
            // this list.
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position
                                , views.get(position));
                    }
                }
            });
            //子View已有父容器时，先清空该父容器
            ViewGroup parent = (ViewGroup) views.get(i).getParent();
            // addView throws if the child already has a parent, so the old parent is emptied
            // first; this removes all of that parent's children, not just this view.
            if (parent != null) {
                parent.removeAllViews();
            }
            addView(views.get(i));
        }
        // A single view is added but never flipped, and stops an earlier list's flipping.
        if (views.size() != 1) {
            startFlipping();//开始轮播
        } else {
            stopFlipping();
        }
    }


    /**
     * 设置监听回调事件
     * @param onItemClickListener 监听回调
     */
    public void setOnItemClickListener(OnMarqueeClickListener onItemClickListener) {
        // Stored without a null check; null simply makes clicks report nothing.
        this.onItemClickListener = onItemClickListener;
    }
}
