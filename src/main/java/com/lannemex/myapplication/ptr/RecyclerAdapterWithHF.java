/*
 * Shows the header views first and then the wrapped adapter's rows; every position past the
 * headers goes to the inner adapter minus the header count. All headers share one view type and a
 * plain FrameLayout holder, and each header view is moved into that frame when bound. An observer
 * registered in the constructor forwards each change of the inner adapter, with positions offset
 * by the current header count.
 */
package com.lannemex.myapplication.ptr;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and adds header views above its rows. Headers have view type
 * {@link #TYPE_HEADER} (7898); the inner adapter gets its own positions, and its change
 * notifications are passed on, shifted by the headers.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The inner adapter must not use this value as a view type, or its rows would get header
     * holders and be bound as headers.
     */
    public static final int TYPE_HEADER = 7898;

    private final RecyclerView.Adapter mAdapter;
    private final List<View> mHeaders = new ArrayList<>();

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    @SuppressWarnings("unchecked")
    public RecyclerAdapterWithHF(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // The offset is read when each notice arrives, so headers added later also shift later
        // notices.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // notifyItemMoved handles one item, so a block move falls back to a full refresh.
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition + getHeadSize(), toPosition + getHeadSize());
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void addHeader(View view) {
        mHeaders.add(view);
        // The new header's position is its index, which lies before every inner row, so those rows
        // move down by one.
        notifyItemInserted(mHeaders.size() - 1);
    }

    private int getHeadSize() {
        return mHeaders.size();
    }

    private boolean isHeader(int position) {
        return position < mHeaders.size();
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers and 10 rows give 12 positions, and position 2 is inner row 0.
        return mHeaders.size() + mAdapter.getItemCount();
    }

    /** 7898 for a header, else the inner adapter's type. */
    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        return mAdapter.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The view is filled in on bind, since several headers share one type.
            android.widget.FrameLayout frame = new android.widget.FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FixedViewHolder(frame);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            // Headers are looked up by position; a header holder is only made for positions below
            // the header count.
            View view = mHeaders.get(position);
            ViewGroup frame = (ViewGroup) holder.itemView;
            // A view can have only one parent, so the header is removed from any earlier frame (a
            // recycled holder may have held it) before being added here. If it is already in this
            // frame, nothing changes.
            if (view.getParent() != frame) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                frame.removeAllViews();
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // Width always fills the row; height follows the header's own params, or wraps
                // when it has none.
                frame.addView(view, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
            }
            return;
        }
        mAdapter.onBindViewHolder(holder, position - mHeaders.size());
    }
}
