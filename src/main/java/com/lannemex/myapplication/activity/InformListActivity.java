/*
 * Lists InformsBean items from HttpInterface.getInforms page by page, with pull-to-refresh,
 * load-more and a detail screen per row. initNativeView binds the views, colours the title bar and
 * root, and sets up the refresh layout and adapter. notifyChangeView then issues the first request
 * through initData. Refresh sets page to 1 and load-more adds one, 500 ms after the gesture, and
 * both then call initData, whose callbacks fill the list shared with the adapter and set the
 * footer state.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.InformListAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.InformsEntity;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.ptr.RecyclerAdapterWithHF;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class InformListActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.show)
    FrameLayout mShow;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    private InformListAdapter adapter;
    private RecyclerAdapterWithHF mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private Context mContext;
    /**
     * Built as an activity field on the main thread, so the delayed runnables run there and may
     * touch views.
     */
    private Handler handler = new Handler();
    /**
     * The adapter keeps this instance, so rows change only through clear and addAll on it.
     */
    private List<InformsEntity.InformsBean> list = new ArrayList<>();
    /**
     * Page size per request; a reply with fewer items ends paging.
     */
    private int size = 10;
    private int page = 1;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(InformListActivity.this).inflate(R.layout.activity_inform_list, null);
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        mContext = InformListActivity.this;
        setBaseTitleColor(R.color.c33);
        setRootColor(R.color.white);

        initRefresh();
        // initView must run before the first request, since the reply handler calls
        // adapter.notifyDataSetChanged and adapter is null until then.
        initView();

        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {
        // Requests the current page; only the refresh listener resets it to 1.
        initData();
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Load-more starts enabled; initData closes it with finishLoadMoreWithNoMoreData after a
        // short or empty result.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: pulling down while on page 3 sets page to 1 after 500 ms, and
                        // the page-1 reply then replaces all rows.
                        page = 1;
                        initData();
                    }
                }, 500);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with page 1 shown, load-more requests page 2; if it fails, page
                        // drops back to 1 so the next attempt asks for 2 again.
                        page += 1;
                        initData();
                    }
                }, 500);
            }
        });
    }


    /**
     * Unlike the activity list, there is no result_code check; any parsed reply is applied.
     * Example with size 10: page 1 with 10 items keeps load-more open, and page 2 with 3 items
     * gives 13 rows and ends paging. A failed request ends the refresh as failed and steps a
     * load-more's page back.
     */
    private void initData() {
        // Only page and size vary between requests; the two empty-string arguments are fixed.
        HttpInterface.getInstance().getInforms(page, size, "", "", new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                // The views are unbound once the user has left the screen.
                if (mRefreshLayout == null) {
                    return;
                }
                InformsEntity informsEntity = new Gson().fromJson(jsonObject, InformsEntity.class);
                // The empty view is shown only when the reply has no list and nothing is loaded
                // yet; otherwise a missing list counts as an empty page.
                if (informsEntity != null && informsEntity.getInforms() != null
                        || list.size() != 0) {

                } else {
                    mShow.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                // A page-1 reply replaces every row; later pages append.
                if (page == 1) {
                    list.clear();
                }
                if (informsEntity.getInforms() != null) {
                    list.addAll(informsEntity.getInforms());
                }
                // Example: a refresh whose reply holds an empty list clears the old rows, leaves
                // 0, and shows the empty view with paging closed.
                if (list.size() == 0) {
                    mShow.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                mEmpty.setVisibility(View.GONE);
                mShow.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                mRefreshLayout.finishRefresh();
                // With size 10, a reply of 10 items keeps load-more open and one of 6 ends it; a
                // later empty reply also ends it.
                if (informsEntity.getInforms() == null || informsEntity.getInforms().size() < size) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore(true);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mRefreshLayout == null) {
                    return;
                }
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // page 1 is never lowered, so a failed refresh simply retries page 1.
                if (page > 1) {
                    page -= 1;
                }
            }
        });
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new InformListAdapter(mContext, list);
        // The recycler is given the wrapper; item clicks and data changes go through the inner
        // adapter that owns list.
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(mAdapter);
        adapter.setOnItemClickLitener(new InformListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, InformListDetailActivity.class);
                // position indexes list directly; the detail screen gets the row's id under the
                // key informUUID.
                intent.putExtra("informUUID", list.get(position).getUuid());
                startActivity(intent);
            }
        });
    }

    @Override
    protected CharSequence getTopTitle() {
        return "新闻列表";
    }
}
