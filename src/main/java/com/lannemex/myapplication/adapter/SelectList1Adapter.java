/*
 * Base of the second- and third-level adapters. Each row shows String.valueOf of its item, so any
 * element type works as long as its toString gives the text; a null item shows "null". The one row
 * whose index equals selectedPosition gets the highlight colour.
 */
package com.lannemex.myapplication.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannemex.myapplication.R;

import java.util.List;

/**
 * 选择分类：一级分类列表。每行显示字典项的名字（toString 即 label），选中行高亮。
 * 进入界面时已默认选中第一项。
 */
public class SelectList1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<?> mDatas;
    LayoutInflater mInflater;
    /**
     * Package-visible so the subclasses can start at -1; at 0 the first row is highlighted until
     * changed.
     */
    int selectedPosition = 0;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.mOnItemClickLitener = listener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public SelectList1Adapter(Context context, List<?> datas) {
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
    }

    /**
     * Only stores the value, so the caller must then notify the adapter for the colours to
     * repaint.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.select_list_item, viewGroup, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The root of select_list_item must itself be a TextView, because itemView is cast
        // directly.
        TextView title = (TextView) holder.itemView;
        title.setText(String.valueOf(mDatas.get(position)));
        title.setTextColor(Color.parseColor(position == selectedPosition ? "#4078FF" : "#333333"));
        // Attached only if a listener exists at bind time; rows bound earlier get no click until
        // they are bound again.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });
        }
    }
}
