/*
 * Base screen for the app's activities: onCreate sets the subclass's content view, fixes portrait
 * orientation, enables left-edge swipe-back, wires the shared title bar views, then calls
 * initNativeView. The activity is subscribed to EventBus from onCreate to onDestroy, where
 * MessageEvent codes show or hide one reused loading dialog. It is registered with ObserverManager
 * only between onStart and onStop, and each notification calls the subclass's notifyChangeView.
 * Subclasses configure the bar through hooks (getTopTitle, getRightTitle, getRightIcon) and
 * setters, and the options menu keeps its single item only when a right title or icon is supplied.
 */
package com.lannemex.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.observer.NetConnectionObserver;
import com.lannemex.myapplication.observer.ObserverManager;
import com.lannemex.myapplication.util.Util;
import com.lannemex.myapplication.view.CustomProgress;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends SwipeBackActivity implements NetConnectionObserver{

    private Drawable mNavigationDrawable;
    /**
     * Resource used for the back button; a non-null mNavigationDrawable overrides it in
     * showNavigationIcon.
     */
    private int mNavigationIcon;

    /**
     * Returns the already built root view to be set as content; it is called once, before any
     * toolbar lookups.
     */
    protected abstract View getContentViewId();

    protected abstract void initNativeView();

    /**
     * Called each time ObserverManager notifies this activity, so it should reload whatever the
     * screen shows.
     */
    protected abstract void notifyChangeView();

    private SwipeBackLayout mSwipeBackLayout;
    private TextView mTitleTextView;
    private View mToolbar;
    private View mDivider_line;
    //4.4及以下版本不显示
    private View tianchong_view;
    private View lay_back;
    private ImageView back;
    private FrameLayout root;
    /**
     * -1 means no color was set; the value is applied only inside onContentChang, so it must be
     * set before that runs.
     */
    private int mToolBarBackgroundColor = -1;
    private Context mContext;
    private CustomProgress dialog = null;
    private ImageView ivRoot = null;
    private TextView tv_right = null;
    private RelativeLayout lay_save = null;
    private ImageView iv_right = null;
    private RelativeLayout lay_right = null;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The content view must be in place before onContentChang, because its findViewById calls
        // search it.
        setContentView(getContentViewId());
        Util.initBlackStatusBar(getWindow(),this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        mNavigationIcon = R.drawable.back_grey;
        setSwipeBackEnable(true);
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        mSwipeBackLayout.setEdgeSize(100);
        // Runs before initNativeView so that subclasses find the title bar views already looked
        // up.
        onContentChang();
        initNativeView();
        //添加eventbus监听
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
    }
    /**
     * Code 1024 shows the loading dialog and 1025 dismisses it; other codes are ignored. It runs
     * on the main thread, whichever thread posts the event.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        if (MessageEvent.DISSMISS_DLOADING_DIALOG == messageEvent.getCode()) {
            dismissLoadingDialog();
        } else if (MessageEvent.SHOW_DLOADING_DIALOG == messageEvent.getCode()) {
            showLoadingDialog();
        }
    }
    public void setswipeEnable(boolean swipeEnable) {
        setSwipeBackEnable(swipeEnable);
    }

    protected String getRightTitle() {
        return "";
    }

    protected int getRightIcon() {
        return -1;
    }

    protected abstract CharSequence getTopTitle();

    /**
     * Looks up the shared title bar views in the current content view; call again after replacing
     * the content to rebind them.
     */
    public void onContentChang() {
        ButterKnife.bind(this);
        View view = findViewById(R.id.toolbar);
        mDivider_line = findViewById(R.id.divider_line);
        tianchong_view = findViewById(R.id.tianchong_view);
        lay_back = (RelativeLayout)findViewById(R.id.lay_back);
        tv_right = (TextView)findViewById(R.id.tv_right);
        mToolbar = (RelativeLayout) findViewById(R.id.toolbar);
        iv_right = (ImageView)findViewById(R.id.iv_right);
        lay_save = (RelativeLayout)findViewById(R.id.lay_save);
        lay_right = (RelativeLayout)findViewById(R.id.lay_right);
        back = (ImageView)findViewById(R.id.iv_back);
        ivRoot = (ImageView)findViewById(R.id.iv_root);
        if(tianchong_view != null){
            if(Build.VERSION.SDK_INT<=19){
                tianchong_view.setVisibility(View.GONE);
            }else{
                tianchong_view.setVisibility(View.VISIBLE);
            }
        }
        root = (FrameLayout)findViewById(R.id.top_root);



        // Without a toolbar in the layout, mTitleTextView stays null and no back listener is set,
        // so setBaseTitle and the title setters need a layout with R.id.toolbar and R.id.tv_title.
        if (view != null) {
            mTitleTextView = (TextView) view.findViewById(R.id.tv_title);

            CharSequence title = getTopTitle();
            // A null or empty title from getTopTitle leaves the title text blank.
            if (title != null && title.length() > 0) {
                mTitleTextView.setText(title);
            } else {
                mTitleTextView.setText("");
            }

            showNavigationIcon();
            // lay_back must exist whenever the toolbar does, as the listener is attached without a
            // null check.
            lay_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickNavigationIcon();
                }
            });

            if (-1 != mToolBarBackgroundColor) {
                mToolbar.setBackgroundColor(mToolBarBackgroundColor);
            }
        }
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialog() {
        // Created on the first call and reused afterwards, so repeated show events never stack
        // dialogs.
        if (dialog == null) {
            dialog = CustomProgress.show(this, "", true, null);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Between onStart and onStop the activity is registered, so only visible screens refresh
        // on notifications.
        ObserverManager.getInstance().addObserver(this);

    }
    @Override
    protected void onStop() {
        super.onStop();
        ObserverManager.getInstance().removeObserver(this);
    }

    @Override
    public void notifyObserver(Object obj) {
        System.out.println("notifyObserver------------------->"+obj);
        notifyChangeView();
    }
    /**
     * 取消加载对话框
     */
    public void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            System.out.println("------------------dialog.dismiss()------------------");
        }
    }

    /**
     * Takes a color resource ID, resolved through getResources; the other color setters below work
     * the same, except setToolBarBackgroundColor, which takes a color value.
     */
    public void setTianChongColor(int color){
        tianchong_view.setBackgroundColor(getResources().getColor(color));
    }

    public void setBackImage(int imageRes){
        back.setImageResource(imageRes);
    }

    public void showNavigationIcon() {
        back.setImageResource(mNavigationIcon);
        // The resource icon is set first, and any drawable given through
        // setNavigationIcon(Drawable) then replaces it.
        if (mNavigationDrawable != null) {
            back.setImageDrawable(mNavigationDrawable);
        }
    }

    /**
     * 显示右侧的 “保存”
     * @param onClickListener
     */
    protected void onClickRight(View.OnClickListener onClickListener) {
        // Reveals the "save" area and routes its clicks to the given listener.
        lay_save.setVisibility(View.VISIBLE);
        lay_save.setOnClickListener(onClickListener);
    }
    /**
     * 显示右侧的图片
     * @param imgId
     * @param onClickListener
     */
    protected void onClickRight(int imgId,View.OnClickListener onClickListener) {
        // Sets the image and makes both the image and its container visible, since either being
        // hidden would hide the button.
        iv_right.setImageResource(imgId);
        iv_right.setVisibility(View.VISIBLE);
        lay_right.setVisibility(View.VISIBLE);
        lay_right.setOnClickListener(onClickListener);
    }

    protected void onClickRight() {

    }

    public void hideNavigationIcon(){
        lay_back.setVisibility(View.GONE);
    }
    public void hideDividerLine(){
        mDivider_line.setVisibility(View.GONE);
    }
    public void hideActionBar(){
        root.setVisibility(View.GONE);
    }
    public void showActionBar() {
        root.setVisibility(View.VISIBLE);
    }
    public void showRootImage() {
        ivRoot.setVisibility(View.VISIBLE);
    }

    public void setToolBarBackgroundColor(int color) {
        mToolBarBackgroundColor = color;
    }

    /**
     * Needs mTitleTextView, which is only set when onContentChang found a toolbar.
     */
    protected void setBaseTitle(String title) {
        mTitleTextView.setText(title);
    }
    public void setBaseTitleColor(int color) {
        mTitleTextView.setTextColor(getResources().getColor(color));
    }
    public void setBaseTitleAlpha(float alpha) {
        mTitleTextView.setAlpha(alpha);
    }

    public void setRootColor(int color) {
        root.setBackgroundColor(getResources().getColor(color));
    }

    protected void onClickNavigationIcon() {
        finish();
    }

    protected void setNavigationIcon(int iconId) {
        mNavigationIcon = iconId;
        showNavigationIcon();
    }

    protected void setNavigationIcon(Drawable drawable) {
        mNavigationDrawable = drawable;
        showNavigationIcon();
    }

    public void launch(Class<? extends Activity> clazz) {
        launch(new Intent(this, clazz));
    }

    public void launch(Intent intent) {
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_right) {
            onClickRight();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item 0 of menu_main gets the right-side title and/or icon; e.g. getRightTitle "" and
        // getRightIcon -1 leave haveItem false, so the menu is cleared and no action item appears.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        boolean haveItem = false;
        String title = getRightTitle();
        if (!TextUtils.isEmpty(title)) {
            haveItem = true;
            menu.getItem(0).setTitle(title);
        }

        int icon = getRightIcon();
        if (-1 != icon) {
            haveItem = true;
            menu.getItem(0).setIcon(icon);
        }

        if (!haveItem) {
            menu.clear();
            return true;
        }

        return true;
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults, so settings such as font scale stay at
        // default values instead of following the system.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public Activity getActivity() {
        return BaseActivity.this;
    }

    public Context getContext() {
        return BaseActivity.this;
    }
}
