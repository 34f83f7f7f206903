/*
 * Shows the user's exam records as a paged list with pull-to-refresh and load-more. initNativeView
 * binds the views, installs the refresh listeners, builds the adapter over the shared list, and
 * then calls notifyChangeView, which fetches the current page through initData. Refresh sets page
 * to 1 and load-more advances it, each after a 500 ms delay. The reply callback merges the records
 * into list, switches between the empty placeholder and the content frame, and ends the refresh or
 * load-more state.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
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
import com.lannemex.myapplication.adapter.MyTestAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.MyRecordsEntity;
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

/*
*
我的考试界面
*
* */
public class MyTestActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.show)
    FrameLayout mShow;
    private LinearLayoutManager linearLayoutManager;
    private Context mContext;
    private MyTestAdapter adapter;
    private RecyclerAdapterWithHF mAdapter;
    /**
     * Created with the activity on the main thread, so the delayed runnables run there and can
     * change the views directly.
     */
    private Handler handler = new Handler();
    /**
     * The adapter holds this same list object, so initData changes it in place and then notifies
     * the adapter.
     */
    private List<MyRecordsEntity.RecordsBean> list = new ArrayList<>();
    /**
     * Page size sent to the server; a reply with fewer records than this marks the end of the
     * data.
     */
    private int size = 10;
    /**
     * Pages start at 1, and page 1 replaces the list instead of appending to it.
     */
    private int page = 1;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_my_test, null);
    }

    @Override
    protected void notifyChangeView() {
        initData();
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        mContext = this;
        setBaseTitleColor(R.color.c33);
        setRootColor(R.color.white);
        initRefresh();

        // Must come before notifyChangeView, because the reply callback calls
        // adapter.notifyDataSetChanged.
        initView();

        notifyChangeView();
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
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
                        page++;
                        initData();
                    }
                }, 500);
            }
        });
    }

    private void initData() {
        HttpInterface.getInstance().getExamRecord(page, size, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("getExamRecord==============" + jsonObject);
                MyRecordsEntity data = new Gson().fromJson(jsonObject, MyRecordsEntity.class);
                // The empty view is shown only when the reply has no records and nothing is loaded
                // yet. A missing page after earlier pages falls through to the else branch, which
                // keeps the current list.
                if ((data == null || data.getRecords() == null) && list.size() == 0) {
                    mShow.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (page == 1) {
                        list.clear();
                    }
                    if (data != null && data.getRecords() != null) {
                        list.addAll(data.getRecords());
                    }
                    // Example: a page-1 reply with an empty records array clears the list and
                    // leaves it empty, so the placeholder shows.
                    if (list.size() == 0) {
                        mShow.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mEmpty.setVisibility(View.GONE);
                        mShow.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.finishRefresh();
                        // With size 10, a page 2 reply of 7 records ends loading with no more
                        // data, while a reply of 10 leaves load-more enabled.
                        if (data == null || data.getRecords() == null || data.getRecords().size() < size) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore(true);
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                System.out.println("throwable========" + throwable);
                // Both states are closed because the failed request may have come from either a
                // refresh or a load-more.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // The failed page is asked for again by the next load-more.
                if (page > 1) page--;
            }
        });
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyTestAdapter(mContext, list);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(mAdapter);
        adapter.setOnItemClickLitener(new MyTestAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }


    @Override
    protected CharSequence getTopTitle() {
        return "我的考试";
    }
}
