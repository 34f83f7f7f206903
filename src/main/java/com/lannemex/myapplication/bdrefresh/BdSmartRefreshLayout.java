/*
 * Subclass of SmartRefreshLayout that changes how finishing, header and footer setup, and
 * load-more enabling behave by writing the parent's protected fields directly.
 */
package com.lannemex.myapplication.bdrefresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class BdSmartRefreshLayout extends SmartRefreshLayout {

    public BdSmartRefreshLayout(Context context) {
        super(context);
    }

    public BdSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The no-argument finish always reports a successful refresh.
        return super.finishRefresh(true);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // The delay is the part of 300 ms not yet elapsed since mLastOpenTime, moved into the
        // upper 16 bits. Opened 100 ms ago this gives 200 << 16; opened 500 ms ago it gives 0.
        return finishLoadMore(Math.min(Math.max(0, 300 - (int) (System.currentTimeMillis() - mLastOpenTime)), 300) << 16, true, true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        int delay = (int) (System.currentTimeMillis() - mLastOpenTime);
        // Only a successful finish waits; a failed one passes 0 and finishes at once.
        delay = success ? Math.min(Math.max(0, 300 - delay), 300) << 16 : 0;
        return finishLoadMore(delay, success, false);
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        // Passes zero for both size arguments; how zero is treated is up to SmartRefreshLayout.
        return setRefreshHeader(header, 0, 0);
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        // Marks load-more as set by hand, so a later setOnLoadMoreListener no longer switches it
        // on.
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        return setRefreshFooter(footer, 0, 0);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {

        this.mLoadMoreListener = loadMoreListener;
        // Never switches load-more off. It stays on if already on, and otherwise turns on only
        // when no manual setting was made and the listener is non-null.
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && loadMoreListener != null);
        return this;
    }
}
