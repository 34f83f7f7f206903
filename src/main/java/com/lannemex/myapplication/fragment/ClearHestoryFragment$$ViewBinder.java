/*
 * Binds the two clickable TextViews of the clear-history dialog into ClearHestoryFragment and
 * sends their clicks to its onClick. bind looks up each view by id, fails if it is missing, casts
 * it into the target's field and attaches a click listener. unbind clears both fields once the
 * dialog's view is destroyed.
 */
package com.lannemex.myapplication.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lannemex.myapplication.R;

public class ClearHestoryFragment$$ViewBinder<T extends ClearHestoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bt_exit, "field 'mBtExit' and method 'onClick'");
        target.mBtExit = finder.castView(view, R.id.bt_exit, "field 'mBtExit'");
        // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a
        // double tap does not notify and dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_continue, "field 'mBtContinue' and method 'onClick'");
        target.mBtContinue = finder.castView(view, R.id.bt_continue, "field 'mBtContinue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mBtExit = null;
        target.mBtContinue = null;
    }
}
