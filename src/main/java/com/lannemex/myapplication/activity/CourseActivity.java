/*
 * Shows a course catalogue screen. A category dictionary is fetched and turned into one tab title
 * and one CourseFragment per category, with a leading 热门 entry, and these are wired to a ViewPager
 * and a MagicIndicator tab strip. A popup list beneath mLayAll chooses all, required or elective
 * courses and posts the choice on the default EventBus with code 2000. Clicks on the search box
 * and the more icon open other screens, and two back presses within two seconds end the process.
 * initNativeView drives setup in order: it binds the views, builds the popup and then starts the
 * dictionary request, and the tabs are built only in that request's success callback.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.SpinnerAdapter;
import com.lannemex.myapplication.adapter.ViewPagerAdapter;
import com.lannemex.myapplication.bean.ChildBean;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.SpinnerBean;
import com.lannemex.myapplication.fragment.CourseFragment;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.Density;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class CourseActivity extends BaseActivity {


    @Bind(R.id.lay_all)
    LinearLayout mLayAll;
    @Bind(R.id.spinner_input_tv)
    TextView mSpinnerInputTv;
    @Bind(R.id.lay_search)
    LinearLayout mLaySearch;
    @Bind(R.id.msg_ViewPager)
    ViewPager mMsgViewPager;
    private Context mContext;
    private SpinnerAdapter adapter;
    /**
     * Backs the popup's SpinnerAdapter; exactly one item has status 1, the one currently selected.
     */
    private List<SpinnerBean> list = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * titles and dicts run in parallel: titles.get(i) is dicts.get(i).getLabel(), and index i is
     * also the ViewPager page and the tab position.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<ChildBean.OptionsBean> dicts = new ArrayList<>();
    private ViewPagerAdapter myPageAdapter = null;

    /**
     * Holds the filter last chosen in the popup: empty for all, "1" for required, "0" for
     * elective. This class only posts it on the EventBus and never reads it back.
     */
    private String isObligatory = "";


    @Override
    protected void initNativeView() {
        // Binding must come first, because the handlers set up next use mSpinnerInputTv, mLayAll
        // and mMsgViewPager.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        notifyChangeView();
    }


    @Override
    protected void notifyChangeView() {
        // A refresh only re-requests the dictionary; a success then rebuilds both the pages and
        // the tab strip from scratch.
        initDataDic();
    }

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_course, null);
    }

    //获取分类字典
    private void initDataDic() {
        // Results arrive through the two Action1 callbacks; on failure only a toast appears, and
        // no tabs or pages are built.
        HttpInterface.getInstance().getWholeCode("KCFL", new Action1<JsonObject>() {
            @Override
            public void call(JsonObject jsonObject) {
                ChildBean bean = new Gson().fromJson(jsonObject, ChildBean.class);

                // Both lists are cleared rather than appended to, so a repeated request does not
                // duplicate categories. The hand-made first entry has an empty value and becomes
                // the recommended page in initViewTop.
                dicts.clear();
                ChildBean.OptionsBean b = new ChildBean.OptionsBean();
                b.setLabel("热门");
                b.setValue("");
                dicts.add(b);

                dicts.addAll(bean.getOptions());

                titles.clear();
                for (int i = 0; i < dicts.size(); i++) {
                    titles.add(dicts.get(i).getLabel());
                }

                // Both rebuilds read titles and dicts, which are complete at this point.
                initViewTop();
                initIndicator();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Toast.makeText(mContext, "获取课程分类失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //顶部分类
    private void initViewTop() {
        // Each successful dictionary load creates a new adapter and new fragments.
        myPageAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        ArrayList<Fragment> list = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            CourseFragment fragment = new CourseFragment();
            Bundle args = new Bundle();
            // Example: with three server options there are four pages. Page 0 gets oneClassify ""
            // and isRecommend 1, and pages 1 to 3 get their option values and isRecommend 0.
            args.putString("oneClassify", dicts.get(i).getValue());
            if (i == 0) {
                args.putInt("isRecommend", 1);
            } else {
                args.putInt("isRecommend", 0);
            }

            fragment.setArguments(args);
            list.add(fragment);
        }
        myPageAdapter.setData(list);
        myPageAdapter.setTitles(titles);
        // A limit equal to the page count keeps every page's fragment alive instead of letting
        // off-screen pages be destroyed.
        mMsgViewPager.setOffscreenPageLimit(titles.size());
        mMsgViewPager.setAdapter(myPageAdapter);
    }

    private void initIndicator() {
        // The indicator view has no bound field, so it is looked up directly.
        MagicIndicator mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // A pivot of 0.5f keeps the selected tab centred when the strip scrolls.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, so it matches the page count set in initViewTop.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(CourseActivity.this);
                commonPagerTitleView.setContentView(R.layout.indicator_text_layout);
                // title is final so that the selection callbacks below can recolour this tab's own
                // TextView.
                final TextView title = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                title.setText(titles.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // A selected tab turns colorblack and bold; a deselected tab returns to
                        // c1b and the default typeface.
                        title.setTextColor(getResources().getColor(R.color.colorblack));
                        title.setTypeface(Typeface.DEFAULT_BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title.setTextColor(getResources().getColor(R.color.c1b));
                        title.setTypeface(Typeface.DEFAULT);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }


                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the captured tab position, which equals the page position.
                        mMsgViewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width from setLineWidth, 15 dp
                // converted to pixels, instead of spanning the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(Density.dp2px(mContext, 15));
                indicator.setColors(Color.parseColor("#1D7BFF"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mMsgViewPager);
    }

    private void initView() {
        list.clear();
        // Entry 0 starts selected with status 1, which matches the initial empty isObligatory.
        SpinnerBean all = new SpinnerBean("全部课程", 1);
        list.add(all);
        SpinnerBean obligatory = new SpinnerBean("必修", 0);
        list.add(obligatory);
        SpinnerBean elective = new SpinnerBean("选修", 0);
        list.add(elective);
        adapter = new SpinnerAdapter(mContext, list);

        View popView = getLayoutInflater().inflate(R.layout.spinner_popwindow_layout, null);
        ListView listView = (ListView) popView.findViewById(R.id.list_view_item);

        // The last argument makes the popup focusable; together with outside touch and a
        // background drawable, a touch outside the popup closes it.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        BitmapDrawable bd = new BitmapDrawable(getResources(), "");
        popupWindow.setBackgroundDrawable(bd);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The all-courses entry is shown in the header as the shorter 全部; other titles are
                // shown unchanged.
                String title = list.get(position).getTitle();
                if (title.equals("全部课程")) {
                    mSpinnerInputTv.setText("全部");
                } else {
                    mSpinnerInputTv.setText(title);
                }

                // Every status is reset and only the clicked item is marked, so a single selection
                // remains.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setStatus(0);
                }
                list.get(position).setStatus(1);
                adapter.notifyDataSetChanged();

                popupWindow.dismiss();

                if (position == 0) {

                    isObligatory = "";
                } else if (position == 1) {

                    isObligatory = "1";
                } else if (position == 2) {

                    isObligatory = "0";
                }

                // An event is posted on every tap, even when the same entry is chosen again; its
                // code is 2000 and its payload is the filter string.
                EventBus.getDefault().post(new MessageEvent<String>(2000, isObligatory));
            }
        });


    }

    private void showPopupWindow() {
        // Showing a PopupWindow that is already open has no effect, so dismissing it first lets a
        // tap show it again below mLayAll.
        popupWindow.dismiss();
        popupWindow.showAsDropDown(mLayAll);
    }


    @OnClick({R.id.img_more, R.id.lay_all, R.id.lay_search})
    public void onViewClicked(View view) {
        Intent intent;
        // lay_all opens the filter popup; the other two ids start SelectListActivity and
        // CourseSearchActivity without extras.
        switch (view.getId()) {
            case R.id.lay_all:
                showPopupWindow();
                break;
            case R.id.img_more:

                intent = new Intent(CourseActivity.this, SelectListActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_search:
                intent = new Intent(CourseActivity.this, CourseSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected CharSequence getTopTitle() {
        return null;
    }

    /**
     * Time of the last back press that showed the hint; 0 means no press has shown it yet.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            // Example: exitTime starts at 0, so the first press always shows the hint and records
            // the time. A press 1500 ms later finishes the activity and exits, while a press 2500
            // ms later shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(mContext, "再按一次退出",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back press so that default handling does not close the
            // screen; other keys return false without calling the superclass.
            return true;
        }
        return false;
    }

}
