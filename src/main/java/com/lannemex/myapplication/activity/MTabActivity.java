/*
 * Shows five pages in a TabHost, each page being a separate activity, and a custom bottom row
 * where five clickable containers choose the page. onCreate sets up the views, subscribes to
 * EventBus, builds the tabs, opens tab 1 and registers a connectivity broadcast receiver, and
 * onDestroy undoes both registrations. A click maps a container id to a tab number from 1 to 5.
 * switchState then checks the matching radio button and selects the tab whose tag is that number.
 * A MessageEvent carrying the exit code finishes the activity.
 */
package com.lannemex.myapplication.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.helper.PushHelper;
import com.lannemex.myapplication.receiver.NetworkConnectChangedReceiver;
import com.lannemex.myapplication.util.Density;
import com.lannemex.myapplication.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MTabActivity extends TabActivity implements View.OnClickListener {
    private TabHost mTabHost;
    private RadioButton tab_button1, tab_button2, tab_button3, tab_button4, tab_button5;
    private FrameLayout r1, r2, r3, r4, r5;
    /**
     * Holds the same five buttons in tab order, so index 0 belongs to the tab tagged "1" and index
     * 4 to the tab tagged "5".
     */
    private RadioButton[] rbs;
    @Bind(R.id.main_tab_group)
    LinearLayout mMainTabGroup;
    @Bind(R.id.iv_bottom)
    ImageView mIvBottom;

    /**
     * Holds the current tab number, which matches the tab tags "1" to "5", and starts on the first
     * tab.
     */
    private int mState = 1;
    private TabWidget tabWidget;
    /**
     * Is created only on first registration, so a non-null value means the receiver is registered
     * and onDestroy must unregister it.
     */
    private NetworkConnectChangedReceiver mReceiver;
    private Context context;
    private MTabActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.initBlackStatusBar(getWindow(), this);
        setContentView(R.layout.activity_tab);
        ButterKnife.bind(this);
        // This check avoids a second register call, which EventBus rejects when the same object is
        // already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initTab passes context to Density.dp2px, so it must be assigned before initTab runs.
        context = this;
        activity = this;
        tabWidget = (TabWidget)findViewById(android.R.id.tabs);
        initTab();
        switchState(1);
        registerNetChangeReceiver();
    }

    /**
     * The null check means repeated calls register only one receiver, which listens for the system
     * connectivity change broadcast.
     */
    private void registerNetChangeReceiver() {
        if (mReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mReceiver = new NetworkConnectChangedReceiver();
            registerReceiver(mReceiver, filter);
        }

    }

    private void delayInitSDK() {
        PushHelper.init(getApplicationContext());

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Each tab uses the same string for its tag and its indicator, and switchState selects tabs by
     * that tag, so the two must stay in step.
     */
    private void initTab() {
        mTabHost = getTabHost();
        mTabHost.addTab(mTabHost.newTabSpec("1").setIndicator("1").setContent(new Intent(this, MainActivity.class)));
        mTabHost.addTab(mTabHost.newTabSpec("2").setIndicator("2").setContent(new Intent(this, CourseActivity.class)));
        mTabHost.addTab(mTabHost.newTabSpec("3").setIndicator("3").setContent(new Intent(this, ClassActivity.class)));
        mTabHost.addTab(mTabHost.newTabSpec("4").setIndicator("4").setContent(new Intent(this, HuodongActivity.class)));
        mTabHost.addTab(mTabHost.newTabSpec("5").setIndicator("5").setContent(new Intent(this, MineActivity.class)));

        tab_button1 = (RadioButton) findViewById(R.id.mainTabs_radio1);
        tab_button2 = (RadioButton) findViewById(R.id.mainTabs_radio2);
        tab_button3 = (RadioButton) findViewById(R.id.mainTabs_radio3);
        tab_button4 = (RadioButton) findViewById(R.id.mainTabs_radio4);
        tab_button5 = (RadioButton) findViewById(R.id.mainTabs_radio5);

        // Click listeners are attached to these FrameLayout containers, not to the radio buttons,
        // and onClick dispatches on their ids.
        r1 = (FrameLayout) findViewById(R.id.r1);
        r2 = (FrameLayout) findViewById(R.id.r2);
        r3 = (FrameLayout) findViewById(R.id.r3);
        r4 = (FrameLayout) findViewById(R.id.r4);
        r5 = (FrameLayout) findViewById(R.id.r5);

        rbs = new RadioButton[]{tab_button1, tab_button2, tab_button3, tab_button4, tab_button5};

        // setCompoundDrawables draws only drawables that have bounds, so each selector gets a
        // square whose side is 22 dp converted by Density.dp2px, and it is placed in the top slot
        // so the icon sits above the label.
        Drawable drawable_1 = getResources().getDrawable(R.drawable.t_sy_selector);
        drawable_1.setBounds(0, 0, Density.dp2px(context, 22), Density.dp2px(context, 22));
        rbs[0].setCompoundDrawables(null, drawable_1, null, null);//只放上面
        Drawable drawable_2 = getResources().getDrawable(R.drawable.t_xz_selector);
        drawable_2.setBounds(0, 0, Density.dp2px(context, 22), Density.dp2px(context, 22));
        rbs[1].setCompoundDrawables(null, drawable_2, null, null);//只放上面
        Drawable drawable_3 = getResources().getDrawable(R.drawable.t_bj_selector);
        drawable_3.setBounds(0, 0, Density.dp2px(context, 22), Density.dp2px(context, 22));
        rbs[2].setCompoundDrawables(null, drawable_3, null, null);//只放上面
        Drawable drawable_4 = getResources().getDrawable(R.drawable.t_xiaoxi_selector);
        drawable_4.setBounds(0, 0, Density.dp2px(context, 22), Density.dp2px(context, 22));
        rbs[3].setCompoundDrawables(null, drawable_4, null, null);//只放上面
        Drawable drawable_5 = getResources().getDrawable(R.drawable.t_wd_selector);
        drawable_5.setBounds(0, 0, Density.dp2px(context, 22), Density.dp2px(context, 22));
        rbs[4].setCompoundDrawables(null, drawable_5, null, null);//只放上面
        r1.setOnClickListener(this);
        r2.setOnClickListener(this);
        r3.setOnClickListener(this);
        r4.setOnClickListener(this);
        r5.setOnClickListener(this);


    }

    /**
     * All five buttons are unchecked first so that exactly one ends up checked, then the matching
     * button is checked and the tab with the same tag is shown. For example, state 3 checks the
     * third button and shows the tab tagged "3". A state outside 1 to 5 is still stored but leaves
     * every button unchecked.
     */
    private void switchState(int state) {

        mState = state;
        tab_button1.setChecked(false);
        tab_button2.setChecked(false);
        tab_button3.setChecked(false);
        tab_button4.setChecked(false);
        tab_button5.setChecked(false);
        switch (mState) {
            case 1:
                tab_button1.setChecked(true);
                mTabHost.setCurrentTabByTag("1");
                // The status bar styling from onCreate is applied again on every switch.
                Util.initBlackStatusBar(getWindow(), this);
                break;
            case 2:
                tab_button2.setChecked(true);
                mTabHost.setCurrentTabByTag("2");
                Util.initBlackStatusBar(getWindow(), this);
                break;
            case 3:
                tab_button3.setChecked(true);
                mTabHost.setCurrentTabByTag("3");
                Util.initBlackStatusBar(getWindow(), this);
                break;
            case 4:
                tab_button4.setChecked(true);
                mTabHost.setCurrentTabByTag("4");
                Util.initBlackStatusBar(getWindow(), this);
                break;
            case 5:
                tab_button5.setChecked(true);
                mTabHost.setCurrentTabByTag("5");
                Util.initBlackStatusBar(getWindow(), this);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Maps each container id to its tab number, and views with any other id change nothing.
        switch (v.getId()) {
            case R.id.r1:
                switchState(1);
                break;
            case R.id.r2:
                switchState(2);
                break;
            case R.id.r3:
                switchState(3);
                break;
            case R.id.r4:
                switchState(4);
                break;
            case R.id.r5:
                switchState(5);
                break;
            default:
                break;
        }
    }

    /**
     * EventBus calls this for each posted MessageEvent, and only the exit code closes the activity
     * while other codes are ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (MessageEvent.CODE_EXIT_SUCCESS == event.getCode()) {
            finish();
        } else if (MessageEvent.CODE_EXIT_SUCCESS == event.getCode()){
            finish();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate so that EventBus stops delivering events to a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The null check follows registerNetChangeReceiver, which sets mReceiver only when it
        // registers the receiver.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }

    }
}
