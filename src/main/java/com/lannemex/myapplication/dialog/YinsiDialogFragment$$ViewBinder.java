/*
 * Fills YinsiDialogFragment's two button fields and its content text field from the inflated
 * layout. Clicks on either button go to the fragment's single onClick, which tells them apart by
 * id. unbind nulls those fields once the fragment's view is destroyed.
 */
package com.lannemex.myapplication.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class YinsiDialogFragment$$ViewBinder<T extends YinsiDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bt_cancel, "field 'mBtCancel' and method 'onClick'");
        target.mBtCancel = finder.castView(view, R.id.bt_cancel, "field 'mBtCancel'");
        // Each button gets its own debounced listener, so a burst of taps on one button reaches
        // onClick once.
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
        // The content text has no click binding. castView throws with this description if the
        // found view is not a TextView.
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
