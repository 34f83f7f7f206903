/*
 * Shows course categories as swipeable pages under a tab strip. It requests the "KCFL" code list
 * through HttpInterface, puts an "全部" option with value "-1" in front of the returned options, and
 * builds one ClassFragment per option with the option's value passed as "oneClassify". Both the
 * pager adapter and the MagicIndicator tabs read the shared titles list, whose positions match
 * dicts. notifyChangeView runs the whole load again, both at start and whenever BaseActivity
 * receives an observer notification. Pressing Back twice within two seconds ends the process.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.SpinnerAdapter;
import com.lannemex.myapplication.adapter.ViewPagerAdapter;
import com.lannemex.myapplication.bean.ChildBean;
import com.lannemex.myapplication.bean.SpinnerBean;
import com.lannemex.myapplication.fragment.ClassFragment;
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

import rx.functions.Action1;

public class ClassActivity extends BaseActivity {
    private List<SpinnerBean> list = new ArrayList<>();
    private PopupWindow popupWindow;
    private Context mContext;
    private SpinnerAdapter adapter;
    @Bind(R.id.msg_ViewPager)
    ViewPager mMsgViewPager;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<ChildBean.OptionsBean> dicts = new ArrayList<>();
    private ViewPagerAdapter myPageAdapter = null;
    /**
     * Options in dicts; index i matches titles index i and page i.
     */
    private String isObligatory = "";
    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        mContext = this;


        // Starts the first load; later reloads come through BaseActivity's observer callback.
        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {
        initDataDic();
    }

    @Override
    protected CharSequence getTopTitle() {
        // Returning null makes BaseActivity leave the title bar text blank.
        return null;
    }

    @Override
    protected View getContentViewId() {
        // Inflated with no parent; BaseActivity sets this view as the content.
        return LayoutInflater.from(this).inflate(R.layout.activity_class, null);
    }
    private void initDataDic(){
        //调用api接口
        HttpInterface.getInstance().getWholeCode("KCFL"
                ,new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        ChildBean childBean = new Gson().fromJson(jsonObject, ChildBean.class);
                        // Both lists are cleared before rebuilding so that a reload does not
                        // append duplicates. For example, two options A and B give dicts [全部(-1),
                        // A, B], three titles and three pages.
                        dicts.clear();
                        ChildBean.OptionsBean addBean = new ChildBean.OptionsBean();
                        addBean.setLabel("全部");
                        addBean.setValue("-1");
                        dicts.add(addBean);
                        dicts.addAll(childBean.getOptions());
                        titles.clear();
                        for (int i = 0; i < dicts.size(); i++) {
                            titles.add(dicts.get(i).getLabel());
                        }
                        System.out.println("titles---------------->"+titles.size());
                        // The adapter and the tab strip are rebuilt from scratch after each
                        // successful response.
                        initViewTop();
                        initIndicator();
                    }
                }, new Action1<Throwable>() {
                    // On failure the lists and pages from any earlier load stay as they are.
                    @Override
                    public void call(Throwable throwable) {
                        //系统异常
                    }
                });
    }
    private void initViewTop() {
        myPageAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        ArrayList<Fragment> list = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            ClassFragment fragment = new ClassFragment();
            Bundle bundle = new Bundle();
            // The fragment for "全部" receives "-1"; the others receive their option's value.
            bundle.putString("oneClassify",dicts.get(i).getValue());
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        myPageAdapter.setData(list);
        myPageAdapter.setTitles(titles);
        // Setting the limit to the page count keeps every category page alive instead of
        // recreating it on swipe.
        mMsgViewPager.setOffscreenPageLimit(titles.size());
        mMsgViewPager.setAdapter(myPageAdapter);
    }

    private void initIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator)findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads titles live, so the tab count always matches the latest load.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(ClassActivity.this);
                commonPagerTitleView.setContentView(R.layout.indicator_text_layout);
                final TextView title = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                title.setText(titles.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab is drawn bold in black and deselected tabs in c1b at
                        // normal weight.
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
                    public void onClick(View view) {
                        // Tapping a tab moves the pager; ViewPagerHelper.bind carries pager
                        // movement back to the tabs.
                        mMsgViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 15dp width rather than the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(Density.dp2px(mContext, 15));
                indicator.setColors(Color.parseColor("#1D7BFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mMsgViewPager);
    }
    /**
     * Time of the last Back press that showed the hint; starting at 0 makes the first press always
     * show it.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a first press at t shows the hint; a press at t+1500 ms exits, while
            // one at t+2500 ms shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(mContext, "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                // Ends the whole process after finishing this activity, not only the screen.
                System.exit(0);
            }
            return true;
        }
        // Keys other than Back return false without passing through super.onKeyDown.
        return false;
    }
}
