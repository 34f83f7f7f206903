/*
 * Lists order items in a RecyclerView, and the constructor's index sets how each row looks. With
 * index 1 the row shows the payment time and hides the status area; with any other value it shows
 * the submission time and the status area. onCreateViewHolder caches the views of order_list_item,
 * including separate cancel and pay views. onBindViewHolder routes taps on the row, cancel and pay
 * to the three methods of one ItemTouchListener.
 */
package com.lannemex.myapplication.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.OrderBean;

import java.util.List;

public class OrderFragmentNoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    private List<OrderBean.DataBean.ItemsBean> mDatas;
    /**
     * Mode flag read on every bind; only the value 1 is treated specially.
     */
    private int index;

    /**
     * The list and the mode are fixed for the adapter's lifetime; a different index needs a new
     * adapter.
     */
    public OrderFragmentNoAdapter(Context context, List<OrderBean.DataBean.ItemsBean> mDatas, int index) {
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
        View view = mInflater.inflate(R.layout.order_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_img = (ImageView) view.findViewById(R.id.iv_image);
        viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
        viewHolder.lay_status = (RelativeLayout) view.findViewById(R.id.lay_status);

        viewHolder.price_1 = (TextView) view.findViewById(R.id.price_1);

        viewHolder.lay_cancel = (TextView) view.findViewById(R.id.lay_cancel);
        viewHolder.lay_pay = (TextView) view.findViewById(R.id.lay_pay);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;
        TextView tv_title;
        TextView tv_time;
        RelativeLayout lay_status;

        TextView price_1;

        TextView lay_cancel,lay_pay;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        OrderBean.DataBean.ItemsBean item = mDatas.get(position);
        viewHolder.tv_title.setText(item.getGoodsName());
        // For example, index 1 gives "付款时间：" followed by the payment time, and index 0 gives
        // "提交时间：" followed by the add time.
        viewHolder.tv_time.setText(index == 1 ? "付款时间：" + item.getPayTime() : "提交时间：" +item.getAddTime());
        // Visibility is set on every bind in both cases, so recycled rows follow the current mode.
        viewHolder.lay_status.setVisibility(index == 1 ? View.GONE : View.VISIBLE);
        // Appending "" formats the money value as text for setText.
        viewHolder.price_1.setText(item.getTotalMoney()+"");

        // All three click handlers are attached only when a listener exists at bind time. Without
        // one, the cancel and pay views do nothing.
        if (mItemTouchListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemTouchListener.onItemClick(viewHolder.itemView, position);
                }
            });

            viewHolder.lay_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel and pay callbacks get only the position; the caller looks up the
                    // item in its own list.
                    mItemTouchListener.onCancelClick(position);
                }
            });

            viewHolder.lay_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemTouchListener.onPayClick(position);
                }
            });
        }
    }

    /**
     * A single callback object handles taps on the row, the cancel view and the pay view.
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
