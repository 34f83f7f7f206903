/*
 * Shows the user's certificates in a RecyclerView inside a pull-to-refresh layout, with a separate
 * empty view when there are none. initNativeView binds the views and sets up refresh and the
 * adapter, then calls notifyChangeView, which runs initData to fetch the list. Every reload path
 * ends in initData: pull to refresh, load more, the CODE_ADD_ZHENGSHU_SUCCESS event and a
 * successful delete. initData replaces the contents of the shared list that the adapter displays.
 * Item clicks open SkillListDetailActivity for that entry, and the add button opens
 * AddNewSkillActivity.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.SkillListAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.ResultBean;
import com.lannemex.myapplication.bean.ZhengshuBean;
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

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class SkillListActivity extends BaseActivity {


    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.add)
    ImageView mAdd;
    private Context mContext;
    private LinearLayoutManager linearLayoutManager;
    private SkillListAdapter adapter;
    private RecyclerAdapterWithHF mAdapter;
    private List<ZhengshuBean.CertificatesBean> list = new ArrayList<>();
    /**
     * The Handler is created with the activity on the main thread, so the delayed refresh
     * runnables also run there and may touch views.
     */
    private Handler handler = new Handler();
    private int size = 10;
    private int page = 1;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_skill_list,null);
    }

    @Override
    protected void initNativeView() {
        hideDividerLine();
        setBaseTitleColor(R.color.c33);

        Util.initBlackStatusBar(getWindow(),SkillListActivity.this);
        ButterKnife.bind(this);
        mContext = this;

        // initRefresh and initView must run before initData, because its callback uses both the
        // adapter and the refresh layout.
        initRefresh();
        initView();
        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {
        initData();
    }

    private void initRefresh(){
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // After a 500 ms delay the page is reset to 1 and the list reloaded; initData's
                // callback is what finishes the refresh indicator.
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
                // Load more also waits 500 ms and then calls initData, which reloads the whole
                // list rather than appending to it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page ++;
                        initData();
                    }
                }, 500);
            }
        });
    }

    /**
     * Fetches the certificates and replaces the list contents. A non-zero result_code or a failed
     * request leaves the list and views unchanged; a failed request finishes the refresh or
     * load-more as failed.
     */
    private void initData(){
        HttpInterface.getInstance()
                .getCertificates(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        System.out.println("getCertificates=========" + jsonObject);
                        Gson gson = new Gson();
                        ZhengshuBean bean = gson.fromJson(jsonObject,ZhengshuBean.class);
                        if(bean.getResult_code() == 0){
                            // Clearing first means the list holds exactly the entries from this
                            // response. It is the same object that was handed to SkillListAdapter,
                            // so it is refilled in place rather than replaced.
                            list.clear();
                            list.addAll(bean.getCertificates());

                            // With no entries, the whole refresh layout is hidden and the empty
                            // view takes its place.
                            if(list.size() == 0){
                                mEmpty.setVisibility(View.VISIBLE);
                                mRefreshLayout.setVisibility(View.GONE);
                            }else{
                                mEmpty.setVisibility(View.GONE);
                                mRefreshLayout.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                                mRefreshLayout.finishRefresh();
                                // Marks load-more as having no further data, so after a successful
                                // non-empty fetch the footer stops offering to load more.
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Both indicators are finished as failed, since the call may have come
                        // from either a refresh or a load-more.
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                    }
                });
    }

    @Override
    public void onEvent(MessageEvent event){
        super.onEvent(event);
        // The same code is posted below after a successful delete, so receiving it reloads the
        // list.
        if(event.getCode() == MessageEvent.CODE_ADD_ZHENGSHU_SUCCESS){
            initData();
        }
    }

    private void initView(){
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is built on list and then wrapped in RecyclerAdapterWithHF, and the
        // RecyclerView shows the wrapper. initData notifies the inner adapter directly.
        adapter = new SkillListAdapter(mContext,list);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(mAdapter);
        adapter.setOnItemTouchListener(new SkillListAdapter.ItemTouchListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SkillListActivity.this,SkillListDetailActivity.class);
                // CertificatesBean is Serializable, so it goes in as a Serializable extra. The
                // detail screen reads the item under the key "bean".
                intent.putExtra("bean",list.get(position));
                startActivity(intent);
            }

            @Override
            public void onRightMenuClick(int position) {
                // position indexes list directly, so the entry's UUID is read at click time. A
                // successful delete posts CODE_ADD_ZHENGSHU_SUCCESS and also reloads here, with
                // page reset to 1.
                HttpInterface.getInstance()
                        .delCertificates(list.get(position).getUUID(), new Action1<JsonObject>() {
                            @Override
                            public void call(JsonObject jsonObject) {
                                System.out.println("delCertificates===========" + jsonObject);
                                Gson gson = new Gson();
                                ResultBean resultBean = gson.fromJson(jsonObject,ResultBean.class);
                                if (resultBean.getResult_code() == 0){
                                    EventBus.getDefault().post(new MessageEvent(MessageEvent.CODE_ADD_ZHENGSHU_SUCCESS, ""));
                                    page = 1;
                                    initData();
                                }
                            }
                        }, new Action1<Throwable>() {
                            // A failed delete is only printed, and the list is left as it was.
                            @Override
                            public void call(Throwable throwable) {
                                System.out.println("throwable===========" + throwable);
                            }
                        });
            }
        });
    }

    @Override
    protected CharSequence getTopTitle() {
        return "职业技能列表";
    }


    @OnClick(R.id.add)
    public void onViewClicked() {
        startActivity(new Intent(this,AddNewSkillActivity.class));
    }
}
