/*
 * Shows a searchable, paged list of activities from HttpInterface.getActivity, with
 * pull-to-refresh and load-more. initNativeView binds the views, builds the refresh layout and
 * adapter, and requests data through initData. Refresh sets page to 1 and load-more adds one, 500
 * ms after the gesture, and a success MessageEvent also restarts from page 1. Each of these paths
 * ends in initData, whose callbacks fill the list shared with the adapter and set the footer
 * state. Tapping a row opens its detail screen by UUID.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.HuodongListAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.ActivityEntity;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.ptr.RecyclerAdapterWithHF;
import com.lannemex.myapplication.util.Util;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HuodongListActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.show)
    FrameLayout mShow;
    @Bind(R.id.lay_search)
    LinearLayout mLaySearch;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    private HuodongListAdapter adapter;
    private RecyclerAdapterWithHF mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private Context mContext;
    /**
     * Created on the main thread as an activity field, so the delayed refresh and load-more
     * runnables also run there and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * The adapter holds this same instance, so it is changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<ActivityEntity.ActivitysBean> list = new ArrayList<>();
    /**
     * Page size sent with each request; a reply with fewer items than this closes load-more.
     */
    private int size = 10;
    private int page = 1;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(HuodongListActivity.this).inflate(R.layout.activity_huodong_list, null);
    }

    @Override
    protected void initNativeView() {
        Util.initBlackStatusBar(getWindow(), HuodongListActivity.this);
        ButterKnife.bind(this);
        hideDividerLine();
        // mContext has to be set before initRefresh and initView, which build the header, footer,
        // layout manager and adapter from it.
        mContext = HuodongListActivity.this;
        initRefresh();
        initView();

        initData();
        initView();
        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {
        // Reloads whatever page currently holds; onEvent and the refresh listener set page to 1
        // first to start over.
        initData();
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Load-more starts enabled; initData moves the footer to the no-more-data state after a
        // short page, and onEvent reopens it.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
                        // Example: after page 2 is shown, load-more makes page 3 and requests it;
                        // if that request fails, page goes back to 2, so the next load-more asks
                        // for 3 again.
                        page += 1;
                        initData();
                    }
                }, 500);
            }
        });
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Rows come from the shared list; initData changes it and then calls notifyDataSetChanged
        // on this inner adapter, while the recycler shows the wrapper mAdapter.
        adapter = new HuodongListAdapter(mContext, list);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(mAdapter);
        adapter.setOnItemClickLitener(new HuodongListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, HuodongDetailActivity.class);
                // position is used directly as an index into list, and the detail screen gets the
                // row's UUID under the key uuid.
                intent.putExtra("uuid", list.get(position).getUUID());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (MessageEvent.CODE_OPERATE_SUCCESS == event.getCode()) {
            // A short page earlier may have closed load-more; reopening it before the page-1
            // reload lets paging work again.
            mRefreshLayout.setNoMoreData(false);
            page = 1;
            initData();
        }

    }

    /**
     * Results are used only when result_code is 0. Example with size 10: page 1 returning 10 items
     * shows them and leaves load-more open; page 2 returning 4 appends to 14 and marks no more
     * data. Any other code, or a failed request, ends the refresh as failed and steps a load-more's
     * page back.
     */
    private void initData() {
        // Only page and size vary; the other three arguments are the same for every request.
        HttpInterface.getInstance().getActivity(page, size, "", 1, "", new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                // The views are unbound once the user has left the screen.
                if (mRefreshLayout == null) {
                    return;
                }
                ActivityEntity activityEntity = new Gson().fromJson(jsonObject, ActivityEntity.class);
                if (activityEntity.getResult_code() == 0) {
                    // The empty view is shown only when this reply has no list and nothing is
                    // already loaded; otherwise a missing list counts as an empty page.
                    if (activityEntity != null && activityEntity.getActivitys() != null
                            || list.size() != 0) {

                    } else {
                        mShow.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }

                    // A page-1 reply replaces all rows; any later page is appended to them.
                    if (page == 1) {
                        list.clear();
                    }
                    if (activityEntity.getActivitys() != null) {
                        list.addAll(activityEntity.getActivitys());
                    }
                    // Example: a refresh whose reply has an empty list clears the old rows, leaves
                    // 0, and shows the empty view with load-more closed.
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
                    mRefreshLayout.finishLoadMore(true);
                    // A page shorter than size is taken as the last: with size 10, 7 items close
                    // load-more, while exactly 10 keep it open and the next, empty or short, page
                    // closes it.
                    if (activityEntity.getActivitys() == null || activityEntity.getActivitys().size() < size) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore(true);
                    }
                } else {
                    mRefreshLayout.finishRefresh(false);
                    mRefreshLayout.finishLoadMore(false);
                    if (page > 1) {
                        page -= 1;
                    }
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

    @Override
    protected CharSequence getTopTitle() {
        return null;
    }

    @OnClick({R.id.lay_search})
    public void onViewClicked() {
        // The search screen is started with isRecommend 1 and an empty status; taps reach here
        // through the binder's debounced listener on the search row.
        Intent intent = new Intent(HuodongListActivity.this, HuoDongSearchActivity.class);
        intent.putExtra("isRecommend", 1);
        intent.putExtra("status", "");
        startActivity(intent);
    }
}
