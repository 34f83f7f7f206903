package com.lannemex.myapplication.adapter;

import android.content.Context;

import com.lannemex.myapplication.bean.ActivityEntity;

import java.util.List;

/**
 * 热门活动: the same rows as the sign-up tabs, with the badge taken from each activity.
 */
public class HuodongListAdapter extends HuoDongBaoMingAdapter {

    public HuodongListAdapter(Context context, List<ActivityEntity.ActivitysBean> mDatas) {
        super(context, mDatas, "");
    }
}
