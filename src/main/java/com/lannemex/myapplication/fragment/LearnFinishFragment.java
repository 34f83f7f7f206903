/*
 * Shows a pull-to-refresh, pull-to-load list of items returned by getCompleteCurriculas, ten per
 * page, kept in one list that the adapter reads directly. onCreateView binds the views, registers
 * with EventBus, sets up the refresh header and footer, builds the adapter and loads page 1.
 * Pull-down and pull-up each wait 500 ms, set page to 1 or add 1 to it, and call initData, which
 * clears the list on page 1 and appends on later pages. A CODE_LEARN_SUCCESS event or a successful
 * swipe-menu delete reloads page 1, and a failed request steps page back by one.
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
import com.lannemex.myapplication.activity.CourseDetailActivity;
import com.lannemex.myapplication.adapter.LearnListFinishAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.LearnListBean;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.ResultBean;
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

/**
 * 类描述:     已完成课程
 */
public class LearnFinishFragment extends Fragment {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.show)
    FrameLayout mShow;
    private Handler handler = new Handler();
    private Context mContext;
    private LinearLayoutManager linearLayoutManager;
    private LearnListFinishAdapter adapter;
    private RecyclerAdapterWithHF mAdapter;
    /**
     * The adapter built in initView holds this same instance, so initData must change it in place;
     * assigning a new list would leave the adapter drawing the old one.
     */
    private List<LearnListBean.CompletesBean> list = new ArrayList<LearnListBean.CompletesBean>();
    /**
     * Page size sent with each request; a response shorter than this ends loading more.
     */
    private int size = 10;
    /**
     * 1-based number of the page to request next, shared by the refresh, load-more, event and
     * delete paths.
     */
    private int page = 1;
    private int index;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_one, container, false);
        // Views must be bound before initRefresh and initView touch them, and initView must build
        // the adapter before initData can deliver results to it.
        ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, hence the check; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mContext = getActivity();
        initRefresh();
        initView();
        initData();
        return view;
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));//刷新样式
        mRefreshLayout.setEnableLoadMore(true);//设置启动上拉加载更多
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Resetting page to 1 makes initData clear the list before adding, so a refresh
                // replaces the contents.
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
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with pages 1 and 2 shown, page is 2, so this requests page 3;
                        // if that fails, the error handler sets page back to 2.
                        page += 1;
                        initData();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // A reload from page 1 replaces the whole list; other event codes are ignored.
        if (MessageEvent.CODE_LEARN_SUCCESS == messageEvent.getCode()) {
            page = 1;
            initData();
        }
    }

    /**
     * 获取数据
     */
    private void initData() {
        // Fetches page number page with size items; the first callback handles the parsed response
        // and the second any error, and both finish the header and footer so the gestures end.
        HttpInterface.getInstance().getCompleteCurriculas(page, size, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("getCompleteCurriculas==============" + jsonObject);
                LearnListBean learnListBean = new Gson().fromJson(jsonObject, LearnListBean.class);
                // && binds tighter than ||, so this branch runs when the response has a completes
                // array or when the list already holds items; only a missing array with an empty
                // list goes straight to the empty page.
                if (learnListBean != null && learnListBean.getCompletes() != null
                        || (list.size() != 0)) {
                    // Page 1 drops old items first so a reload does not duplicate them; later
                    // pages append.
                    if (page == 1) list.clear();
                    if (learnListBean != null && learnListBean.getCompletes() != null)
                        list.addAll(learnListBean.getCompletes());
                    if (list.size() == 0) {
                        // 不显示列表布局，显示空白页
                        mShow.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();

                    } else {
                        // 显示列表布局，不显示空白页
                        mEmpty.setVisibility(View.GONE);
                        mShow.setVisibility(View.VISIBLE);
                        // The adapter reads the same list, so this shows the new contents.
                        adapter.notifyDataSetChanged();
                        // 结束刷新
                        mRefreshLayout.finishRefresh();
                        // Example with size 10: a page of 10 keeps load-more open, while a page of
                        // 7 or a missing array marks no more data.
                        if (learnListBean == null || learnListBean.getCompletes() == null
                                || learnListBean.getCompletes().size() < size) {
                            // 提示没有更多
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // 传入false表示加载失败
                            mRefreshLayout.finishLoadMore(true);
                        }
                    }
                } else {
                    // 不显示列表布局，显示空白页
                    mShow.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Either gesture could have started the request, so both header and footer are
                // finished as failed.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // The failed page is asked for again by the next load-more.
                if (page > 1) page -= 1;
            }
        });
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LearnListFinishAdapter(mContext, list);
        // The list adapter is wrapped in RecyclerAdapterWithHF and the wrapper is what the
        // RecyclerView shows; listener positions are used directly as indexes into list.
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(mAdapter);
        adapter.setOnItemTouchListener(new LearnListFinishAdapter.ItemTouchListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.putExtra("curUUID", list.get(position).getCurUUID());
                startActivity(intent);
            }

            @Override
            public void onRightMenuClick(int position) {
                // Deletes the item on the server by its curUUID.
                HttpInterface.getInstance().delStudyCurricula(list.get(position).getCurUUID(), new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        ResultBean resultBean = new Gson().fromJson(jsonObject, ResultBean.class);
                        // Only result code 0 reloads from page 1 to drop the deleted item; any
                        // other code, or an error, leaves the list as it is.
                        if (resultBean.getResult_code() == 0) {
                            page = 1;
                            initData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }
        });
    }
}
