/*
 * Builds a tabbed news screen: a ViewPager driven by MsgViewPagerAdapter under a MagicIndicator
 * tab strip. initView fills titles with six fixed tab names and hands them, with a fragment list,
 * to the pager adapter. initIndicator then creates one tab title per entry of the same titles list
 * and lets ViewPagerHelper keep strip and pager in step. notifyChangeView has an empty body, so
 * the activity itself loads nothing.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.MsgViewPagerAdapter;
import com.lannemex.myapplication.util.Util;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class InfoListActivity extends BaseActivity {
    @Bind(R.id.msg_ViewPager)
    ViewPager mMsgViewPager;
    private MsgViewPagerAdapter myPageAdapter = null;
    private int index = 0;
    /**
     * Shared by the pager adapter and the tab strip, both reading it by index, so tab i names page
     * i.
     */
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(InfoListActivity.this).inflate(R.layout.activity_info_list, null);
    }

    @Override
    protected void initNativeView() {
        Util.initStatusBar(getWindow());
        ButterKnife.bind(this);
        hideDividerLine();
        setBackImage(R.drawable.back_white);

        showRootImage();
        // initView must run before initIndicator: the strip's getCount reads titles and
        // ViewPagerHelper.bind needs the pager with its adapter set.
        initView();
        initIndicator();

        notifyChangeView();
    }

    private void initView() {
        // Clearing first keeps a repeated call from adding the six names twice.
        titles.clear();
        titles.add("全部");
        titles.add("党情速递");
        titles.add("党建要闻");
        titles.add("基层动态");

        titles.add("企业文化");

        titles.add("党员活动");

        myPageAdapter = new MsgViewPagerAdapter(getSupportFragmentManager());
        ArrayList<Fragment> list = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
        }
        myPageAdapter.setData(list);
        myPageAdapter.setTitles(titles);
        // A limit equal to the tab count keeps every page that has been created alive instead of
        // destroying pages as the user swipes away.
        mMsgViewPager.setOffscreenPageLimit(titles.size());
        mMsgViewPager.setAdapter(myPageAdapter);
    }


    private void initIndicator() {
        // The strip is not a bound field, so it is looked up here; the cast fails at runtime if
        // that id holds another view type.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.parseColor("#DF0505"));
        CommonNavigator commonNavigator = new CommonNavigator(InfoListActivity.this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                // Normal and selected text colours are the same, so the selected tab is marked
                // only by the line indicator.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMsgViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the line to the title's content width rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FECC27"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper passes pager scrolls and selections to the strip; taps on a title go the
        // other way through setCurrentItem.
        ViewPagerHelper.bind(magicIndicator, mMsgViewPager);
    }

    @Override
    protected CharSequence getTopTitle() {
        return "资讯列表";
    }

    @Override
    protected void notifyChangeView() {

    }
}
