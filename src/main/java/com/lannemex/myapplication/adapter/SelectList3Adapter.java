/*
 * Third-level list: same rows as SelectList1Adapter, showing each ChildrenBean's label, with
 * selection starting at -1 so nothing is highlighted.
 */
package com.lannemex.myapplication.adapter;

import android.content.Context;

import com.lannemex.myapplication.bean.ChildBean;

import java.util.List;

/**
 * 选择分类：三级分类（级别）列表，点击前没有选中项
 */
public class SelectList3Adapter extends SelectList1Adapter {

    public SelectList3Adapter(Context context, List<ChildBean.OptionsBean.ChildrenBean> datas) {
        super(context, datas);
        selectedPosition = -1;
    }
}
