/*
 * Shows a paged two-column grid of courses fetched from the server, filtered by classification,
 * level, obligatory flag and recommend flag. onCreateView binds the views, registers with
 * EventBus, reads oneClassify and isRecommend from the arguments, and then sets up the refresh
 * layout, the grid and the first request, in that order. Pull-to-refresh sets page back to 1 and
 * load-more increments it, while events with code 2000 or 2001 replace filters and reload from
 * page 1. Every request goes through initData, whose callbacks rebuild the shared list, switch
 * between the grid and the empty view, and finish the refresh or load-more animation.
 */
package com.lannemex.myapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import com.lannemex.myapplication.adapter.NormalAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.ClassifyBean;
import com.lannemex.myapplication.bean.CourseBean;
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

public class CourseFragment extends Fragment {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.show)
    FrameLayout mShow;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    private NormalAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private RecyclerAdapterWithHF mAdapter;
    private Handler handler = new Handler();
    /**
     * This list is handed to NormalAdapter in initView. initData clears and fills this same
     * instance before calling notifyDataSetChanged, and item clicks index into it.
     */
    private List<CourseBean.CurriculasBean> list = new ArrayList<>();
    /**
     * These filters are sent with every request. Each is an empty string until it is set from the
     * arguments or from an event.
     */
    private String oneClassify = "";
    private String twoClassify = "";
    private String level = "";
    private String isObligatory = "";
    private int isRecommend = 0;
    private Context mContext;
    /**
     * page counts from 1, and size is the number of courses asked for per request.
     */
    private int page = 1;
    private int size = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_course, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // The guard avoids a second registration, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        // The fragment has to be created with arguments, because they are read here without a null
        // check.
        oneClassify = bundle.getString("oneClassify");
        isRecommend = bundle.getInt("isRecommend");
        // initView must run before initData, because the response handler calls
        // notifyDataSetChanged on the adapter that initView creates.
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
                // The 500 ms delay only postpones the request. The header keeps spinning until
                // finishRefresh is called from the response or the failure.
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
                        // Load-more is never finished with no more data, so a later page is still
                        // requested after an empty one.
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
        // Unregistering here stops filter events from starting requests after the views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
    }

    //订阅方法  //ThreadMode：可以切换方法所在的线程，不设置threadmode还是在订阅者的线程回调。
    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // Codes other than 2000 and 2001 are ignored. Each handled case stores the new filter and
        // sets page back to 1, so the response replaces the list instead of appending to it.
        switch (messageEvent.getCode()) {
            case 2000:
                isObligatory = (String) messageEvent.getMessage();
                page = 1;
                initData();
                break;
            case 2001:
                // Code 2001 replaces three filters at once, overwriting the oneClassify that came
                // from the arguments.
                ClassifyBean classifyBean = (ClassifyBean) messageEvent.getMessage();
                oneClassify = classifyBean.getOneClassify();
                twoClassify = classifyBean.getTwoClassify();
                level = classifyBean.getLevel();
                page = 1;
                initData();
                break;
        }


    }

    /**
     * Asynchronously requests page number page, holding size courses, with the current filters;
     * the third filter argument is always sent as an empty string.
     */
    private void initData() {
        HttpInterface.getInstance().getCurriculas(oneClassify, twoClassify, "", level, isObligatory, isRecommend, page, size, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject response) {
                // The fragment's view is gone: its views are unbound.
                if (getView() == null) {
                    return;
                }
                CourseBean courseBean = new Gson().fromJson(response, CourseBean.class);
                boolean hasCurriculas = courseBean != null && courseBean.getCurriculas() != null;
                // A response with no courses while the list is empty falls through to the empty
                // state below. Otherwise page 1 replaces the list and later pages append to it.
                // Example: the list holds 10 items and page 2 returns no courses, so all 10 stay
                // and the grid stays shown. If a refresh of page 1 returns no courses, the list is
                // cleared and the empty view appears.
                if (hasCurriculas || list.size() != 0) {
                    if (page == 1) {
                        list.clear();
                    }
                    if (hasCurriculas) {
                        list.addAll(courseBean.getCurriculas());
                    }
                    if (list.size() == 0) {
                        mShow.setVisibility(View.GONE);
                        mEmpty.setVisibility(View.VISIBLE);
                        mRefreshLayout.finishRefresh();
                        // Both finish calls are made whichever gesture started the request, so a
                        // refresh or a load-more is ended either way.
                        mRefreshLayout.finishLoadMore(true);
                        return;
                    }
                    mEmpty.setVisibility(View.GONE);
                    mShow.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore(true);
                    return;
                }
                mShow.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore(true);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (getView() == null) {
                    return;
                }
                // Passing false marks the refresh and the load-more as failed.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // The next load-more asks for the page that failed again.
                if (page > 1) {
                    page -= 1;
                }
            }
        });
    }

    private void initView() {
        // The grid has two columns; the span lookup below decides which rows take both.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new NormalAdapter(mContext, list);
        // RecyclerAdapterWithHF wraps NormalAdapter, so the span lookup works with the wrapper's
        // positions and view types.
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(mAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // header and footer view types of RecyclerAdapterWithHF span the whole row
                if (mAdapter.getItemViewType(position) == 7899) {
                    return 2;
                }
                if (mAdapter.getItemViewType(position) == RecyclerAdapterWithHF.TYPE_HEADER) {
                    return 2;
                }
                // Each course item takes one of the two spans, which gives two courses per row.
                return 1;
            }
        });
        adapter.setOnItemClickLitener(new NormalAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                // position comes from NormalAdapter and indexes list directly; the course UUID is
                // passed under the extra key curUUID.
                intent.putExtra("curUUID", list.get(position).getUUID());
                startActivity(intent);
            }

        });
    }
}
