/*
 * Shows the user's classes in a RecyclerView using data binding for the rows. onCreateViewHolder
 * inflates mine_class_list_item into a generated binding held by BaseViewHolder, and
 * onBindViewHolder casts it back to fill title, start date, class hours and teaching mode. The
 * list passed to the constructor is kept by reference, so the row count follows its current size.
 * Row taps are forwarded to the listener only if it was set before the row is bound.
 */
package com.lannemex.myapplication.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.base.BaseViewHolder;
import com.lannemex.myapplication.bean.ClassBean;
import com.lannemex.myapplication.databinding.MineClassListItemBinding;

import java.util.List;

public class MineClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<ClassBean.DataBean> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public MineClassListAdapter(Context context, List<ClassBean.DataBean> mDatas) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the parent's context, not the stored mInflater, with attachToRoot false
        // so RecyclerView adds the row itself.
        final MineClassListItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.mine_class_list_item, parent, false);
        return new BaseViewHolder(binding);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast works only because onCreateViewHolder always wraps a MineClassListItemBinding
        // in a BaseViewHolder.
        final MineClassListItemBinding binding = (MineClassListItemBinding) ((BaseViewHolder) viewHolder).binding;

        ClassBean.DataBean bean = mDatas.get(position);

        binding.title.setText(bean.getClassName());
        // The start date and class hours are appended to their fixed label prefixes as they are,
        // without formatting.
        binding.time.setText("开班时间：" + bean.getStartDate());
        binding.count.setText("开班课时：" + bean.getClassHour());

        // Mode code 1 shows online, 2 shows offline and 3 shows both; any other value leaves the
        // way text from an earlier bind.
        if (bean.getWay() == 1){
            binding.way.setText("线上授课");
        }else if (bean.getWay() == 2){
            binding.way.setText("线下授课");
        }else if (bean.getWay() == 3){
            binding.way.setText("线上+线下");
        }

        // Without a listener at bind time no handler is attached; with one, the bound position is
        // passed back with the row view.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View v, int position);
    }
}
