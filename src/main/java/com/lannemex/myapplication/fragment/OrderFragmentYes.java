/*
 * Shows a paged order list filtered by the payStatus taken from the "index" argument, with
 * pull-to-refresh and load-more. onCreateView binds the views, registers with EventBus, wires the
 * refresh layout and adapters, then requests page 1. Pull-down sets page to 1, pull-up increments
 * it, and a MessageEvent with code 1023 resets paging; each path ends in initData. initData asks
 * HttpInterface for page and size, merges the Gson-parsed items into list, which the adapter reads
 * directly, then toggles the empty and list containers and stops the refresh indicators.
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
import com.lannemex.myapplication.activity.ClassDetailActivity;
import com.lannemex.myapplication.activity.CourseDetailActivity;
import com.lannemex.myapplication.adapter.OrderFragmentYesAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.OrderBean;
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

public class OrderFragmentYes extends Fragment {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.show)
    FrameLayout mShow;
    private OrderFragmentYesAdapter adapter;
    private Context mContext;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerAdapterWithHF mAdapter;
    private int payStatus;

    private Handler handler = new Handler();
    /**
     * Items of all loaded pages; the adapter holds this same object, so it is cleared and
     * refilled, never reassigned.
     */
    private List<OrderBean.DataBean.ItemsBean> list = new ArrayList<>();
    private int size = 10;
    /**
     * 1-based page of the next request; page 1 replaces list, and higher pages append to it.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // getArguments must be non-null; a missing "index" key yields 0.
        payStatus = getArguments().getInt("index");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_one, container, false);
        // Binding has to come first because initRefresh and initView dereference the bound fields.
        ButterKnife.bind(this, view);
        //注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard matters because onCreateView can run again on the same instance, and
            // EventBus rejects registering one subscriber twice.
            EventBus.getDefault().register(this);
        }
        // initView must precede initData so that adapter exists when the success callback calls
        // notifyDataSetChanged.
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
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes initData clear list before adding the reply.
                        page = 1;
                        initData();
                    }
                }, 500);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with pages 1 and 2 shown, this requests page 3 and appends
                        // its items.
                        page = page + 1;
                        initData();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistering here mirrors the register in onCreateView, so events stop reaching this
        // fragment once its views are gone.
        super.onDestroyView();
        //反注册消息广播
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * No thread mode is set, so EventBus calls this on the posting thread regardless of the method
     * name. Code 1023 restarts paging at page 1 with size 10, replacing list; other codes are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (1023 == event.getCode() ) {
            size = 10;
            page = 1;
            initData();
        }
    }

    private void initData() {
        HttpInterface.getInstance().getOrderList(page, size, payStatus, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("getOrderList==============" + jsonObject);

                OrderBean entity = new Gson().fromJson(jsonObject, OrderBean.class);
                // Exits early only when the reply has no items and nothing is loaded yet. If
                // earlier pages exist, control falls through, so a page 1 reply without items
                // still clears them and reaches the empty branch below.
                if ((entity == null || entity.getData() == null || entity.getData().getItems() == null) && list.size() == 0) {
                    mShow.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                if (page == 1) {
                    list.clear();
                }
                if (entity != null && entity.getData() != null && entity.getData().getItems() != null) {
                    list.addAll(entity.getData().getItems());
                }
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

                    // A short page ends paging. With size 10, a reply of 7 items disables
                    // load-more, while exactly 10 keeps it on; if the next page then comes back
                    // empty, this same check ends paging.
                    if (entity == null || entity.getData() == null || entity.getData().getItems() == null
                            || entity.getData().getItems().size() < size) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore(true);
                    }
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The list stays as it was; the indicators finish as failed and the failed page is
                // asked for again by the next load-more.
                System.out.println("throwable==========" + throwable);
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // A failed load-more for page 3 leaves page at 2; a failed refresh stays at 1.
                if (page > 1) page = page - 1;
            }
        });
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // adapter shares list and payStatus; the RecyclerView holds the wrapper mAdapter built
        // around it.
        adapter = new OrderFragmentYesAdapter(mContext, list, payStatus);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(mAdapter);

        adapter.setOnItemTouchListener(new OrderFragmentYesAdapter.ItemTouchListener() {
            @Override
            public void onPayClick(int position) {
            }

            @Override
            public void onCancelClick(int position) {

            }

            // position indexes list directly. busType 1 opens CourseDetailActivity with busUUID as
            // "curUUID", busType 2 opens ClassDetailActivity with it as "classUUID", and any other
            // value does nothing.
            @Override
            public void onItemClick(View view, int position) {
                //跳转详情
                if (list.get(position).getBusType() == 1) {
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    intent.putExtra("curUUID", list.get(position).getBusUUID());
                    startActivity(intent);
                } else if (list.get(position).getBusType() == 2) {
                    Intent intent = new Intent(mContext, ClassDetailActivity.class);
                    intent.putExtra("classUUID", list.get(position).getBusUUID());
                    startActivity(intent);
                }
            }
        });
    }


}
