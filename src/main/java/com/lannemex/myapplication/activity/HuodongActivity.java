/*
 * Shows two HuoDongBaoMingFragment pages in a ViewPager under a MagicIndicator tab strip, and
 * opens HuoDongSearchActivity from the search row. initNativeView binds the views, then
 * notifyChangeView builds the pager before the indicator, because the indicator's adapter reads
 * the titles list and is bound to the pager. A tab's position in titles sets both its fragment's
 * "status" argument and the status field that is updated on selection. The search click forwards
 * that status field. Two back presses within two seconds finish the activity and exit the process.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.ViewPagerAdapter;
import com.lannemex.myapplication.fragment.HuoDongBaoMingFragment;
import com.lannemex.myapplication.util.Density;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HuodongActivity extends BaseActivity {
    private Context mContext;
    @Bind(R.id.msg_ViewPager)
    ViewPager mMsgViewPager;
    private ArrayList<String> titles = new ArrayList<>();
    private ViewPagerAdapter myPageAdapter = null;
    /**
     * Status of the most recently selected tab: "1" for index 0, "99" otherwise. It stays empty
     * until a tab's onSelected first runs.
     */
    private String status = "";

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        mContext = this;
        notifyChangeView();
    }

    @Override
    protected void notifyChangeView() {
        initView2();
        initIndicator();
    }

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_huodong, null);
    }

    @Override
    protected CharSequence getTopTitle() {
        return null;
    }

    private void initView2() {
        // Clearing first stops a repeated notifyChangeView from appending the two titles again,
        // which would double the tab and page counts.
        titles.clear();
        titles.add("可报名");
        titles.add("已结束");
        myPageAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        ArrayList<Fragment> list = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            HuoDongBaoMingFragment fragment = new HuoDongBaoMingFragment();
            Bundle bundle = new Bundle();
            // Index 0 gets status "1" and every other index gets "99". onSelected repeats the same
            // mapping, so a change here must be made there as well.
            if (i == 0) {
                bundle.putString("status", "1");
            } else {
                bundle.putString("status", "99");
            }
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        myPageAdapter.setData(list);
        myPageAdapter.setTitles(titles);
        // The offscreen limit equals the title count (two), so both fragments stay alive and
        // switching tabs does not recreate them.
        mMsgViewPager.setOffscreenPageLimit(titles.size());
        mMsgViewPager.setAdapter(myPageAdapter);
    }

    private void initIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows titles, so the strip and the pager always have the same number
                // of entries.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(HuodongActivity.this);
                commonPagerTitleView.setContentView(R.layout.indicator_text_layout);
                // title is final so the listener below can restyle this tab's own text view.
                final TextView title =
                        (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                title.setText(titles.get(index));

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                                                                       @Override
                                                                       public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                                                                       }

                                                                       @Override
                                                                       public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                                                                       }

                                                                       @Override
                                                                       public void onSelected(int index, int totalCount) {
                                                                           // A selected tab gets the accent color and bold
                                                                           // text; onDeselected puts back the plain color and
                                                                           // default typeface.
                                                                           title.setTextColor(getResources().getColor(R.color.c4078FF));
                                                                           title.setTypeface(Typeface.DEFAULT_BOLD);

                                                                           // Here index is the listener's parameter for the
                                                                           // selected tab, not the outer final index.
                                                                           if (index == 0) {
                                                                               status = "1";
                                                                           } else {
                                                                               status = "99";
                                                                           }

                                                                       }

                                                                       @Override
                                                                       public void onDeselected(int index, int totalCount) {
                                                                           title.setTextColor(getResources().getColor(R.color.c33));
                                                                           title.setTypeface(Typeface.DEFAULT);

                                                                       }
                                                                   }

                );
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the indicator then follows through
                        // the binding made at the end of initIndicator.
                        mMsgViewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // MODE_EXACTLY draws the line at this fixed width, 15 dp converted to pixels,
                // whatever the width of the title.
                indicator.setLineWidth(Density.dp2px(mContext, 15));

                indicator.setColors(Color.parseColor("#1D7BFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The binding forwards the pager's scroll and selection events to the indicator, which in
        // turn calls the title listeners above.
        ViewPagerHelper.bind(magicIndicator, mMsgViewPager);
    }



    /**
     * Time of the last back press that showed the toast. Starting at 0 means the first press
     * always shows it, because the elapsed time then exceeds 2000 ms.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

            // Only back key-down events are consumed here; any other key returns false, marking it
            // as not handled by this method.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Example: a press at t=10000 ms shows the toast and stores 10000. A second press
                // at 11500 (1500 ms later) exits, while one at 12500 shows the toast again and
                // starts a new window.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(mContext, "再按一次退出", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    // finish closes only this activity; System.exit(0) then ends the whole
                    // process.
                    finish();
                    System.exit(0);
                }

                return true;
            }

        return false;
    }

    @OnClick({R.id.lay_search})
    public void onViewClicked(View view) {
        // The id check limits this handler to the search row; a click from any other view does
        // nothing.
        if(view.getId()==R.id.lay_search){
            Intent intent=new Intent(this,HuoDongSearchActivity.class);
            // The search screen receives isRecommend 0 and the status of the last selected tab.
            intent.putExtra("isRecommend",0);
            intent.putExtra("status",status);
            startActivity(intent);
        }
    }

    @Bind(R.id.lay_search)
    LinearLayout mLaySearch;

}
