/*
 * Shows the user's saved courses as a paged list with pull-to-refresh and load more, and lets a
 * row be opened or unsaved. The fields page and size drive the request in initData. Refresh resets
 * page to 1 and load more increments it, both after a 500 ms delay on the activity's handler.
 * initData clears the shared list only for page 1 and appends each page. It then switches between
 * the list and empty views and uses the page length to decide whether more data remains. Unsaving
 * a row sends an operation request and, on success, reloads from page 1.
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
import com.lannemex.myapplication.adapter.LearnListCollectAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.CollectCurriculasBean;
import com.lannemex.myapplication.bean.ResultBean;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.ptr.RecyclerAdapterWithHF;
import com.lannemex.myapplication.util.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 我的收藏页面
 */

public class MyCollectActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind through the generated view binder; null until initNativeView
     * has bound them.
     */
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.show)
    FrameLayout mShow;

    private Context mContext;
    private LearnListCollectAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Wraps the course adapter and is what the RecyclerView actually holds; data changes are
     * signalled through the inner adapter.
     */
    private RecyclerAdapterWithHF mAdapter;
    private Handler handler = new Handler();

    /**
     * Collects every loaded page; the adapter reads this same list and item positions index into
     * it.
     */
    private List<CollectCurriculasBean.CollectsBean> list = new ArrayList<>();
    /**
     * Page length sent with each request; a response with fewer items than this is taken as the
     * last page.
     */
    private int size = 10;
    /**
     * 1-based number of the most recently requested page.
     */
    private int page = 1;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_my_collect,null);
    }

    @Override
    protected void initNativeView() {
        // Binding must come before initView and initRefresh, which both use the bound views.
        ButterKnife.bind(this);
        mContext = this;
        setBaseTitleColor(R.color.c33);
        setRootColor(R.color.white);
        initView();
        initRefresh();
        notifyChangeView();
    }

    @Override
    protected CharSequence getTopTitle() {
        return "我的收藏";
    }

    @Override
    protected void notifyChangeView() {
        initData();
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // page is reset inside the delayed runnable, so it changes only when the request
                // is actually made.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        initData();
                    }
                },500);

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: after pages 1 and 2 have loaded, page is 2, so this requests
                        // page 3 with size 10.
                        page++;
                        initData();
                    }
                },500);
            }
        });
    }

    private void initData() {
        // Every request shows the loading dialog, and both callbacks dismiss it.
        showLoadingDialog();
        HttpInterface.getInstance().getCollectCurriculas(page, size, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                System.out.println("getCollectCurriculas==============" + jsonObject);
                dismissLoadingDialog();
                Gson gson = new Gson();
                CollectCurriculasBean bean = gson.fromJson(jsonObject, CollectCurriculasBean.class);
                // Returns early only when the response has no list and nothing is shown yet.
                // Otherwise it continues, and for page 1 the list is cleared and the empty view is
                // shown below.
                if (bean == null || bean.getCollects() == null) {
                    if (list.size() == 0) {
                        mShow.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                }

                // Page 1 replaces the list; later pages are appended to it.
                if(page == 1){
                    list.clear();
                }
                if (bean != null && bean.getCollects() != null) {
                    list.addAll(bean.getCollects());
                }
                if(list.size() == 0){
                    mShow.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    mEmpty.setVisibility(View.GONE);
                    mShow.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefresh();
                    // Example with size 10: a page of 10 items keeps load more open, while a page
                    // of 7 marks no more data.
                    if(bean == null || bean.getCollects() == null || bean.getCollects().size() < size){
                        //已经是最后一页了
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        mRefreshLayout.finishLoadMore(true);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                System.out.println("throwable========" + throwable);
                dismissLoadingDialog();
                // Both indicators are closed as failed, since either a refresh or a load more may
                // be in progress.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // The failed page is asked for again by the next load more.
                if (page > 1) page--;
            }
        });
    }

    private void initView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LearnListCollectAdapter(mContext, list);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(mAdapter);
        adapter.setOnItemTouchListener(new LearnListCollectAdapter.ItemTouchListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                // The tapped position indexes the shared list, and that course's UUID is sent as
                // "curUUID".
                intent.putExtra("curUUID", list.get(pos).getUUID());
                startActivity(intent);
            }

            @Override
            public void onRightMenuClick(int position) {
                //取消收藏
                try {
                    JSONObject requestData = new JSONObject();
                    requestData.put("curUUID",list.get(position).getUUID());
                    requestData.put("flag",2);
                    System.out.println("requestData.toString()==============" + requestData.toString());
                    // The JSON object built above is sent as an application/json request body.
                    final RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
                    HttpInterface.getInstance().operatorCurricula(body, new Action1<JsonObject>() {
                        @Override
                        public void call(JsonObject jsonObject) {
                            Gson gson  = new Gson();
                            ResultBean bean = gson.fromJson(jsonObject, ResultBean.class);
                            // A result_code of 0 counts as success and reloads from page 1, so the
                            // removed course drops out of the list; any other code shows
                            // result_msg in a toast.
                            if(bean.getResult_code() == 0){
                                //取消收藏之后，刷新列表
                                page = 1;
                                initData();
                            }else{
                                ToastUtil.makeToast(mContext,bean.getResult_msg());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A network failure here is only printed, and the list stays as it
                            // was.
                            System.out.println("throwable===========" + throwable);
                        }
                    });
                } catch (JSONException e) {
                    // A JSONException while building the body skips the request entirely.
                    e.printStackTrace();
                }

            }
        });
    }

}
