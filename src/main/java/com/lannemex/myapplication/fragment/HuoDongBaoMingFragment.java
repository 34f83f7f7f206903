/*
 * Shows a paged vertical list of activities for one status value, fetched from the server, with
 * pull-to-refresh and load-more. onCreateView binds the views, registers with EventBus, reads
 * status from the arguments, and then sets up the refresh layout, the list and the first request.
 * Refresh sets page to 1 and load-more increments it before calling initData, while a success
 * event turns load-more back on and reloads page 1. initData's callbacks fill the shared list,
 * switch between the list and the empty view, and close the refresh and load-more states, marking
 * no more data when a page comes back short.
 */
package com.lannemex.myapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.activity.HuodongDetailActivity;
import com.lannemex.myapplication.adapter.HuoDongBaoMingAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.ActivityEntity;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.ptr.RecyclerAdapterWithHF;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class HuoDongBaoMingFragment extends Fragment {
    private HuoDongBaoMingAdapter adapter;
    private Handler handler = new Handler();
    private Context mContext;
    /**
     * This list is handed to the adapter in initView and is then cleared and filled in place by
     * initData; item clicks index into it.
     */
    private List<ActivityEntity.ActivitysBean> list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private RecyclerAdapterWithHF mAdapter;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.show)
    FrameLayout mShow;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    /**
     * size is the page length. A page with fewer items than this turns load-more off.
     */
    private int size =10;
    private int page =1;
    /**
     * status is read from the arguments and passed both to the request and to the adapter.
     */
    private String status ="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_one, container, false);
        ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The application context is used for the header, the footer, the adapter and for starting
        // the detail screen.
        mContext = getActivity().getApplicationContext();
        status = getArguments().getString("status");
        initRefresh();
        initView();
        initData();
        return view;
    }


    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The delay only postpones the request; the header keeps spinning until one of
                // initData's callbacks finishes it.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
    }

    //订阅方法  //ThreadMode：可以切换方法所在的线程，不设置threadmode还是在订阅者的线程回调。
    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            // CODE_OPERATE_SUCCESS is the only code handled here. The no-more-data state left by
            // an earlier short page has to be cleared before reloading page 1, or load-more would
            // stay off.
            case MessageEvent.CODE_OPERATE_SUCCESS:
                mRefreshLayout.setNoMoreData(false); //恢复上拉状态
                 page  = 1;
                initData();
                break;
        }


    }

    private void initData() {
        // Only result_code 0 changes the list. Any other code, or a failed request, ends the
        // refresh as failed and steps a load-more's page back.
        HttpInterface.getInstance().getActivity(page, size, "",0, String.valueOf(status), new Action1<JsonObject>() {
            @Override
            public void call(JsonObject response) {
                // The views are unbound once the user has left the screen.
                if (mRefreshLayout == null) {
                    return;
                }
                ActivityEntity activityEntity = new Gson().fromJson(response, ActivityEntity.class);
                if (activityEntity.getResult_code() == 0 ) {
                    // When there are no activities and nothing is listed yet, the empty view is
                    // shown and load-more is closed with no more data.
                    if ((activityEntity == null || activityEntity.getActivitys() == null) && list.size() == 0) {
                        mShow.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // Page 1 replaces the list, and later pages append to it.
                    if (page == 1) {
                        list.clear();
                    }
                    if (activityEntity.getActivitys() != null) {
                        list.addAll(activityEntity.getActivitys());
                    }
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
                    // Example with size 10: a page of 7 marks no more data and stops load-more. A
                    // page of exactly 10 keeps load-more on, so the next request may return 0
                    // items and only then stop it.
                    if (activityEntity.getActivitys() == null || activityEntity.getActivitys().size()<size){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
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
        // The adapter also receives status.
        adapter = new HuoDongBaoMingAdapter(mContext, list,status);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(mAdapter);

        adapter.setOnItemClickLitener(new HuoDongBaoMingAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, HuodongDetailActivity.class);
                // position indexes list directly; the activity's UUID goes under the extra key
                // uuid.
                intent.putExtra("uuid",list.get(position).getUUID());
                // This flag is needed because mContext is the application context, not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

}
