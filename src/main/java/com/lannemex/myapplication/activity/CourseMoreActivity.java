/*
 * Lists the courses for one category selection in a two-column grid, with pull-to-refresh and
 * paged load-more. The filters and header text come from a ClassifyBean passed as the "bean"
 * extra, both at first creation and in onNewIntent. initData requests one page of size items. It
 * replaces the list on page 1 and appends on later pages, then switches between the grid and an
 * empty view and tells the refresh layout whether more pages remain. Refresh and load-more change
 * page after a 500 ms delay and call initData again, so page is state shared by those listeners
 * and by both request callbacks.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.NormalAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.ClassifyBean;
import com.lannemex.myapplication.bean.CourseBean;
import com.lannemex.myapplication.http.HttpInterface;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 更多界面
 * */
public class CourseMoreActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Context mContext;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    private GridLayoutManager gridLayoutManager;
    private NormalAdapter adapter;
    /**
     * The list is changed in place and then followed by notifyDataSetChanged; the item click
     * handler also indexes into it.
     */
    private List<CourseBean.CurriculasBean> list = new ArrayList<>();
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    @Bind(R.id.show)
    FrameLayout mShow;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.lay_search)
    LinearLayout mLaySearch;
    private ClassifyBean classifyBean;
    private String oneClassify = "";//一级分类id
    private String twoClassify = "";//二级id
    private String level = "";//年级
    private String isObligatory = ""; //是否必修 0,1
    /**
     * isObligatory stays empty and isRecommend stays 1, because nothing in this class assigns them
     * after their declarations.
     */
    private int isRecommend = 1;//是否推荐
    /**
     * page is a 1-based page number sent with each request; size is the page length and also the
     * threshold for detecting the last page.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Handler created with the activity on the main thread; it delays refresh and load-more work
     * by 500 ms.
     */
    private Handler handler = new Handler();
    private String oneClassifyName;//点击title名字
    private String twoClassifyName;// 二级Title
    private String levelName;//年级Title

    @Override
    protected View getContentViewId() {

        System.out.println("----------CourseMoreActivity-------------");

        return LayoutInflater.from(this).inflate(R.layout.activity_course_more, null);
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        hideDividerLine();
        mContext = this;

        //上个界面传入的classifyBean对象
        classifyBean = (ClassifyBean) getIntent().getSerializableExtra("bean");

        oneClassify = classifyBean.getOneClassify();
        twoClassify = classifyBean.getTwoClassify();
        System.out.println("oneClassify---------------->" + oneClassify);
        System.out.println("twoClassify---------------->" + twoClassify);
        level = classifyBean.getLevel();

        //填充title名字
        oneClassifyName = classifyBean.getOneClassifyName();
        twoClassifyName = classifyBean.getTwoClassifyName();
        levelName = classifyBean.getLevelName();

        // The filters and names must be read from the extra first, because initView writes the
        // header and initData sends the filters.
        initRefresh();
        initView();
        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {
        initData();
    }

    //下拉刷新
    private void initRefresh() {
        // Load-more is switched on explicitly and given a classic footer to go with the classic
        // header.
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The listener returns at once. The delayed runnable resets page to 1 before the
                // request, so the result replaces the list.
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
                        // page is raised before the request, so initData asks for the next slice
                        // and appends it.
                        page++;
                        initData();
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent replaces the filters and titles, then rebuilds the adapter over the same
        // list and asks for page 1 again.
        classifyBean = (ClassifyBean) intent.getSerializableExtra("bean");

        oneClassify = classifyBean.getOneClassify();
        twoClassify = classifyBean.getTwoClassify();
        level = classifyBean.getLevel();
        //填充title名字
        oneClassifyName = classifyBean.getOneClassifyName();
        twoClassifyName = classifyBean.getTwoClassifyName();
        levelName = classifyBean.getLevelName();

        // initView also rewrites the header with the new oneClassifyName.
        initView();
        page = 1;
        initData();
    }


    private void initView() {

        // Two columns per row.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new NormalAdapter(mContext, list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new NormalAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                // The clicked course's UUID goes to the detail screen as curUUID.
                intent.putExtra("curUUID", list.get(position).getUUID());
                startActivity(intent);
            }
        });

        //填充页面头部title内容
        mTvName.setText(oneClassifyName);
    }

    private void initData() {
        // The third argument is passed as empty; page and size select the slice.
        HttpInterface.getInstance().getCurriculas(oneClassify, twoClassify, "", level, isObligatory, isRecommend, page, size, new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                // The screen is gone: its views are unbound.
                if (mRefreshLayout == null) {
                    return;
                }
                System.out.println("jsonObject==========" + jsonObject);
                CourseBean courseBean = new Gson().fromJson(jsonObject, CourseBean.class);
                // Trace with size 10: page 1 returning 10 items fills the list and leaves
                // load-more open. Page 2 returning 4 items appends them, making 14, and ends
                // paging. Page 2 with no curriculas keeps the 10 shown and ends paging. Page 1
                // with none clears the list and shows the empty view.
                boolean hasData = courseBean != null && courseBean.getCurriculas() != null;
                if (hasData || list.size() != 0) {
                    if (page == 1) {
                        list.clear();
                    }
                    if (hasData) {
                        list.addAll(courseBean.getCurriculas());
                    }

                    // Reached when page 1 brings an empty curriculas array, or no array after
                    // earlier data.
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
                    // 本页不足一页时没有更多数据
                    if (!hasData || courseBean.getCurriculas().size() < size) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mRefreshLayout.finishLoadMore(true);
                    }
                } else {
                    // No data arrived this time and nothing is already shown.
                    mShow.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.VISIBLE);
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mRefreshLayout == null) {
                    return;
                }
                // Passing false marks both actions as failed, so whichever one is running stops
                // its animation.
                mRefreshLayout.finishRefresh(false);
                mRefreshLayout.finishLoadMore(false);
                // The next load-more asks for the page that failed again.
                if (page > 1) {
                    page -= 1;
                }
            }
        });

    }


    @OnClick(R.id.lay_search)
    public void onViewClicked() {
        // The current filters are passed to the search screen as extras.
        Intent intent = new Intent(CourseMoreActivity.this, CourseSearchActivity.class);
        intent.putExtra("oneClassify", oneClassify);
        intent.putExtra("twoClassify", twoClassify);
        intent.putExtra("level", level);
        intent.putExtra("isRecommend", isRecommend);

        startActivity(intent);
    }

    @Override
    protected CharSequence getTopTitle() {
        return null;
    }
}
