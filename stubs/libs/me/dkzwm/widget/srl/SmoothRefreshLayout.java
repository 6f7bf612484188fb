// Stand-in for SmoothRefreshLayout (not served by any registry here): a layout that fills its
// content child, starts a refresh (listener onRefreshBegin(true)) on auto-refresh or a pull-down,
// and ends it on refreshComplete.
package me.dkzwm.widget.srl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SmoothRefreshLayout extends ViewGroup {

    /**
     * The library calls onRefreshBegin(false) to start a load-more when the content is pulled up
     * at its end; this stub has no footer or load-more, so it only ever passes true.
     */
    public interface OnRefreshListener {
        void onRefreshBegin(boolean isRefresh);
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    /** Pull distance (px) that starts a refresh. */
    private final float triggerDistance;
    private float downY;
    private boolean dragging;

    // Configuration values; this stand-in only stores them.
    private boolean esFlag, eAFlag, eBFlag, eCFlag, eDFlag, eyFlag;
    private int pEValue;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void autoRefresh() {
        autoRefresh(true);
    }

    /**
     * Marks the layout refreshing and calls the listener from the main looper,
     * after the caller's own setup. Ignored while a refresh is running.
     */
    public void autoRefresh(boolean atOnce) {
        if (refreshing || listener == null) {
            return;
        }
        refreshing = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onRefreshBegin(true);
            }
        });
    }

    public void refreshComplete() {
        refreshing = false;
        settle();
    }

    public void es(boolean b) {
        esFlag = b;
    }

    public void eA(boolean b) {
        eAFlag = b;
    }

    public void eB(boolean b) {
        eBFlag = b;
    }

    public void eC(boolean b) {
        eCFlag = b;
    }

    public void eD(boolean b) {
        eDFlag = b;
    }

    public void ey(boolean b) {
        eyFlag = b;
    }

    public void pE(int value) {
        pEValue = value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxW = 0;
        int maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxW = Math.max(maxW, child.getMeasuredWidth());
                maxH = Math.max(maxH, child.getMeasuredHeight());
            }
        }
        int w = resolveSize(maxW + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(maxH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        // The content fills the layout.
        int cw = Math.max(0, w - getPaddingLeft() - getPaddingRight());
        int ch = Math.max(0, h - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }

    private boolean canPull() {
        if (!isEnabled() || refreshing || listener == null || getChildCount() == 0) {
            return false;
        }
        // Only when the content is scrolled to its top.
        return !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                if (dragging && getChildCount() > 0) {
                    getChildAt(0).setTranslationY(Math.max(0, (ev.getY() - downY) / 2));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean start = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (ev.getY() - downY) / 2 >= triggerDistance && canPull();
                    settle();
                    if (start) {
                        refreshing = true;
                        listener.onRefreshBegin(true);
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    private void settle() {
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationY(0);
        }
    }
}
