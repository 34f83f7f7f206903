/*
 * Shows the user's exam records in a RecyclerView, one row per MyRecordsEntity.RecordsBean.
 * onCreateViewHolder inflates my_test_list_item and looks up every child view once, storing them
 * in the inner ViewHolder so binding does no view searches. onBindViewHolder fills the paper and
 * course names, the formatted start time and the score. It then marks the row as passed or failed
 * by comparing the score with the pass mark. An optional click listener reports the bound
 * position.
 */
package com.lannemex.myapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.MyRecordsEntity;
import com.lannemex.myapplication.util.DateUtil;

import java.util.List;

public class MyTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    private List<MyRecordsEntity.RecordsBean> mDatas;
    /**
     * Stores the caller's list by reference; the caller must notify the adapter after changing it.
     */
    public MyTestAdapter(Context context,List<MyRecordsEntity.RecordsBean> mDatas) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mDatas  = mDatas;
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(R.layout.my_test_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv_img = (ImageView) view.findViewById(R.id.iv_image);
        viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        viewHolder.tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        viewHolder.iv_status = (ImageView) view.findViewById(R.id.iv_status);
        viewHolder.status = (TextView) view.findViewById(R.id.tv_status);
        viewHolder.time = (TextView) view.findViewById(R.id.tv_time);
        viewHolder.score = (TextView) view.findViewById(R.id.tv_score);
        return viewHolder;
    }

    /**
     * Holds the child views found in onCreateViewHolder; its fields start null and are filled
     * there, not in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {

        ImageView iv_img;
        ImageView iv_status;
        TextView status;
        TextView tv_title;
        TextView tv_tip;
        TextView time;
        TextView score;

        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // Safe only because onCreateViewHolder always returns this adapter's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;

        MyRecordsEntity.RecordsBean testBean = mDatas.get(position);

        viewHolder.tv_title.setText(testBean.getPaperName());
        viewHolder.tv_tip.setText(testBean.getCourseName());

        // The start time string is reformatted by DateUtil.stringToString before the label is
        // added.
        viewHolder.time.setText("考试时间："+ DateUtil.stringToString(testBean.getStartTime()));
        // Appending "" makes the int score a string, so setText takes a CharSequence instead of
        // treating the number as a resource id.
        viewHolder.score.setText(testBean.getScore()+"");
        int score = testBean.getScore();
        int passScore = testBean.getPassScore();
        testBean.getTotalScore();
        // Reaching the pass mark counts as a pass, so a score of 60 against a pass mark of 60
        // shows the yellow outline, while 59 shows the red one. Both branches set the text and
        // background, so a recycled row never keeps the previous record's state.
        if (score >= passScore){
            viewHolder.status.setText("合格");
            viewHolder.status.setBackgroundResource(R.drawable.yellow_miaobian);
        }else {
            viewHolder.status.setText("不合格");
            viewHolder.status.setBackgroundResource(R.drawable.red_miaobian);
        }

        // The listener is read when the row is bound, so it should be set before the list is
        // shown.
        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Passes the position captured at bind time.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view,int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
