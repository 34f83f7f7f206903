/*
 * Search screen for activities that switches among three panels: saved search history, a paged
 * result list and an empty placeholder. Saved keywords come from DBService and are drawn as chips
 * in a FlowLayout. Typing a keyword and tapping search, or tapping a chip, resets page to 1 and
 * calls getSearchData, which fetches through HttpInterface and merges the result into the
 * activitys list behind the RecyclerView. Pull-to-refresh and load-more move page and call the
 * same method after a short delay. Back first returns from results to history and only then closes
 * the screen.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.HuoDongSearchAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.ActivityEntity;
import com.lannemex.myapplication.bean.SearchKey;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.fragment.ClearHestoryFragment;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.ptr.RecyclerAdapterWithHF;
import com.lannemex.myapplication.util.Density;
import com.lannemex.myapplication.util.Util;
import com.lannemex.myapplication.view.FlowLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 活动搜索
 */

public class HuoDongSearchActivity extends AppCompatActivity {

    @Bind(R.id.lay_back)
    LinearLayout mLayBack;
    @Bind(R.id.lay_search)
    LinearLayout mLaySearch;
    @Bind(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.img_lajitong)
    ImageView mImgLajitong;
    @Bind(R.id.lay_nosearch)
    RelativeLayout mLayNosearch;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.show)
    FrameLayout mShow;
    @Bind(R.id.lay_lishi)
    LinearLayout mLayLishi;
    @Bind(R.id.iv_cha)
    ImageView mIvCha;
    /**
     * Saved search keywords as read from DBService; initView replaces it on each call, and chip
     * clicks index into the list handed to addItem.
     */
    private List<SearchKey> list = new ArrayList<>();
    /**
     * Created on the thread that constructs the activity, so the delayed refresh and load-more
     * runnables run there and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Accumulated results across pages, given to HuoDongSearchAdapter in initView; changes made
     * here reach the screen through notifyDataSetChanged.
     */
    private List<ActivityEntity.ActivitysBean> activitys = new ArrayList<>();
    private HuoDongSearchAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Page size sent with each request; a response with fewer items than this is taken as the last
     * page.
     */
    private int size = 10;
    /**
     * 1-based page number; reset to 1 for a new search or refresh, raised by load-more and lowered
     * again if that load fails.
     */
    private int page = 1;
    private RecyclerAdapterWithHF mAdapter;
    private Context mContext;
    /**
     * Intent extra, 0 when absent; 1 selects the first of the three titles in onCreate, and the
     * value is also sent with every request.
     */
    private int isRecommend = 0;
    @Bind(R.id.tv_topic)
    TextView mTvTopic;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    /**
     * Intent extra sent with every request through String.valueOf, so an absent value goes out as
     * the text null.
     */
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_dong_search);
        Util.initBlackStatusBar(getWindow(), this);
        ButterKnife.bind(this);
        mContext = this;
        isRecommend = getIntent().getIntExtra("isRecommend", 0);
        status=getIntent().getStringExtra("status");
        System.out.println("status============"+status);
        // With isRecommend 1 the status is never inspected, so it may be absent; otherwise
        // getStringExtra returns null for a missing extra and the equals call would throw.
        if(isRecommend==1) {
            mTvTopic.setText("热门活动");
        }else{
            if(status.equals("1"))
                mTvTopic.setText("可报名活动");
            else
                mTvTopic.setText("已结束活动");
        }
        // The refresh setup and history loading need the fields ButterKnife.bind filled above, and
        // showLishi makes history the first visible panel.
        initRefresh();
        initView();
        showLishi();
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));//下拉刷新
        mRefreshLayout.setEnableLoadMore(true);//是否改启用加载更多功能
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh restarts from page 1 after a 500 ms delay; the old rows are cleared only when
        // the page-1 response arrives, not now.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getSearchData();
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
                        // Incremented before the request; if it fails, getSearchData's callbacks
                        // step it back so the next load-more asks for the same page.
                        page++;
                        getSearchData();
                    }
                }, 500);


            }
        });
    }

    /**
     * The three show methods keep exactly one of the history, results and empty panels visible.
     */
    private void showLishi() {
        mLayLishi.setVisibility(View.VISIBLE);
        mShow.setVisibility(View.GONE);
        mEmpty.setVisibility(View.GONE);

    }

    private void showSearch() {
        mLayLishi.setVisibility(View.GONE);
        mShow.setVisibility(View.VISIBLE);
        mEmpty.setVisibility(View.GONE);
    }

    private void showNoData() {
        mLayLishi.setVisibility(View.GONE);
        mShow.setVisibility(View.GONE);
        mEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Also called again after a search key is saved or history is cleared, to redraw the history
     * panel from the database. Each call attaches another TextWatcher and builds a new adapter
     * over the same activitys list.
     */
    private void initView() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the box holds text.
                if (s.length() > 0)
                    mIvCha.setVisibility(View.VISIBLE);
                else
                    mIvCha.setVisibility(View.GONE);
            }
        });

        list = DBService.getsearchkeys(mContext);

        // With no saved keys, the trash button and history list are hidden and the no-history
        // placeholder is shown; addItem is not called in that case.
        if (list.size() == 0) {
            mImgLajitong.setVisibility(View.GONE);
            mLayNosearch.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.GONE);
        } else {
            mImgLajitong.setVisibility(View.VISIBLE);
            mLayNosearch.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            addItem(list);
        }

        //设置RecyclerView样式
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HuoDongSearchAdapter(mContext, activitys);
        // The wrapper is what the RecyclerView gets; item clicks still come from the inner
        // adapter, and the listener uses the reported position as an index into activitys.
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(mAdapter);


        adapter.setOnItemClickLitener(new HuoDongSearchAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, HuodongDetailActivity.class);
                intent.putExtra("uuid", activitys.get(position).getUUID());
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds the chips from scratch, but an empty list returns before removeAllViews, leaving
     * any chips already shown.
     */
    private void addItem(final List<SearchKey> list) {
        if(list.size()==0)
            return;

        mFlowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Each chip is 30 dp high with 5 dp side margins and 15 dp side padding. Its 12 sp
            // text sits on a single line and is cut with an ellipsis; Density converts the dp
            // values for the current screen.
            final int height = Density.dp2px(HuoDongSearchActivity.this, 30);
            final ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, height);
            int margin = Density.dp2px(HuoDongSearchActivity.this, 5);
            lp.setMargins(margin, 0, margin, 0);
            TextView tv = new TextView(this);
            int padding = Density.dp2px(HuoDongSearchActivity.this, 15);
            tv.setPadding(padding, 0, padding, 0);
            tv.setTextColor(Color.parseColor("#A8B8CD"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setText(list.get(i).getName());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setBackgroundResource(R.drawable.flow_layout_miaobian);
            mFlowLayout.addView(tv, lp);
        }

        // A chip's position matches its index in list because chips are added in list order;
        // tapping one fills the box and searches page 1 without saving the key again.
        mFlowLayout.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mEtContent.setText(list.get(position).getName());
                page = 1;
                getSearchData();
            }
        });
    }

    @OnClick({R.id.lay_back, R.id.lay_search, R.id.iv_cha, R.id.img_lajitong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_back:
                dealBack();
                break;
            case R.id.lay_search:
                // An empty box sends no request: it clears the results, shows the empty panel,
                // stops any refresh animation and disables load-more.
                if (mEtContent.getText().toString().length() == 0) {
                    activitys.clear();
                    adapter.notifyDataSetChanged();
                    showNoData();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                // The key is stored with the current time in milliseconds as text. initView then
                // reloads history so the new key appears as a chip before the request is sent.
                SearchKey key = new SearchKey();
                key.setName(mEtContent.getText() + "");
                key.setTime(System.currentTimeMillis()+"");
                DBService.savesearchkey(mContext, key);
                initView();
                page = 1;
                getSearchData();
                break;

            case R.id.iv_cha:
                // Setting empty text fires the TextWatcher, which hides this clear button.
                mEtContent.setText("");
                activitys.clear();
                adapter.notifyDataSetChanged();
                showNoData();
                break;
            case R.id.img_lajitong:
                final ClearHestoryFragment fragment = new ClearHestoryFragment();
                fragment.setOnItemClickLitener(new ClearHestoryFragment.OnItemClickLitener() {
                    @Override
                    public void onItemClick(int position) {
                        // Position 1 from the dialog confirms the action: history is deleted and
                        // initView redraws the empty-history state. Any other position only
                        // dismisses the dialog.
                        if (position == 1) {
                            fragment.dismiss();
                            DBService.deletesearchkeys(mContext);

                            initView();
                        } else {
                            fragment.dismiss();
                        }

                    }
                });

                fragment.show(getFragmentManager(), "fragment");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled and consumed; other keys return false without
        // calling the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dealBack();
            return true;
        }

        return false;
    }

    /**
     * Back works in two steps: from results or the empty panel it returns to history, and only
     * when history is already showing does the screen close.
     */
    private void dealBack() {
        if (mLayLishi.getVisibility() == View.GONE)
            showLishi();
        else
            finish();
    }

    /**
     * Sends the current box text with page, size, isRecommend and status; results arrive through
     * the first Action1 and failures through the second.
     */
    private void getSearchData() {
        System.out.println("mEtContent.getText().toString()=========="+mEtContent.getText().toString());
        System.out.println("String.valueOf(status)============"+status);
        System.out.println("isRecommend============"+isRecommend);
        HttpInterface.getInstance().getActivity(page, size, mEtContent.getText().toString(), isRecommend,
                String.valueOf(status), new Action1<JsonObject>() {
                @Override
                public void call(JsonObject response) {
                    System.out.println("getActivity============"+response);
                    ActivityEntity activityEntity = new Gson().fromJson(response, ActivityEntity.class);
                    // Only result_code 0 changes the list. Any other code, or a failed request, ends
                    // the refresh animations as failed and steps a load-more's page back.
                    if (activityEntity.getResult_code() == 0) {
                        // No activities in the response and nothing shown yet means the empty
                        // panel. If earlier pages are shown, a null list falls through, keeps them
                        // in place and ends load-more.
                        if ((activityEntity == null || activityEntity.getActivitys() == null) &&
                                activitys.size() == 0) {
                            showNoData();
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }

                        // Page 1 replaces the list and later pages append: 10 rows on page 1 plus
                        // 4 from page 2 gives 14 rows.
                        if (page == 1)
                            activitys.clear();
                        if (activityEntity.getActivitys() != null)
                            activitys.addAll(activityEntity.getActivitys());

                        if (activitys.size() == 0) {
                            showNoData();
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                            return;
                        }

                        showSearch();
                        adapter.notifyDataSetChanged();
                        mRefreshLayout.finishRefresh();
                        // Fewer rows than size means there is no more data: a page of 10 rows
                        // keeps load-more on, while a page of 4 ends it.
                        if (activityEntity.getActivitys() == null || activityEntity.getActivitys().size() < size) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else
                            mRefreshLayout.finishLoadMore(true);

                    } else {
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        if (page > 1)
                            page -= 1;
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // If loading page 3 fails, page returns to 2 so the next load-more asks for 3
                    // again; a failed page 1 stays at 1.
                    mRefreshLayout.finishRefresh(false);
                    mRefreshLayout.finishLoadMore(false);
                    if (page > 1)
                        page -= 1;
                }
            });

    }
}
