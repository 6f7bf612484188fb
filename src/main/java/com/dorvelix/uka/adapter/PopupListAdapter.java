/*
 * Fills the list inside a popup with one text row per string. Each row except the last shows a
 * divider line, and a tap on any row is passed to the PopupItemClickListener with the row's
 * current adapter position. RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand
 * the work to createItemViewHolder and bindItem.
 */
package com.dorvelix.uka.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvelix.uka.R;
import com.dorvelix.uka.util.PopupHelper.PopupItemClickListener;

import java.util.List;

public class PopupListAdapter extends RecyclerView.Adapter<PopupListAdapter.PopupViewHolder> {

    Context context;
    private List<String> list;
    private PopupItemClickListener listener;
    private PopupWindow popupWindow;

    private int COUNT = 4;

    public PopupListAdapter(Context context, List<String> list, PopupItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public PopupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(PopupViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * The inflated row's layout params are replaced so that it fills the parent's width and wraps
     * its height. AutoUtils.auto then adapts the view's sizes for the screen before it is wrapped
     * in a holder.
     */
    public PopupViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_list_layout, parent, false);
         view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        com.zhy.autolayout.utils.AutoUtils.auto(view);
        return new PopupViewHolder(view);
    }

    public void bindItem(final PopupViewHolder holder, final int position) {
        holder.nameText.setText(list.get(position));
        // Every row except the last shows its divider. With three strings, positions 0 and 1 show
        // it and position 2 hides it. Both branches are needed because holders are recycled.
        if (position < list.size() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // The click guard compares the position captured at bind time with the list's current
        // size. The listener, however, receives holder.getAdapterPosition(), so it sees where the
        // row is now rather than where it was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < list.size()) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the name text and the divider once, when the holder is created, so that binding
     * only sets values on them.
     */
    class PopupViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private View divider;

        public PopupViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.popupwindow_list_name);
            divider = itemView.findViewById(R.id.popupwindow_list_line);
        }

    }

}
