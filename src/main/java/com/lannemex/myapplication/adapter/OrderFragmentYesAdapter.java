/*
 * Lists order items with the order_yes_list_item layout, showing only the goods name, a time and
 * the total money. The constructor's index picks the time label: 1 shows the payment time and any
 * other value shows the submission time. Clicks on a row go to the ItemTouchListener's onItemClick
 * with the bound position.
 */
package com.lannemex.myapplication.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.OrderBean;

import java.util.List;

public class OrderFragmentYesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    private List<OrderBean.DataBean.ItemsBean> mDatas;
    private int index;

    /**
     * Stores the list by reference and a fixed index; the caller must notify the adapter after
     * changing the list.
     */
    public OrderFragmentYesAdapter(Context context, List<OrderBean.DataBean.ItemsBean> mDatas, int index) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = mDatas;
        this.index = index;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.order_yes_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        viewHolder.price_1 = (TextView) view.findViewById(R.id.price_1);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_time,price_1;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        OrderBean.DataBean.ItemsBean item = mDatas.get(position);
        viewHolder.tv_title.setText(item.getGoodsName());
        // For example, index 1 shows "付款时间：" followed by the payment time; any other value shows
        // "提交时间：" followed by the add time.
        viewHolder.tv_time.setText(index == 1 ? "付款时间：" + item.getPayTime() : "提交时间：" +item.getAddTime());
        // Appending "" turns the money value into text for setText.
        viewHolder.price_1.setText(item.getTotalMoney()+"");

        // The listener is read when the row is bound, so rows bound before it is set get no click
        // handler.
        if (mItemTouchListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemTouchListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    /**
     * Of the three callbacks, this adapter calls only onItemClick, but implementers must still
     * provide all three methods.
     */
    public interface ItemTouchListener {
        void onItemClick(View view, int position);

        void onCancelClick(int position);

        void onPayClick(int position);
    }

    private ItemTouchListener mItemTouchListener;

    public void setOnItemTouchListener(ItemTouchListener mItemTouchListener) {
        this.mItemTouchListener = mItemTouchListener;
    }

}
