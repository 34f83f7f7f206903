/*
 * Shows the user's orders as two swipeable tabs, purchased and awaiting payment, each a fragment
 * in a view pager with a tab strip above it. initNativeView styles the screen and binds views,
 * then notifyChangeView builds the pager before the indicator. The indicator reads the titles list
 * and binds to the pager, so the pager must exist first. The titles list is shared by both
 * adapters, and its order matches the fragment order, so tab i shows title i.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.ViewPagerAdapter;
import com.lannemex.myapplication.fragment.OrderFragmentNo;
import com.lannemex.myapplication.fragment.OrderFragmentYes;
import com.lannemex.myapplication.util.Density;
import com.lannemex.myapplication.util.Util;
import com.lannemex.myapplication.view.IndexViewPager;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 我的订单页面
 */

public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @Bind(R.id.msg_ViewPager)
    IndexViewPager mMsgViewPager;

    private Context mContext;
    private ViewPagerAdapter myPageAdapter = null;
    /**
     * Tab titles; entry i names page i in the pager and title view i in the indicator.
     */
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_my_order,null);
    }

    @Override
    protected void initNativeView() {
        Util.initBlackStatusBar(getWindow(), this);
        ButterKnife.bind(this);
        hideDividerLine();
        setBaseTitleColor(R.color.c33);
        setRootColor(R.color.white);

        mContext = this;
        notifyChangeView();
    }

    @Override
    protected CharSequence getTopTitle() {
        return "我的订单";
    }

    @Override
    protected void notifyChangeView() {

        // Order matters: initView fills titles and sets the pager adapter, and initIndicator then
        // reads both.
        initView();
        initIndicator();

    }

    private void initView() {

        // Cleared first so a repeated notifyChangeView does not add the two titles again.
        titles.clear();
        titles.add("已购买");
        titles.add("待支付");

        myPageAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        ArrayList<Fragment> data = new ArrayList<>();

        // Each fragment gets an "index" argument in its bundle. The first page receives 1 and the
        // second 0, so the argument does not match the page position.
        OrderFragmentYes yes = new OrderFragmentYes();
        Bundle bundle = new Bundle();
        bundle.putInt("index",1);
        yes.setArguments(bundle);
        data.add(yes);
        OrderFragmentNo fragment = new OrderFragmentNo();
        Bundle bundleNo = new Bundle();
        bundleNo.putInt("index",0);
        fragment.setArguments(bundleNo);
        data.add(fragment);

        myPageAdapter.setData(data);
        myPageAdapter.setTitles(titles);
        // With a limit equal to the tab count of 2, both fragments stay created while swiping
        // between tabs.
        mMsgViewPager.setOffscreenPageLimit(titles.size());
        mMsgViewPager.setAdapter(myPageAdapter);
        //允许左右滑动切换viewpager
        mMsgViewPager.setScanScroll(true);
    }

    private void initIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width instead of making them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-guarded, but titles is set at declaration, so this returns 2 once initView
                // has run.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab comes from the indicator_item layout; the title view is kept in a final
                // local so the listener below can restyle it.
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(MyOrderActivity.this);

                commonPagerTitleView.setContentView(R.layout.indicator_item);
                final TextView title = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                title.setText(titles.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab turns bold in the highlight color, and onDeselected
                        // restores the normal color and typeface.
                        title.setTextColor(getResources().getColor(R.color.c4078FF));
                        title.setTypeface(Typeface.DEFAULT_BOLD);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title.setTextColor(getResources().getColor(R.color.c1b));
                        title.setTypeface(Typeface.DEFAULT);
                    }

                    // Scroll progress is not used; styling changes only on select and deselect.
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
                        // The tab index equals the pager page position, so a tap switches straight
                        // to that page.
                        mMsgViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below, 15 dp converted
                // to pixels, instead of the tab width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(Density.dp2px(mContext, 15.0f));
                linePagerIndicator.setColors(getResources().getColor(R.color.c4078FF));
                return linePagerIndicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swipes move the selected tab and underline.
        ViewPagerHelper.bind(magicIndicator, mMsgViewPager);
    }


}
