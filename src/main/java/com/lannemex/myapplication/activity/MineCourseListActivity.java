/*
 * Shows the courses of one joined class for the signed-in user in a pull-to-refresh list. The
 * class id comes from an intent extra, and every load goes through getMyCourseInClassList. That
 * method fetches the whole list, replaces the shared list the adapter reads, and switches between
 * the list view and the empty view. Loads start on first display, on pull-to-refresh and on a
 * learn-success event. Tapping a row opens the course detail screen with that row's course id.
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
import com.lannemex.myapplication.adapter.MineCourseListAdapter;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.MineCourseListBean;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.databinding.ActivityMineCourseListBinding;
import com.lannemex.myapplication.helper.LinearLayoutSpacesItemDecoration;
import com.lannemex.myapplication.http.HttpInterface;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * 我的课程列表
 * - 已加入班级下 -
 */

public class MineCourseListActivity extends BaseActivity {
    /**
     * Data-binding object for the layout; set in getContentViewId and used for every later view
     * access.
     */
    private ActivityMineCourseListBinding binding;
    private MineCourseListAdapter adapter;
    /**
     * The adapter is built on this same list, so the callback must change it in place rather than
     * assign a new one; rows appear after notifyDataSetChanged.
     */
    private List<MineCourseListBean.DataBean> list = new ArrayList<>();
    /**
     * Null if the intent has no "classUUID" extra; it is passed to the request unchanged.
     */
    private String classUUID;

    @Override
    protected View getContentViewId() {
        // setContentView both inflates and attaches the layout, and the binding must exist before
        // initNativeView touches any view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mine_course_list);
        return binding.getRoot();
    }

    @Override
    protected void initNativeView() {
        //1.接收参数
        classUUID = getIntent().getStringExtra("classUUID");
        setBaseTitleColor(R.color.c33);
        initView();
        setListener();
        // Runs last so the list, adapter and refresh listeners are in place when the first
        // response arrives.
        notifyChangeView();
    }

    @Override
    protected CharSequence getTopTitle() {
        return "我的课程";
    }

    @Override
    protected void notifyChangeView() {
        getMyCourseInClassList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new LinearLayoutSpacesItemDecoration(10));
        adapter = new MineCourseListAdapter(this, list);
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        adapter.setOnItemClickLitener(new MineCourseListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到详情页面
                Intent intent = new Intent(MineCourseListActivity.this, CourseDetailActivity.class);
                // position indexes the same list the adapter shows, so it maps straight to the
                // tapped course.
                intent.putExtra("curUUID", list.get(position).getCurUUID());
                MineCourseListActivity.this.startActivity(intent);
            }
        });
    }

    protected void setListener() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMyCourseInClassList();
            }
        });
        // The server returns the full list in one response, so load more never fetches; it only
        // closes both indicators and marks that there is no more data.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // Only CODE_LEARN_SUCCESS triggers a reload; events with any other code are ignored.
        if (MessageEvent.CODE_LEARN_SUCCESS == messageEvent.getCode()) {
            //重新获取数据
            getMyCourseInClassList();
        }
    }

    /**
     * 我的课程列表
     * - 班级下全部课程 -
     */
    private void getMyCourseInClassList() {
        // The stored user is read on every call, and getUuid is called on it directly, so a saved
        // user is required here.
        final String userUuid = DBService.getUser(this).getUuid();
        HttpInterface.getInstance().getMyCourseInClassList(classUUID, userUuid, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                Gson gson = new Gson();
                System.out.println("getMyClassList-------------------------->" + jsonObject);
                MineCourseListBean mineCourseListBean = gson.fromJson(jsonObject, MineCourseListBean.class);
                // The early return happens only when the response has no data and nothing is shown
                // yet. Example: with 3 rows shown and null data, it falls through, the list is
                // cleared, and the size-0 branch below shows the empty view.
                if (mineCourseListBean == null || mineCourseListBean.getData() == null) {
                    if (list.size() == 0) {
                        binding.show.setVisibility(View.GONE);
                        binding.empty.setVisibility(View.VISIBLE);
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                }

                // Each response carries the whole course list for the class, so the list is
                // replaced, not appended to; a missing list empties it.
                list.clear();
                if (mineCourseListBean != null && mineCourseListBean.getData() != null) {
                    list.addAll(mineCourseListBean.getData());
                }
                // An empty array from the server also reaches this branch.
                if (list.size() == 0) {
                    binding.show.setVisibility(View.GONE);
                    binding.empty.setVisibility(View.VISIBLE);
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                binding.empty.setVisibility(View.GONE);
                binding.show.setVisibility(View.VISIBLE);
                // The adapter redraws only in the non-empty case, after the list view is made
                // visible.
                adapter.notifyDataSetChanged();
                binding.refreshLayout.finishRefresh();
                // Load more is marked as having no more data after every successful load, matching
                // the single-page response.
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the list and views keep their previous state, and the refresh ends
                // as failed.
                throwable.printStackTrace();
                // Only the refresh indicator is closed; passing false shows it as failed.
                binding.refreshLayout.finishRefresh(false);
            }
        });
    }

}
