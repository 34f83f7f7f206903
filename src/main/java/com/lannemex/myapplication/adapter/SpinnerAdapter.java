/*
 * Feeds a drop-down filter list. getView reuses convertView when one is handed back and inflates
 * spinner_item only otherwise. It paints each SpinnerBean's title in the highlight colour when its
 * status is 1. Because the highlight comes from the beans, moving it means changing statuses and
 * calling notifyDataSetChanged.
 */
package com.lannemex.myapplication.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.SpinnerBean;

import java.util.List;

/**
 * Rows of a drop-down filter (layout spinner_item); the row with status 1 is shown selected.
 */
public class SpinnerAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<SpinnerBean> mList;

    public SpinnerAdapter(Context context, List<SpinnerBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not called for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SpinnerBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_item, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.spinner_item_title);
        SpinnerBean bean = mList.get(position);
        title.setText(bean.getTitle());
        title.setTextColor(bean.getStatus() == 1 ? Color.parseColor("#4078FF") : Color.parseColor("#333333"));
        return convertView;
    }
}
