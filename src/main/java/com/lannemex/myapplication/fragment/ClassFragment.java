/*
 * Shows one category's classes as a paged list with pull-to-refresh and load-more. onCreateView
 * binds the views, registers with EventBus and reads oneClassify from the arguments. It then sets
 * up the refresh listeners, the list and the first request, in that order. Refresh and load-more
 * each wait 500 ms, set page to 1 or advance it, and call initData. initData's callbacks fill the
 * list shared with the adapter, switch between the show and empty views, and end the refresh or
 * load-more state. Tapping a row opens ClassDetailActivity for that class.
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
import com.lannemex.myapplication.adapter.ClassAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.ClassBean;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.helper.LinearLayoutSpacesItemDecoration;
import com.lannemex.myapplication.http.HttpInterface;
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

public class ClassFragment extends Fragment {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.show)
    FrameLayout mShow;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    /**
     * Created in initView and used in initData's success callback, so initView has to run before
     * the first request.
     */
    private ClassAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private Context mContext;
    private Handler handler = new Handler();
    /**
     * This same instance is handed to the adapter. It is changed in place with clear and addAll
     * and never replaced, so notifyDataSetChanged picks up the new rows.
     */
    private List<ClassBean.DataBean> list = new ArrayList<>();
    private String oneClassify = "";
    /**
     * A page number starting at 1: set to 1 on refresh, raised by load-more and lowered again when
     * a request fails.
     */
    private int page = 1;
    /**
     * Items requested per page; a page with fewer rows than this marks the end of the data.
     */
    private int size = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_class, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {// 加上判断
            EventBus.getDefault().register(this);
        }
        // getArguments() must be non-null here; if the key is missing, oneClassify becomes null
        // and is sent to the request as is.
        oneClassify = getArguments().getString("oneClassify");
        System.out.println("oneClassify----------------->" + oneClassify);
        initRefresh();
        initView();
        initData();
        return view;
    }

    private void initRefresh() {
        // The header and footer are built from mContext, so initRefresh must run after mContext is
        // set above.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // If the view is destroyed before this delayed run or its response, the callbacks
                // find mRefreshLayout nulled by unbind and return.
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
                        // page is raised before the request is sent; the error callback undoes the
                        // raise if the request fails.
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
        // Unregistering here pairs with the registration in onCreateView, so a recreated view
        // registers again.
        ButterKnife.unbind(this);
    }

    private void initData() {
        HttpInterface.getInstance().getClassList(page, size, oneClassify, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                // The views are unbound once the user has left the screen.
                if (mRefreshLayout == null) {
                    return;
                }
                Gson gson = new Gson();
                System.out.println("getClassList-------------------------->" + jsonObject);
                ClassBean entity = gson.fromJson(jsonObject, ClassBean.class);
                // A response that parses to null or has no data array counts as no data.
                boolean hasData = entity != null && entity.getData() != null;
                // Entered when new rows arrived or rows are already shown. For example, an empty
                // page 3 after two full pages keeps the first 20 rows and only ends load-more.
                if (hasData || list.size() != 0) {
                    if (page == 1) {
                        // A refresh replaces the rows, so a refresh that brings no data leaves the
                        // list empty, and the code below shows the empty view.
                        list.clear();
                    }
                    if (hasData) {
                        list.addAll(entity.getData());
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
                        // With size 10, a page of 10 rows keeps load-more open. A page of 7 rows,
                        // or a data array of length 0, marks that there is no more data.
                        if (!hasData || entity.getData().size() < size) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore(true);
                        }
                    }
                } else {
                    // Nothing was received and no rows are on screen, so the empty view replaces
                    // the list.
                    mShow.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                if (mRefreshLayout == null) {
                    return;
                }
                // The list stays; a failed load-more steps the page back so the next one asks again.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // A failed load-more for page 3 sets page back to 2, so the next load-more asks
                // for 3 again; page never drops below 1.
                if (page > 1) {
                    page -= 1;
                }
            }
        });
    }


    private void initView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(new LinearLayoutSpacesItemDecoration(10));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter reads list directly, so positions in its click callback index this same
        // list.
        adapter = new ClassAdapter(mContext, list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new ClassAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, ClassDetailActivity.class);
                // The detail screen gets the clicked row's UUID plus the category this fragment
                // was opened with.
                intent.putExtra("classUUID", list.get(position).getUUID());
                intent.putExtra("oneClassify", oneClassify);
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {

    }
}
