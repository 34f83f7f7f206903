/*
 * Lists the current user's classes with pull-to-refresh and page-by-page loading of 10 items.
 * initNativeView sets up the RecyclerView, adapter and refresh listeners, then loads page 1.
 * Refresh and notifyChangeView restart from page 1, while load-more asks for the next page.
 * getMyClassList merges each response into the shared list, switches between the list and empty
 * views, and ends the refresh or load-more animation. Tapping a class opens its course list by
 * UUID.
 */
package com.lannemex.myapplication.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.MineClassListAdapter;
import com.lannemex.myapplication.bean.ClassBean;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.databinding.ActivityMineClassListBinding;
import com.lannemex.myapplication.helper.LinearLayoutSpacesItemDecoration;
import com.lannemex.myapplication.http.HttpInterface;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MineClassListActivity extends BaseActivity {

    /**
     * page is the last requested page, starting at 1. size is both the page size sent to the
     * server and the threshold for deciding whether more pages exist.
     */
    private int page = 1;
    private int size = 10;
    private List<ClassBean.DataBean> list = new ArrayList<>();
    private MineClassListAdapter adapter;
    private ActivityMineClassListBinding binding;

    @Override
    protected View getContentViewId() {
        // initView and the response callbacks read binding, so it has to be set here before they
        // run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_class_list);
        return binding.getRoot();
    }

    @Override
    protected void initNativeView() {
        setBaseTitleColor(R.color.c33);
        initView();
        setListener();
        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {
        page = 1;
        getMyClassList(page, size);
    }

    private void initView() {

        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.addItemDecoration(new LinearLayoutSpacesItemDecoration(10));
        adapter = new MineClassListAdapter(this, list);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // position indexes the same list the adapter was given, so it matches the tapped row.
        adapter.setOnItemClickLitener(new MineClassListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                ClassBean.DataBean item = list.get(position);
                Intent intent = new Intent(MineClassListActivity.this, MineCourseListActivity.class);
                intent.putExtra("classUUID",item.getUUID());
                startActivity(intent);
            }
        });
    }

    /**
     * Refresh resets to page 1, and load-more requests the page after the current one.
     */
    protected void setListener() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getMyClassList(page, size);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page advances before the request; a failed request steps it back.
                page = page + 1;
                getMyClassList(page, size);

            }
        });
    }

    /**
     * The page parameter shadows the field, so the callbacks see the page this request was made
     * for even if the field has changed by the time the response arrives.
     */
    private void getMyClassList(final int page, final int size) {
        // The uuid comes from the locally stored user record, which MineActivity.getUserData
        // saves.
        String uuid = DBService.getUser(this).getUuid();
        HttpInterface.getInstance().getMyClassList(page, size,uuid, new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        Gson gson = new Gson();
                        System.out.println("getMyClassList-------------------------->"+jsonObject);
                        ClassBean  bean = gson.fromJson(jsonObject, ClassBean.class);
                        // hasData is false when the body is missing or its data array is null.
                        boolean hasData = bean != null && bean.getData() != null;
                        // keep showing the already loaded items even if this page carries no data
                        if (!hasData && list.size()==0){
                            binding.show.setVisibility(View.GONE);
                            binding.empty.setVisibility(View.VISIBLE);
                            binding.refreshLayout.finishRefresh();
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }
                        // Page 1 replaces the list and later pages append, so 10 items from page 1
                        // plus 4 from page 2 give 14 rows.
                        if (page == 1) {
                            list.clear();
                        }
                        if (hasData) {
                            list.addAll(bean.getData());
                        }
                        if (list.size()==0){
                            binding.show.setVisibility(View.GONE);
                            binding.empty.setVisibility(View.VISIBLE);
                            binding.refreshLayout.finishRefresh();
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            binding.empty.setVisibility(View.GONE);
                            binding.show.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                            binding.refreshLayout.finishRefresh();
                            // A full page of 10 leaves load-more enabled. A shorter page, such as
                            // 4 items, or no data marks the end, so the footer stops requesting.
                            if (!hasData || bean.getData().size() < size) {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                binding.refreshLayout.finishLoadMore(true);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        binding.refreshLayout.finishRefresh(false);
                        binding.refreshLayout.finishLoadMore(false);
                        // Restores the field to one below the failed page. If loading page 3
                        // fails, page becomes 2 and the next load-more asks for 3 again; a failed
                        // page 1 leaves it at 1.
                        if (page > 1) {
                            MineClassListActivity.this.page = page - 1;
                        }
                    }
                }
        );
    }

    @Override
    protected CharSequence getTopTitle() {
        return "我的班级";
    }
}
