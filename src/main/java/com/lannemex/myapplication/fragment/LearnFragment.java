/*
 * Shows a pull-to-refresh, pull-to-load list of items from getStudyCurriculas, ten per page, held
 * in one list that the adapter reads. onCreateView binds the views, registers with EventBus, sets
 * up the header and footer, builds the adapter and requests page 1. Refresh and load-more wait 500
 * ms, set page to 1 or add 1 to it, then call initData, which clears the list on page 1 and
 * appends otherwise. A learn or collect success event also reloads page 1, and a failed request
 * steps page back by one.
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
import com.lannemex.myapplication.adapter.LearnListAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.StudyCurriculasBean;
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
 * 类描述:     学习中课程
 */
public class LearnFragment extends Fragment {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.show)
    FrameLayout mShow;
    /**
     * Runs the 500 ms delayed refresh and load-more tasks on the looper of the thread that created
     * the fragment.
     */
    private Handler handler = new Handler();
    private Context mContext;
    private LinearLayoutManager linearLayoutManager;
    private LearnListAdapter adapter;
    private RecyclerAdapterWithHF mAdapter;
    /**
     * Same instance the adapter reads, so initData edits it in place rather than replacing it.
     */
    private List<StudyCurriculasBean.CurrStudysBean> list = new ArrayList<>();
    private int size = 10;
    /**
     * Next page to request, starting at 1; reset by refresh and events, raised by load-more,
     * lowered after a failed request.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_one, container, false);
        // Binding precedes initRefresh and initView because both use the bound views.
        ButterKnife.bind(this, view);
        // Guards against a second register, which EventBus rejects with an exception.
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
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 tells initData to clear before adding, so the refresh replaces
                        // the list.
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
                        // Example: after page 3 loads, this asks for page 4; if it fails, page
                        // returns to 3 so the next pull asks for 4 again.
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
        if (MessageEvent.CODE_LEARN_SUCCESS == messageEvent.getCode() || MessageEvent.CODE_COLLECT_SUCCESS == messageEvent.getCode()) {
            // Clears the footer's no-more-data state, which a short earlier page may have set, so
            // pulling up can load again after the reload.
            mRefreshLayout.setNoMoreData(false);
            page = 1;
            initData();
        }
    }

    /**
     * 获取数据
     */
    private void initData() {
        // Fetches the current page; the first callback handles the parsed JSON and the second an
        // error, and each ends both refresh gestures.
        HttpInterface.getInstance().getStudyCurriculas(page, size, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("getStudyCurriculas---------------->" + jsonObject);
                StudyCurriculasBean studyCurriculasBean = new Gson().fromJson(jsonObject, StudyCurriculasBean.class);
                // Because && binds tighter than ||, the list branch runs if the response has a
                // currStudys array or the list is already non-empty; otherwise the empty page is
                // shown.
                if (studyCurriculasBean != null && studyCurriculasBean.getCurrStudys() != null
                        || (list.size() != 0)) {
                    // A reload drops old items first; later pages append to what is shown.
                    if (page == 1) list.clear();
                    if (studyCurriculasBean != null && studyCurriculasBean.getCurrStudys() != null)
                        list.addAll(studyCurriculasBean.getCurrStudys());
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
                        adapter.notifyDataSetChanged();
                        // 结束刷新
                        mRefreshLayout.finishRefresh();
                        // Example with size 10: 10 items keep load-more enabled, while 4 items or
                        // no array show no more data.
                        if (studyCurriculasBean == null || studyCurriculasBean.getCurrStudys() == null
                                || studyCurriculasBean.getCurrStudys().size() < size) {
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
                // Both are finished as failed because the request may have come from either
                // gesture.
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
        adapter = new LearnListAdapter(mContext, list);
        // The RecyclerView shows the RecyclerAdapterWithHF wrapper, while list changes are
        // announced through the inner adapter.
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(mAdapter);
        adapter.setOnItemClickLitener(new LearnListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int index) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                // index is used directly as a position in list, and the item's curUUID is passed
                // under the key curUUID.
                intent.putExtra("curUUID", list.get(index).getCurUUID());
                startActivity(intent);
            }

            @Override
            public void onItemCollectClick(View view, int index) {
            }
        });
    }
}
