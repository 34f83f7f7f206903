/*
 * Builds a two-tab "my study" screen in which each tab is a fragment in a view pager, with a tab
 * strip above it. initNativeView binds the views and sets colours, then runs initView, which fills
 * the titles list and one fragment per title into the adapter. It then runs initIndicator, whose
 * navigator adapter reads that same list for its tab count and labels. Because of this, binding
 * must come first and initView must run before initIndicator.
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
import com.lannemex.myapplication.fragment.LearnFinishFragment;
import com.lannemex.myapplication.fragment.LearnFragment;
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

/*
* 我的学习页面
* */
public class MyStudyActivity extends BaseActivity {
    /**
     * Created in initView; holds the fragment list and the titles for the pager.
     */
    private ViewPagerAdapter myPageAdapter = null;
    @Bind(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    /**
     * Shared by the pager adapter and the tab strip, so its order must match the order of the
     * fragments built in initView.
     */
    private ArrayList<String> titles = new ArrayList<>();
    @Bind(R.id.msg_ViewPager)
    IndexViewPager mMsgViewPager;
    /**
     * Read by getIndicator for the dp conversion, so it has to be set before initIndicator runs.
     */
    private Context mContext;

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_my_study, null);
    }

    @Override
    protected void notifyChangeView() {
    }

    @Override
    protected void initNativeView() {
        Util.initBlackStatusBar(getWindow(), this);
        // Must run before initView, which calls methods on mMsgViewPager.
        ButterKnife.bind(this);
        hideDividerLine();
        setBaseTitleColor(R.color.c33);
        setRootColor(R.color.white);
        mContext = this;
        // titles is filled here and read later by the navigator adapter's getCount, so these two
        // calls cannot swap places.
        initView();
        initIndicator();
        notifyChangeView();
    }

    private void initView() {
        // Clearing first means a repeated call does not duplicate the tabs.
        titles.clear();
        titles.add("在学");
        titles.add("已学");

        myPageAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        ArrayList<Fragment> list = new ArrayList<>();

        // Position picks the fragment: 0 gets LearnFragment and 1 gets LearnFinishFragment, with
        // "index" arguments 1 and 2. A title past the second gets no fragment, so titles and
        // fragments must be extended together.
        for (int i = 0; i < titles.size(); i++) {
            if (i == 0) {
                LearnFragment f = new LearnFragment();
                Bundle b = new Bundle();
                b.putInt("index", i + 1);
                f.setArguments(b);
                list.add(f);
            } else if (i == 1) {
                LearnFinishFragment f = new LearnFinishFragment();
                Bundle b = new Bundle();
                b.putInt("index", i + 1);
                f.setArguments(b);
                list.add(f);
            }
        }
        myPageAdapter.setData(list);
        myPageAdapter.setTitles(titles);

        // The limit equals the title count (2), which keeps both fragments alive while switching
        // tabs.
        mMsgViewPager.setOffscreenPageLimit(titles.size());
        mMsgViewPager.setAdapter(myPageAdapter);
        mMsgViewPager.setScanScroll(true);
    }

    private void initIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null == MyStudyActivity.this.titles ? 0 : MyStudyActivity.this.titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab inflates indicator_item and shows the title at its position.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(MyStudyActivity.this);
                commonPagerTitleView.setContentView(R.layout.indicator_item);
                final TextView title = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                title.setText(MyStudyActivity.this.titles.get(index));
                // The selected tab turns colour c4078FF and bold, and the others turn c1b and
                // normal. onLeave and onEnter are empty, so the change happens at once rather than
                // blending during a swipe.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        title.setTextColor(getResources().getColor(R.color.c4078FF));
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
                // Tapping a tab moves the pager. The bind call at the end of initIndicator carries
                // pager changes back to the strip, so the two stay in step.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyStudyActivity.this.mMsgViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // In MODE_EXACTLY the underline is a fixed 15dp wide, converted to pixels through
                // mContext.
                linePagerIndicator.setLineWidth(Density.dp2px(mContext, 15));
                linePagerIndicator.setColors(getResources().getColor(R.color.c4078FF));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mMsgViewPager);
    }

    @Override
    protected CharSequence getTopTitle() {
        return "我的学习";
    }
}
