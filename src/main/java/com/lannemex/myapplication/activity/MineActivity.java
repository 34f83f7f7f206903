/*
 * Shows the personal centre: the user's name and workplace, a certificate list, the cache size and
 * rows that open other screens. onCreate binds views, builds the RecyclerView and adapter, loads
 * certificates and reads the cache size. onResume reloads user data each time the screen returns
 * to view. The certificate list is one ArrayList that the adapter reads and the network callback
 * refills in place. An EventBus subscription reloads certificates or closes the screen,
 * onViewClicked routes row taps, and two confirmation dialogs clear the cache or log out.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.ZhengshuAdapter;
import com.lannemex.myapplication.bean.MessageEvent;
import com.lannemex.myapplication.bean.UserBean;
import com.lannemex.myapplication.bean.ZhengshuBean;
import com.lannemex.myapplication.constants.Constant;
import com.lannemex.myapplication.database.DBService;
import com.lannemex.myapplication.dialog.NormalAlertDialog;
import com.lannemex.myapplication.http.HttpInterface;
import com.lannemex.myapplication.util.CacheManagerUtil;
import com.lannemex.myapplication.util.PermissionChecker;
import com.lannemex.myapplication.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * 名  称：个人中心
 */
public class MineActivity extends AppCompatActivity {

    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_zhenghsu)
    TextView mTvZhenghsu;
    @Bind(R.id.lay_setting)
    RelativeLayout mLaySetting;
    @Bind(R.id.lay_xuexi)
    RelativeLayout mLayXuexi;
    @Bind(R.id.lay_shoucang)
    RelativeLayout mLayShoucang;
    @Bind(R.id.lay_dingdan)
    RelativeLayout mLayDingdan;
    @Bind(R.id.lay_xieyi)
    RelativeLayout mLayXieyi;
    @Bind(R.id.lay_guanyu)
    RelativeLayout mLayGuanyu;
    @Bind(R.id.lay_qingchu)
    RelativeLayout mLayQingchu;

    @Bind(R.id.tv_cache)
    TextView mTvCache;
    @Bind(R.id.lay_kaoshi)
     RelativeLayout   mLayKaoshi;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_2)
    RelativeLayout  mRl2;

    @Bind(R.id.lay_yinsi)
    RelativeLayout  mLayYinsi;

    @Bind(R.id.lay_class)
    RelativeLayout   mLayClass;

    /**
     * Set to this activity in onCreate before any method that reads it.
     */
    private Context mContext;
    private String cacheSize = "";
    /**
     * Handed by reference to ZhengshuAdapter, so initItem changes it in place and then notifies
     * the adapter instead of assigning a new list.
     */
    private List<ZhengshuBean.CertificatesBean> list = new ArrayList<>();

    private LinearLayoutManager  linearLayoutManager;
    private ZhengshuAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        Util.initBlackStatusBar(getWindow(), this);
        // Registration is guarded because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(MineActivity.this)) {
            EventBus.getDefault().register(this);
        }
        // ButterKnife.bind must come before initView, which reads mRecyclerView. initView must
        // come before initItem, whose response callback calls the adapter created there.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initItem();
        initcache();
    }

    /**
     * Reads the total cache size as a display string. Any exception is only printed, and the cache
     * label then keeps its layout text.
     */
    private void initcache() {
        try {
            cacheSize = CacheManagerUtil.getTotalCacheSize(mContext);
            mTvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Below Android M storage access is granted at install, so the check returns true. On M and
     * later it asks PermissionChecker and shows a toast when the permission is missing.
     */
    public boolean isStoragePermissionOK() {
        PermissionChecker permissionChecker = new PermissionChecker(this);
        boolean isStorageOK;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionChecker.isStoragePermissionOK()) {
            isStorageOK = false;
        } else {
            isStorageOK = true;
        }
        if (!isStorageOK) {
            Toast.makeText(this, "没有存储权限!", Toast.LENGTH_SHORT).show();
        }
        return isStorageOK;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so events posted after the
        // screen is destroyed no longer reach it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // User data is fetched on every resume, so changes made on screens opened from here show
        // up on return.
        getUserData();
    }

    /**
     * On result_code 0 the list is replaced with the server's certificates. An empty result
     * becomes a single placeholder row whose name says no skill has been added, so the list is
     * never blank. Non-zero codes and network errors leave the list as it was.
     */
    private void initItem() {
        HttpInterface.getInstance().getCertificates(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject s) {
                ZhengshuBean messages = new Gson().fromJson(s, ZhengshuBean.class);
                if (messages.getResult_code() == 0) {
                    list.clear();
                    list.addAll(messages.getCertificates());
                    if (list.size() == 0) {
                        list.clear();
                        ZhengshuBean.CertificatesBean m = new ZhengshuBean.CertificatesBean();
                        m.setTwoClassifyName("您还没有新增职业技能");
                        list.add(m);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {


            }
        });
    }


    /**
     * This uses EventBus's default thread mode, so the handler runs on the posting thread whatever
     * its name says. CODE_ADD_ZHENGSHU_SUCCESS reloads certificates, CODE_EXIT_SUCCESS closes this
     * screen, and other codes are ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        if (event.getCode() == MessageEvent.CODE_ADD_ZHENGSHU_SUCCESS) {
            initItem();
        } else if (MessageEvent.CODE_EXIT_SUCCESS == event.getCode()) {
            finish();
        }
    }

    /**
     * On result_code 0 the user record is saved to the local database before the name and
     * workplace are shown. Other codes and errors change nothing on screen.
     */
    private void getUserData() {
        HttpInterface.getInstance().getCurrentUser(new Action1<JsonObject>() {
            @Override
            public void call(JsonObject s) {
                UserBean bean = new Gson().fromJson(s, UserBean.class);
                if (bean.getResult_code() == 0) {
                    //当前用户
                    DBService.saveUser(mContext, bean.getData());
                    String UserName = bean.getData().getUserName();
                    // Phone-number names are masked by keeping the first three and last four
                    // digits of each 11-digit run, so 12345678901 becomes 123****8901.
                    if (Util.isPhoneNumber(UserName)) {
                        UserName = UserName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    }

                    mTvName.setText(UserName);
                    // A null or empty company falls back to a prompt asking the user to set a
                    // workplace.
                    if (bean.getData().getCompany() != null && !"".equals(bean.getData().getCompany())){
                        mTvZhenghsu.setText(bean.getData().getCompany());
                    }else {
                        mTvZhenghsu.setText("您还没有设置工作单位");
                    }

                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }


    /**
     * 初始化View层面
     */
    private void initView() {
        // 创建线性布局
        linearLayoutManager = new LinearLayoutManager(mContext);
        // 垂直方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 给RecyclerView设置布局管理器
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // 创建适配器，并且设置
        adapter = new ZhengshuAdapter(mContext, list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new ZhengshuAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

    }

    /**
     * Handles all twelve row ids listed here. Most ids start a screen, while logout and cache
     * clearing open a confirmation dialog first.
     */
    @OnClick({R.id.lay_setting, R.id.lay_xuexi, R.id.lay_shoucang, R.id.lay_dingdan
            , R.id.lay_xieyi, R.id.lay_login_out, R.id.lay_guanyu, R.id.lay_qingchu, R.id.lay_kaoshi,
            R.id.rl_2, R.id.lay_yinsi, R.id.lay_class})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lay_setting:
                intent = new Intent(this, ShezhiActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_xuexi://我的学习
                intent = new Intent(this, MyStudyActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_shoucang://我的收藏
                intent = new Intent(this, MyCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_dingdan://我的订单
                intent = new Intent(this, MyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_xieyi://软件协议
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                // The agreement and about pages share the Constant.PROTOCOL_URL prefix, with the
                // page path appended.
                intent.putExtra("url", Constant.PROTOCOL_URL + "hzw/agreement.html");
                startActivity(intent);
                break;
            case R.id.lay_yinsi://隐私政策
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://www.company.example/hzw/privacy.html");
                startActivity(intent);
                break;
            case R.id.lay_guanyu://关于我们
                String appVersion = Util.getVersionName(mContext);
                intent = new Intent(this, WebViewActivity.class);
                // The current version name is appended as a query parameter, and hideActionBar is
                // passed to WebViewActivity as 1.
                intent.putExtra("url", Constant.PROTOCOL_URL + "hzw/about.html" + "?version=" + appVersion);
                intent.putExtra("title", "关于我们");
                intent.putExtra("hideActionBar", 1);
                startActivity(intent);
                break;
            case R.id.lay_login_out:
                initNormalDialog();
                break;
            case R.id.lay_qingchu:
                initClearDialog();
                break;

            case R.id.lay_kaoshi:
                intent = new Intent(this, MyTestActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_2://职业技能
                intent = new Intent(this, SkillListActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_class:
                intent = new Intent(this, MineClassListActivity.class);
                startActivity(intent);
                break;
        }
    }



    /**
     * Also bound to lay_kaoshi. The binder calls it right after the View overload for the same
     * tap.
     */
    @OnClick(R.id.lay_kaoshi)
    public void onViewClicked() {
    }


    /**
     * The right button clears all cache and sets the label to 0K directly instead of measuring the
     * size again. The left button does nothing here.
     */
    private void initClearDialog() {
        NormalAlertDialog build = new NormalAlertDialog.Builder(mContext).build();
        build.showNormalAlertDialog(mContext, "是否清除缓存？");
        build.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {

            @Override
            public void onLeftButtonClick() {

            }


            @Override
            public void onRightButtonClick() {
                CacheManagerUtil.clearAllCache(mContext);
                mTvCache.setText("0K");
            }
        });
    }


    /**
     * The right button confirms logout. It deletes the stored user, posts CODE_EXIT_SUCCESS,
     * starts LoginActivity and finishes. This activity is itself subscribed, so its own handler
     * also calls finish while the event is posted.
     */
    private void initNormalDialog() {
        NormalAlertDialog build = new NormalAlertDialog.Builder(mContext).build();
        build.showNormalAlertDialog(mContext, "是否退出登录？");
        build.setOnButtonClickLitener(new NormalAlertDialog.OnButtonClickLitener() {

            @Override
            public void onLeftButtonClick() {

            }


            @Override
            public void onRightButtonClick() {

                DBService.deleteUser(mContext);
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.CODE_EXIT_SUCCESS, ""));
                Intent intent = new Intent(MineActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Time of the last back press that showed the toast. Starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back presses within 2000 ms exit. A press at t=5000 shows the toast and stores
            // 5000. A press at t=6500 is 1500 ms later, so the activity finishes and the process
            // ends; a press at t=7200 would show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(mContext, "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        // Keys other than a back-key press return false, marking them unhandled.
        return false;
    }
}
