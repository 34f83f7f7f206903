/*
 * Binds KindlyRemindDialogFragment's views from an inflated layout. It looks up the two buttons
 * and the content text, assigns them to the target's fields, and routes both button clicks to the
 * target's single onClick. unbind clears the same three fields, so bind must have run first.
 */
package com.lannemex.myapplication.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class KindlyRemindDialogFragment$$ViewBinder<T extends KindlyRemindDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, using this description
        // string in its error message.
        view = finder.findRequiredView(source, R.id.bt_cancel, "field 'mBtCancel' and method 'onClick'");
        target.mBtCancel = finder.castView(view, R.id.bt_cancel, "field 'mBtCancel'");
        // The debouncing listener drops rapid repeat clicks, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_ok, "field 'mBtOk' and method 'onClick'");
        target.mBtOk = finder.castView(view, R.id.bt_ok, "field 'mBtOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    }

    @Override
    public void unbind(T target) {
        target.mBtCancel = null;
        target.mBtOk = null;
        target.mTvContent = null;
    }
}
