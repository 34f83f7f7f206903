/*
 * Shows a paged, two-column grid of courses filtered by the classification carried in the intent's
 * "bean" extra, with removable tags for the second-level and level filters. Setup reads the
 * filters, attaches the refresh listeners once and builds the grid and tags, then initData sends
 * the first query. Pull-to-refresh resets page to 1 and load-more increments it, each after a 500
 * ms delay; both go through initData. The response callback replaces or extends the shared list
 * and switches between the grid and the empty view. Tapping a course opens its detail screen by
 * UUID.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.lannemex.myapplication.util.Density;
import com.lannemex.myapplication.view.FlowLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CourseSelectResultActivity extends BaseActivity {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.show)
    FrameLayout mShow;
    @Bind(R.id.img_more)
    ImageView mImgMore;
    @Bind(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.lay_search)
    LinearLayout mLaySearch;
    private Context context;

    /**
     * Posts the delayed refresh and load-more work; it is created with the activity, so the posted
     * runnables run on the thread that built it.
     */
    private Handler handler=new Handler();

    /**
     * Accumulates courses across pages; the adapter is built from this list, and the grid's click
     * handler indexes into it by position, so it is changed only through clear and addAll followed
     * by notifyDataSetChanged.
     */
    private List<CourseBean.CurriculasBean> list = new ArrayList<>();

    private NormalAdapter adapter;

    private GridLayoutManager gridLayoutManager;

    private ClassifyBean classifyBean;

    private String oneClassifyName ;

    private String twoClassifyName ;

    private String levelName ;

    /**
     * Empty strings are the "no filter" values; removing a tag sets twoClassify or level back to
     * "" before reloading.
     */
    private String oneClassify = "";
    private String twoClassify = "";
    private String level = "";
    /**
     * isObligatory and isRecommend are not reassigned anywhere in this class, so every query and
     * the search screen get "" and 0.
     */
    private String isObligatory = "";
    private int isRecommend = 0;

    /**
     * page is 1-based and is the page initData requests; size is both the page size sent to the
     * server and the threshold for detecting the last page.
     */
    private int page = 1;
    private int size = 10;

    /**
     * Holds the tag texts in the order addItem shows them: index 0 is the second-level name, index
     * 1 the level name.
     */
    private List<String> tagList = new ArrayList<>();

    @Override
    protected View getContentViewId() {
        System.out.println("----------CourseSelectResultActivity-------------");
        return LayoutInflater.from(this).inflate(R.layout.activity_course_select_result, null);
    }

    /**
     * When the activity is reused with a new intent, this reloads the filters from the new "bean",
     * rebuilds the adapter and tags, then queries page 1 again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        classifyBean = (ClassifyBean) intent.getSerializableExtra("bean");
        oneClassify = classifyBean.getOneClassify();
        twoClassify = classifyBean.getTwoClassify();
        level = classifyBean.getLevel();
        oneClassifyName = classifyBean.getOneClassifyName();
        twoClassifyName = classifyBean.getTwoClassifyName();
        levelName = classifyBean.getLevelName();
        initView();
        // The list is not cleared here; the old courses stay on screen until the page-1 response
        // arrives and the callback clears them.
        page = 1;
        initData();
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        hideDividerLine();
        context = this;
        // The starting intent must carry a ClassifyBean under "bean"; its getters are called
        // without a null check.
        classifyBean = (ClassifyBean) getIntent().getSerializableExtra("bean");
        oneClassify = classifyBean.getOneClassify();
        twoClassify = classifyBean.getTwoClassify();
        level = classifyBean.getLevel();
        oneClassifyName = classifyBean.getOneClassifyName();
        twoClassifyName = classifyBean.getTwoClassifyName();
        levelName = classifyBean.getLevelName();
        // Refresh listeners are attached only here, not in onNewIntent, so they are never added
        // twice; notifyChangeView then starts the first load.
        initRefresh();
        initView();
        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {
        initData();
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The 500 ms delay lets the refresh header animate before the request; resetting
                // page to 1 makes the response callback clear the list before adding.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        initData();
                    }
                }, 500);
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull  RefreshLayout refreshLayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is bumped before the request; if it fails, the error callback steps
                        // it back so the same page is retried.
                        page++;
                        initData();
                    }
                }, 500);
            }
        });
    }


    private void initView() {
        //两列网格
        gridLayoutManager = new GridLayoutManager(context, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // A new adapter is made on every call, including from onNewIntent, but it is always built
        // on the same list field.
        adapter = new NormalAdapter(context, list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new NormalAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, CourseDetailActivity.class);
                // position maps directly onto list because the adapter was built from it.
                intent.putExtra("curUUID", list.get(position).getUUID());
                startActivity(intent);
            }
        });
        // Index 0 is the second-level tag; removing it clears both the second-level and level
        // filters. Any other index clears only the level filter. Each removal reloads from page 1.
        mFlowLayout.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
                                               @Override
                                               public void onItemClick(View view, int position) {
                                                   System.out.println("position======" + position);
                                                   if (position == 0) {
                                                       //全部
                                                       tagList.clear();
                                                       mFlowLayout.removeAllViews();
                                                       twoClassify = "";
                                                       twoClassifyName = "";
                                                       level = "";
                                                       levelName = "";
                                                   } else {
                                                       //当前位置
                                                       mFlowLayout.removeViewAt(position);
                                                       tagList.remove(tagList.get(position));
                                                       level = "";
                                                       levelName = "";
                                                   }
                                                   page = 1;
                                                   initData();
                                               }
                                           }
        );

        // Both names are added even when empty, so the tag row always has two entries and the
        // indices the tag click handler expects.
        mTvName.setText(oneClassifyName);
        tagList.clear();
        tagList.add(twoClassifyName);
        tagList.add(levelName);
        addItem(tagList);
    }


    /**
     * Rebuilds the tag row from scratch: removing all views first keeps repeated calls from
     * duplicating tags, and an empty list leaves the current tags untouched.
     */
    private void addItem(List<String> tagList) {
        if (tagList.size() == 0) {
            return;
        }
        mFlowLayout.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            // Each tag is a single-line TextView, 30 dp tall with 5 dp side margins and 15 dp side
            // padding, ellipsized at the end, with a close icon on the right.
            int height = Density.dp2px(this, 30);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, height);
            layoutParams.setMargins(Density.dp2px(this, 5), 0, Density.dp2px(this, 5), 0);
            TextView tv = new TextView(this);
            tv.setPadding(Density.dp2px(this, 15), 0, Density.dp2px(this, 15), 0);
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setText(tagList.get(i));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setBackgroundResource(R.drawable.flow_layout_miaobian);
            Drawable rightDraw = getResources()
                    .getDrawable(R.drawable.myskilltag_cha);
            // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set
            // to its minimum size first or the icon would not show.
            rightDraw.setBounds(0, 0,
                    rightDraw.getMinimumWidth(),
                    rightDraw.getMinimumHeight());
            tv.setCompoundDrawablePadding(Density.dp2px(this, 5));
            tv.setCompoundDrawables(null, null, rightDraw, null);// 设置图片
            mFlowLayout.addView(tv, layoutParams);
        }
    }

    private void initData() {
        // Sends the current filters plus page and size; an empty string is passed as the third
        // argument, and the two callbacks below handle the reply and any failure.
        HttpInterface.getInstance().getCurriculas(oneClassify, twoClassify, "", level, isObligatory, isRecommend, page, size,
                new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        // The screen is gone: its views are unbound.
                        if (mRefreshLayout == null) {
                            return;
                        }
                        System.out.println("jsonObject==========" + jsonObject);
                        CourseBean courseBean = new Gson().fromJson(jsonObject, CourseBean.class);
                        // hasData is false when the reply cannot be parsed into a course list; the
                        // outer branch then shows results only if earlier pages already filled the
                        // list.
                        boolean hasData = courseBean != null && courseBean.getCurriculas() != null;
                        if (hasData || list.size() != 0) {
                            // Only a page-1 reply replaces the list; later pages append. Example:
                            // page 1 returns 10, page 2 returns 4, so the list holds 14.
                            if (page == 1) {
                                list.clear();
                            }
                            if (hasData) {
                                list.addAll(courseBean.getCurriculas());
                            }
                            // Reached when page 1 came back empty or unparseable: the list was
                            // just cleared, so the empty view is shown instead of the grid.
                            if (list.size() == 0) {
                                mShow.setVisibility(View.GONE);
                                mEmpty.setVisibility(View.VISIBLE);

                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore(true);
                            } else {
                                mEmpty.setVisibility(View.GONE);
                                mShow.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();

                                mRefreshLayout.finishRefresh();
                                // A page shorter than size marks the end. Example: size 10 and 4
                                // courses returned, so load-more is closed with no more data;
                                // exactly 10 keeps it open.
                                if (!hasData || courseBean.getCurriculas().size() < size) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore(true);
                                }
                            }
                        } else {
                            // Nothing parsed and nothing from earlier pages: show the empty view
                            // and close both spinners.
                            mShow.setVisibility(View.GONE);
                            mEmpty.setVisibility(View.VISIBLE);

                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore(true);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mRefreshLayout == null) {
                            return;
                        }
                        // Passing false ends the header and footer animations as failed rather
                        // than successful.
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        // The next load-more asks for the page that failed again.
                        if (page > 1) {
                            page -= 1;
                        }
                    }
                });
    }


    @Override
    protected CharSequence getTopTitle() {
        return null;
    }

    @OnClick({R.id.img_more, R.id.lay_search})
    public void onViewClicked(View view) {
        // Both ids are routed here by the binder; img_more opens the filter list screen, and
        // lay_search opens search carrying the current filters.
        switch (view.getId()) {
            case R.id.img_more:
                startActivity(new Intent(this, SelectListActivity.class));
                break;
            case R.id.lay_search:
                //点击搜索
                Intent intent=new Intent(this,CourseSearchActivity.class);
                intent.putExtra("oneClassify", oneClassify);
                intent.putExtra("twoClassify", twoClassify);
                intent.putExtra("level", level);
                // isRecommend goes as an int extra, while the other filters go as strings.
                intent.putExtra("isRecommend", isRecommend);
                startActivity(intent);
                break;
        }
    }

}
