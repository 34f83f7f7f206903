/*
 * Builds the home screen: a pull-to-refresh vertical list of featured courses whose single header
 * holds a banner carousel, a horizontal row of activities, a horizontal row of lecturers and a
 * short list of notices. initNativeView binds the views, configures the refresh layout and builds
 * the header and every adapter before initData issues two asynchronous requests. Their callbacks
 * clear and refill the lists handed to the adapters, toggle section visibility and notify the
 * adapters, so those views must exist before any response arrives. A refresh gesture reruns the
 * same loading path, and the current user is refetched and stored each time the activity starts.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.HotActivitiesAdapter;
import com.lannemex.myapplication.adapter.InfomAdapter;
import com.lannemex.myapplication.adapter.LecturersAdapter;
import com.lannemex.myapplication.adapter.MainAdapter;
import com.lannemex.myapplication.bdrefresh.BdSmartRefreshLayout;
import com.lannemex.myapplication.bean.ActivityEntity;
import com.lannemex.myapplication.bean.HomeBean;
import com.lannemex.myapplication.bean.InformsEntity;
import com.lannemex.myapplication.bean.UserBean;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.ptr.RecyclerAdapterWithHF;
import com.lannemex.myapplication.util.Util;
import com.lannemex.myapplication.view.NetworkImageHolderView;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    BdSmartRefreshLayout mRefreshLayout;
    /**
     * Created with the activity on the main thread, so the delayed refresh work posted here runs
     * on the UI thread.
     */
    private Handler handler = new Handler();
    private Context mContext;
    private RecyclerAdapterWithHF mAdapter;
    private MainAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager_horizontal;
    /**
     * Featured courses shown by the main list; only entries with at least one classify are kept
     * here.
     */
    private List<HomeBean.BoutiqueCurrsBean> list = new ArrayList<>();
    private int size = 10;
    private int page = 1;
    private ConvenientBanner convenientBanner;
    private List<HomeBean.BannersBean> banners = new ArrayList<>();
    private RecyclerView recyclerview_horizontal;
    private HotActivitiesAdapter hotActivitiesAdapter;
    private List<ActivityEntity.ActivitysBean> hotList = new ArrayList<>();
    private List<HomeBean.LecturersBean> lecturersList = new ArrayList<>();
    private RecyclerView recyclerviewLecturers;
    private LecturersAdapter lecturersAdapter;
    private List<InformsEntity.InformsBean> listInform = new ArrayList<>();
    private RecyclerView recyclerviewInform;
    private InfomAdapter infomAdapter;

    private LinearLayout lay_huodong;
    private LinearLayout lay_lecturers;
    private ImageView img_lecturers;
    private LinearLayout lay_inform;

    @Override
    protected void initNativeView() {
        Util.initStatusBar(getWindow());
        // Binding must come before initRefresh and initView, which use mRefreshLayout and
        // mRecyclerView; initView must in turn come before notifyChangeView, because the response
        // callbacks touch the adapters and header views it creates.
        ButterKnife.bind(this);
        mContext = this;
        initRefresh();
        initView();
        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {
        // Each call starts a full reload through both requests.
        initData();
    }

    @Override
    protected CharSequence getTopTitle() {
        return null;
    }

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_main, null);
    }

    private void initRefresh() {
        mRefreshLayout.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true));
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.c4078FF)));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // The reload is delayed by 500 ms; finishRefresh then runs right after the
                // requests are sent, not when they return, so the header closes before the data
                // arrives, and finishLoadMoreWithNoMoreData marks load-more as exhausted after
                // every refresh.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        initData();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible, including on return from the detail
        // screens, so the stored user is refetched each time.
        getUserData();
    }

    private void getUserData() {

        HttpInterface.getInstance().getCurrentUser(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                UserBean userBean = new Gson().fromJson(jsonObject, UserBean.class);
                // Only a zero result code counts as success; the user payload is then persisted
                // through DBService with this activity as context, and any other result leaves the
                // stored user as it was.
                if (userBean.getResult_code() == 0) {
                    DBService.saveUser(mContext, userBean.getData());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    private void initData() {

        // Two independent requests follow: the homepage payload fills the banners, activities,
        // lecturers and courses, and the notices request fills the notice section; they may
        // complete in either order because neither reads the other's data.
        HttpInterface.getInstance().getAppHomepageInfo(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                HomeBean homeBean = new Gson().fromJson(jsonObject, HomeBean.class);
                if (homeBean.getResult_code() == 0) {
                    // Banners are replaced rather than appended, so repeated refreshes do not pile
                    // up pages.
                    banners.clear();
                    banners.addAll(homeBean.getBanners());
                    // With only the placeholder, the list has one page, so showBanner leaves the
                    // indicators and auto-turning off.
                    if (banners.size() == 0) {
                        // Fall back to a local placeholder banner
                        HomeBean.BannersBean bannersBean = new HomeBean.BannersBean();
                        bannersBean.setBannerImg(R.drawable.banner1);
                        banners.add(bannersBean);
                        showBanner();
                    } else {
                        showBanner();
                    }

                    initHuodongData(homeBean);

                    initLecturersData(homeBean);

                    // Keeps only courses with a non-empty classify list, in their original order:
                    // four returned courses where the second has none leave three entries in list.
                    list.clear();
                    for (int i = 0; i < homeBean.getBoutiqueCurrs().size(); i++) {
                        if (homeBean.getBoutiqueCurrs().get(i).getClassifys().size() != 0) {
                            list.add(homeBean.getBoutiqueCurrs().get(i));
                        }
                    }
                    // Notifies the inner MainAdapter that was built on list; the header wrapper
                    // mAdapter is what the RecyclerView actually holds.
                    adapter.notifyDataSetChanged();

                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
        // Requests notices with fixed arguments; only a response with a zero result code reaches
        // initInformData.
        HttpInterface.getInstance().getInforms(1, 3, "", "", new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                InformsEntity informsEntity = new Gson().fromJson(jsonObject, InformsEntity.class);
                if (informsEntity.getResult_code() == 0) {
                    initInformData(informsEntity);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    private void initInformData(InformsEntity entity) {
        // The notice section is hidden when the response has no notices and shown otherwise; the
        // adapter is notified only in the non-empty case.
        listInform.clear();
        listInform.addAll(entity.getInforms());
        if (listInform.size() == 0) {
            lay_inform.setVisibility(View.GONE);
        } else {
            lay_inform.setVisibility(View.VISIBLE);
            infomAdapter.notifyDataSetChanged();
        }
    }

    private void initLecturersData(HomeBean homeBean) {
        lecturersList.clear();
        lecturersList.addAll(homeBean.getLecturers());
        // Hide one specific lecturer from the home page
        for (int i = 0; i < lecturersList.size(); i++) {
            // The trimmed name is compared with a fixed string, so every lecturer must have a
            // non-null name or this line throws.
            if (lecturersList.get(i).getName().trim().equals("\u674e\u534e")) {
                lecturersList.remove(i);
            }
        }
        // With no lecturers left, the row is swapped for img_lecturers; otherwise the row shows
        // and the image hides, so exactly one of the two is visible after each load.
        if (lecturersList.size() == 0) {
            lay_lecturers.setVisibility(View.GONE);
            img_lecturers.setVisibility(View.VISIBLE);
        } else {
            lay_lecturers.setVisibility(View.VISIBLE);
            img_lecturers.setVisibility(View.GONE);
            lecturersAdapter.notifyDataSetChanged();
        }
    }

    private void initHuodongData(HomeBean homeBean) {
        hotList.clear();
        hotList.addAll(homeBean.getActivitys());
        // An empty activity list hides the whole activity section instead of showing an empty row.
        if (hotList.size() == 0) {
            lay_huodong.setVisibility(View.GONE);
        } else {
            lay_huodong.setVisibility(View.VISIBLE);
            hotActivitiesAdapter.notifyDataSetChanged();
        }

    }

    private void initVersion() {
    }


    private void initView() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // MainAdapter renders the course list and is wrapped in RecyclerAdapterWithHF so that
        // header2 can sit above the courses as one header view.
        adapter = new MainAdapter(mContext, list);
        mAdapter = new RecyclerAdapterWithHF(adapter);
        // Inflated without a parent; every section view is looked up from this header rather than
        // from the activity layout, and this activity handles the clicks on both "more" links.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.header2, null, false);
        headView.findViewById(R.id.lay_huodong_more).setOnClickListener(this);
        lay_huodong = (LinearLayout) headView.findViewById(R.id.lay_huodong);
        lay_lecturers = (LinearLayout) headView.findViewById(R.id.lay_lecturers);
        img_lecturers = (ImageView) headView.findViewById(R.id.img_lecturers);
        recyclerviewInform = (RecyclerView) headView.findViewById(R.id.recyclerview_inform);
        headView.findViewById(R.id.lay_inform_more).setOnClickListener(this);
        lay_inform = (LinearLayout) headView.findViewById(R.id.lay_inform);
        convenientBanner = (ConvenientBanner) headView.findViewById(R.id.convenientBanner);
        mAdapter.addHeader(headView);
        mRecyclerView.setAdapter(mAdapter);
        initHuoDongView(headView);
        initLecturersView(headView);
        initInformView(headView);
    }


    private void initInformView(View headView) {
        recyclerviewInform = (RecyclerView) headView.findViewById(R.id.recyclerview_inform);
        // Reassigns the shared linearLayoutManager field, so afterwards it refers to the notice
        // list's manager rather than the main list's; each RecyclerView still keeps its own
        // instance.
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewInform.setLayoutManager(linearLayoutManager);
        infomAdapter = new InfomAdapter(mContext, listInform);
        recyclerviewInform.setAdapter(infomAdapter);

        infomAdapter.setOnItemClickLitener(new InfomAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes listInform directly, so the adapter's positions must match that
                // list; the notice's UUID is passed under the extra key informUUID.
                Intent intent = new Intent(mContext, InformListDetailActivity.class);
                intent.putExtra("informUUID", listInform.get(position).getUuid());
                startActivity(intent);
            }
        });
    }

    private void initLecturersView(View headView) {
        recyclerviewLecturers = (RecyclerView) headView.findViewById(R.id.recyclerview_lecturers);
        recyclerviewLecturers.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // initHuoDongView runs first and sets this field too; a fresh manager is made here because
        // a LinearLayoutManager can serve only one RecyclerView.
        linearLayoutManager_horizontal = new LinearLayoutManager(mContext);
        linearLayoutManager_horizontal.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewLecturers.setLayoutManager(linearLayoutManager_horizontal);
        lecturersAdapter = new LecturersAdapter(mContext, lecturersList);

        lecturersAdapter.setOnItemClickLitener(new LecturersAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        recyclerviewLecturers.setAdapter(lecturersAdapter);
    }

    private void initHuoDongView(View headView) {
        recyclerview_horizontal = (RecyclerView) headView.findViewById(R.id.recyclerview_horizontal);
        recyclerview_horizontal.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        linearLayoutManager_horizontal = new LinearLayoutManager(mContext);
        linearLayoutManager_horizontal.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_horizontal.setLayoutManager(linearLayoutManager_horizontal);
        hotActivitiesAdapter = new HotActivitiesAdapter(mContext, hotList);
        hotActivitiesAdapter.setOnItemClickLitener(new HotActivitiesAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the activity detail screen with the tapped item's UUID under the uuid
                // extra; positions map one-to-one onto hotList.
                Intent intent = new Intent(mContext, HuodongDetailActivity.class);
                intent.putExtra("uuid", hotList.get(position).getUUID());
                startActivity(intent);
            }
        });
        recyclerview_horizontal.setAdapter(hotActivitiesAdapter);
    }

    private void showBanner() {
        // Called again on every successful homepage load with the same banners list; each page is
        // a NetworkImageHolderView built from the banner_item layout.
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new NetworkImageHolderView(mContext, itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.banner_item;
                    }
                }, banners)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                });
        // Indicators and auto-scrolling only make sense with more than one page
        if (banners.size() > 1) {
            convenientBanner.setPointViewVisible(true);
            convenientBanner.setPageIndicator(new int[]{R.drawable.banner_black, R.drawable.banner_white})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // Auto-advances pages every 3500 ms; with a single page, turning is never started.
            convenientBanner.startTurning(3500);
        }
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;

    // Requires a second back press within two seconds to exit
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a hint at t=10000 sets exitTime; a second press at 11500 is 1500 ms later
            // and exits, while one at 13000 is 3000 ms later and shows the hint again, restarting
            // the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(mContext, "\u518d\u6309\u4e00\u6b21\u9000\u51fa", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Back presses are consumed in both branches, so the default back handling never runs;
            // all other keys return false.
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Only the two "more" links in the header register this listener; any other id falls
        // through with no action.
        switch (view.getId()) {
            case R.id.lay_huodong_more:
                startActivity(new Intent(this, HuodongListActivity.class));
                break;
            case R.id.lay_inform_more:
                startActivity(new Intent(this, InformListActivity.class));
                break;

        }
    }
}
