/*
 * Course search screen. It shows saved search keys as tappable chips, sends the typed text plus
 * filter values from the launching Intent to the course query, and pages the results into a
 * RecyclerView with pull-to-refresh and load-more. Three panels share the screen: history
 * (mLayLishi), results (mShow) and empty (mEmpty), switched by showLishi, showSearch and
 * showNoData, each of which leaves exactly one visible. The fields page and courses are the shared
 * state. Refresh, search and chip taps reset page to 1, load-more increments it, and the
 * getSearchData callback either replaces or appends to courses before notifying the adapter.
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
import com.lannemex.myapplication.adapter.CourseSearchAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.CourseBean;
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
 * 课程搜索
 */
public class CourseSearchActivity extends AppCompatActivity {


    @Bind(R.id.lay_back)
    LinearLayout mLayBack;
    @Bind(R.id.lay_search)
    LinearLayout mLaySearch;
    @Bind(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @Bind(R.id.lay_nosearch)
    RelativeLayout mLayNosearch;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.img_lajitong)
    ImageView mImgLajitong;
    @Bind(R.id.empty)
    RelativeLayout mEmpty;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.show)
    FrameLayout mShow;
    @Bind(R.id.lay_lishi)
    LinearLayout mLayLishi;
    @Bind(R.id.iv_cha)
    ImageView mIvCha;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    private Context mContext;
    /**
     * Created while the activity is constructed on the main thread, so the delayed refresh and
     * load-more runnables run there too.
     */
    private Handler handler = new Handler();
    /**
     * Saved search keys read from DBService; reassigned each time initView runs.
     */
    private List<SearchKey> list = new ArrayList<>();
    /**
     * Cleared and appended to in place, never reassigned, and the adapter is told of changes with
     * notifyDataSetChanged.
     */
    private List<CourseBean.CurriculasBean> courses = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private RecyclerAdapterWithHF mAdapter;
    private CourseSearchAdapter adapter;
    /**
     * Page size sent to the server; a reply with fewer than this many items is taken as the last
     * page.
     */
    private int size = 20;
    /**
     * One-based page number; 1 means the reply replaces the current results instead of appending.
     */
    private int page = 1;
    /**
     * Sent as is with every query; nothing here changes it.
     */
    private String isObligatory = "";
    /**
     * Read from the Intent in initView, defaulting to 0 when the extra is absent.
     */
    private int isRecommend = 0;
    /**
     * These three are overwritten in initView by getStringExtra, which gives null when the extra
     * is missing.
     */
    private String oneClassify = "";
    private String twoClassify = "";
    private String level = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_search);
        Util.initBlackStatusBar(getWindow(), this);
        // Must run before initRefresh and initView, which both use the bound view fields.
        ButterKnife.bind(this);
        mContext = this;
        initRefresh();
        initView();
        // Start on the history panel; results and empty stay hidden until a search runs.
        showLishi();
        System.out.println("----------CourseSearchActivity-------------");

    }

    /*
   * 初始化刷新控件
   * */
    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Pull-down restarts from page 1 after a 500 ms delay posted on handler.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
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
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is advanced before the request; the error callback in getSearchData
                        // steps it back on failure.
                        page++;
                        getSearchData();
                    }
                }, 500);
            }
        });
    }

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
     * Runs from onCreate and again after a search key is saved or history is cleared, so it
     * rereads the Intent extras, rebuilds the chips from the database and creates a new adapter
     * each time.
     */
    private void initView() {
        oneClassify = getIntent().getStringExtra("oneClassify");
        twoClassify = getIntent().getStringExtra("twoClassify");
        level = getIntent().getStringExtra("level");
        isRecommend = getIntent().getIntExtra("isRecommend", 0);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon mIvCha is shown only while the field has text.
                if (s.length() > 0) {
                    mIvCha.setVisibility(View.VISIBLE);
                } else {
                    mIvCha.setVisibility(View.GONE);
                }
            }
        });

        list = DBService.getCourseSearchkeys(mContext);
        // With no saved keys, hide mImgLajitong and the chip area and show mLayNosearch; otherwise
        // show the chips.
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
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CourseSearchAdapter(mContext, courses);
        // The RecyclerView is given the wrapper mAdapter, while data-change notifications
        // elsewhere go to the inner adapter.
        mAdapter = new RecyclerAdapterWithHF(adapter);
        mRecyclerView.setAdapter(mAdapter);
        adapter.setOnItemClickLitener(new CourseSearchAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens CourseDetailActivity with the tapped course's UUID under the extra key
                // curUUID, using position as an index into courses.
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.putExtra("curUUID", courses.get(position).getUUID());
                startActivity(intent);
            }
        });
    }

    private void addItem(final List<SearchKey> list) {
        // An empty list returns before removeAllViews, so any chips already in mFlowLayout are
        // left in place.
        if (list.size() == 0) {
            return;
        }
        // Old chips are removed first so rebuilding after a new search does not add duplicates.
        mFlowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Each chip is 30 dp tall with 5 dp side margins and 15 dp side padding, converted to
            // pixels for this device; width wraps the text, and a long name is cut to one line
            // ending in an ellipsis.
            ViewGroup.MarginLayoutParams viewgl = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, Density.dp2px(this, 30));
            viewgl.setMargins(Density.dp2px(this, 5), 0, Density.dp2px(this, 5), 0);
            TextView item = new TextView(this);
            item.setPadding(Density.dp2px(this, 15), 0, Density.dp2px(this, 15), 0);
            item.setTextColor(Color.parseColor("#A8B8CD"));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            item.setText(list.get(i).getName());
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setMaxLines(1);
            item.setEllipsize(TextUtils.TruncateAt.END);
            item.setBackgroundResource(R.drawable.flow_layout_miaobian);
            mFlowLayout.addView(item, viewgl);
        }
        // The listener uses position as an index into the list passed in here. A tap fills the
        // text field and runs a fresh page-1 search without saving the key again.
        mFlowLayout.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mEtContent.setText(list.get(position).getName());
                page = 1;
                getSearchData();
            }
        });
    }

    @OnClick({R.id.lay_back, R.id.lay_search, R.id.img_lajitong, R.id.iv_cha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_back:
                dealBack();
                break;
            case R.id.lay_search:
                // An empty query never reaches the server: results are cleared, the empty panel
                // shown, and load-more is marked as having no more data.
                if (mEtContent.getText().toString().length() == 0) {
                    courses.clear();
                    adapter.notifyDataSetChanged();
                    showNoData();
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The key is saved with the current time in milliseconds as a string; initView
                // then rereads the keys so the new one appears among the chips.
                SearchKey key = new SearchKey();
                key.setName(mEtContent.getText().toString());
                key.setTime(String.valueOf(System.currentTimeMillis()));
                DBService.saveCourseSearchkey(mContext, key);
                initView();
                page = 1;
                getSearchData();
                break;
            case R.id.img_lajitong:
                final ClearHestoryFragment fragment = new ClearHestoryFragment();
                fragment.setOnItemClickLitener(new ClearHestoryFragment.OnItemClickLitener() {
                    @Override
                    public void onItemClick(int pos) {
                        // pos 1 deletes every saved key and calls initView, which then finds none
                        // and shows mLayNosearch; any other pos only closes the dialog.
                        if (pos == 1) {
                            fragment.dismiss();
                            DBService.deleteCourseSearchkeys(mContext);
                            initView();
                        } else {
                            fragment.dismiss();
                        }
                    }
                });
                fragment.show(getFragmentManager(), "fragment");
                break;
            case R.id.iv_cha:
                // Setting empty text also fires the TextWatcher, which hides mIvCha.
                mEtContent.setText("");
                courses.clear();
                adapter.notifyDataSetChanged();
                showNoData();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through dealBack so it first returns from results or empty to history. Other
        // keys return false without calling super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            dealBack();
            return true;
        }
        return false;
    }

    /*
    * 处理返回事件
    * */
    private void dealBack() {
        // Results or empty is showing, so back returns to history; only from history does it close
        // the activity.
        if (mLayLishi.getVisibility() == View.GONE) {
            showLishi();
        } else {
            finish();
        }
    }

    private void getSearchData() {
        // Sends the current text with the Intent filters, page and size; the first callback
        // handles the JSON reply, the second any error.
        HttpInterface.getInstance().getCurriculas(oneClassify, twoClassify, mEtContent.getText().toString(), level, isObligatory, isRecommend, page, size, new
                Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        CourseBean mcourse = new Gson().fromJson(jsonObject, CourseBean.class);
                        // Only result code 0 is handled; for any other code this callback does
                        // nothing.
                        if (mcourse.getResult_code() == 0) {
                            // No list in the reply while nothing is shown ends at the empty panel;
                            // if earlier pages are shown, it falls through and keeps them.
                            if (mcourse == null || mcourse.getCurriculas() == null) {
                                if (courses.size() == 0) {
                                    showNoData();
                                    mRefreshLayout.finishRefresh();
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    return;
                                }
                            }
                            // Page 1 replaces results and later pages append; for example, page 3
                            // adds up to 20 more after the 40 from pages 1 and 2.
                            if (page == 1) {
                                courses.clear();
                            }
                            if (mcourse.getCurriculas() != null) {
                                courses.addAll(mcourse.getCurriculas());
                            }
                            // Reached with zero items when page 1 comes back empty, which shows
                            // the empty panel rather than an empty list.
                            if (courses.size() == 0) {
                                showNoData();
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            }
                            showSearch();
                            adapter.notifyDataSetChanged();
                            mRefreshLayout.finishRefresh();
                            // A short page is the last one. With size 20, a reply of 7 turns off
                            // load-more, while exactly 20 leaves it on, so the next page may
                            // return fewer and end it then.
                            if (mcourse.getCurriculas() == null || mcourse.getCurriculas().size() < size) {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore(true);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // false marks both the refresh and the load-more as failed so their
                        // indicators stop.
                        mRefreshLayout.finishRefresh(false);
                        mRefreshLayout.finishLoadMore(false);
                        // The next load-more asks for the page that failed again.
                        if (page > 1) {
                            page -= 1;
                        }
                    }
                });
    }
}
