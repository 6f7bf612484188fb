// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (not served by any registry
// here): one layout per item bound through convert, plus a header item (all header views in one
// vertical layout), an empty view, a load-more footer and item / child click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;
    private static final int EMPTY_VIEW = 0x555;

    private static final int LOAD_DEFAULT = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    private boolean loadMoreEnable;
    private int loadMoreStatus = LOAD_DEFAULT;
    private RequestLoadMoreListener loadMoreListener;
    private TextView footerView;
    private OnItemClickListener itemClickListener;
    private OnItemChildClickListener itemChildClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadMoreStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    /** Removes the item at this data position (headers not counted). */
    public void remove(int position) {
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            // The whole list is refreshed here; the library notifies only the removed row, offset
            // by the header count, so its removal is animated.
            notifyDataSetChanged();
        }
    }

    public void addHeaderView(View header) {
        addHeaderView(header, -1);
    }

    /** index: place among the header views; out of range appends. */
    public void addHeaderView(View header, int index) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        detach(header);
        int count = headerLayout.getChildCount();
        if (index < 0 || index > count) {
            index = count;
        }
        headerLayout.addView(header, index);
        if (count == 0) {
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View header) {
        if (headerLayout == null || header == null || header.getParent() != headerLayout) {
            return;
        }
        headerLayout.removeView(header);
        if (headerLayout.getChildCount() == 0) {
            notifyDataSetChanged();
        }
    }

    /** Shown in place of the items while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        boolean shown = footerShown();
        loadMoreEnable = true;
        loadMoreStatus = LOAD_DEFAULT;
        if (shown != footerShown()) {
            notifyDataSetChanged();
        }
    }

    /** Enabling also resets the footer, so a new list can load more again. */
    public void setEnableLoadMore(boolean enable) {
        boolean shown = footerShown();
        loadMoreEnable = enable;
        if (enable) {
            setLoadMoreStatus(LOAD_DEFAULT);
        }
        if (shown != footerShown()) {
            notifyDataSetChanged();
        }
    }

    /** The page arrived; the next bind of the footer asks for another. */
    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_DEFAULT);
    }

    /** No more pages. */
    public void loadMoreEnd() {
        setLoadMoreStatus(LOAD_END);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    /** Item animations are not played by this stand-in. */
    public void openLoadAnimation() {
    }

    /**
     * The count is ignored here; in the library it sets how many leading items are shown without
     * the load animation.
     */
    public void setNotDoAnimationCount(int count) {
    }

    OnItemChildClickListener childClickListener() {
        return itemChildClickListener;
    }

    int headerCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean emptyShown() {
        return emptyLayout != null && mData.isEmpty();
    }

    private boolean footerShown() {
        return loadMoreListener != null && loadMoreEnable && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // With an empty view set and no data, the header row still counts here, so headers and the
        // empty view show together; the library by default counts only the empty view unless
        // setHeaderAndEmpty(true) is called.
        return headerCount() + (emptyShown() ? 1 : mData.size()) + (footerShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int p = position - headerCount();
        if (p < 0) {
            return HEADER_VIEW;
        }
        if (emptyShown()) {
            return EMPTY_VIEW;
        }
        return p < mData.size() ? itemViewType(p) : LOADING_VIEW;
    }

    /** The view type of the item at this data position. */
    int itemViewType(int dataPosition) {
        return 0;
    }

    int layoutIdForType(int viewType) {
        return mLayoutResId;
    }

    void dispatchConvert(K holder, T item) {
        convert(holder, item);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = detach(headerLayout);
                break;
            case EMPTY_VIEW:
                view = detach(emptyLayout);
                break;
            case LOADING_VIEW:
                // The footer here is a plain TextView that shows only the status text; the
                // library's default footer inflates a layout with a progress bar and separate
                // loading, failed and end views.
                TextView footer = new TextView(mContext);
                int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
                footer.setPadding(pad, pad, pad, pad);
                footer.setGravity(Gravity.CENTER);
                footer.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view = footer;
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(layoutIdForType(viewType), parent, false);
                break;
        }
        @SuppressWarnings("unchecked")
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType != HEADER_VIEW && viewType != EMPTY_VIEW && viewType != LOADING_VIEW) {
            view.setOnClickListener(v -> {
                int position = holder.getLayoutPosition() - headerCount();
                if (itemClickListener != null && position >= 0 && position < mData.size()) {
                    itemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                footerView = (TextView) holder.itemView;
                setLoadMoreStatus(loadMoreStatus);
                if (loadMoreStatus == LOAD_DEFAULT && loadMoreEnable && loadMoreListener != null) {
                    // The footer came into view: ask for the next page, outside the layout pass.
                    setLoadMoreStatus(LOAD_LOADING);
                    handler.post(() -> {
                        if (loadMoreEnable && loadMoreListener != null) {
                            loadMoreListener.onLoadMoreRequested();
                        } else {
                            setLoadMoreStatus(LOAD_DEFAULT);
                        }
                    });
                }
                break;
            default:
                dispatchConvert(holder, mData.get(position - headerCount()));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // Header, empty view and footer take a whole row.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == HEADER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW
                            ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        if (footerView != null) {
            footerView.setText(status == LOAD_LOADING ? "正在加载..."
                    : status == LOAD_END ? "没有更多了" : "");
        }
    }

    /** A view goes into one parent at a time. */
    private static View detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
