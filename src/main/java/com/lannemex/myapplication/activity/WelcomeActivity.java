/*
 * Runs the first-launch onboarding pager, or skips straight to ShanpingActivity when the
 * isFirstLoad preference is already false. initNativeView builds three page views into mViews,
 * creates one indicator dot per page, and attaches an adapter that hands out those same views. It
 * also shows the privacy dialog while isFirstShowXieyi is still true. The activity listens to its
 * own pager: onPageSelected recolours the dots and, on the last page, hides them and fades in the
 * enter button. Pressing that button opens LoginActivity, stores isFirstLoad as false and
 * finishes, so later launches take the skip path.
 */
package com.lannemex.myapplication.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannemex.myapplication.R;
import com.lannemex.myapplication.dialog.CallBackDialogFragment;
import com.lannemex.myapplication.dialog.YinsiDialogFragment;
import com.lannemex.myapplication.helper.PushHelper;
import com.lannemex.myapplication.util.SecureSharedPreferences;
import com.lannemex.myapplication.util.Util;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ViewPager vp_content = null;
    private ArrayList<View> mViews = null;
    private ViewGroup vg = null;
    private ImageView iv_point = null;
    /**
     * One dot per page, indexed like mViews. It is filled by initPoint and recoloured by
     * onPageSelected.
     */
    private ImageView[] ivPointArray = null;
    private TextView btn_enter = null;
    private View view1 = null;
    private View view3 = null;
    private View view0 = null;

    @Override
    protected View getContentViewId() {
        Util.initBlackStatusBar(getWindow(), this);
        // Defaults to true, so a fresh install with no stored value shows onboarding.
        boolean isFirst = SecureSharedPreferences.getBoolean("isFirstLoad", true);
        if(!isFirst){
            startActivity(new Intent(this,ShanpingActivity.class));
            finish();
            // Both branches return the same layout, so a content view is still supplied while the
            // activity finishes after handing off to ShanpingActivity.
            return LayoutInflater.from(this).inflate(R.layout.activity_welcome,null);
        }
        return LayoutInflater.from(this).inflate(R.layout.activity_welcome,null);
    }

    @Override
    protected void notifyChangeView() {
    }

    @Override
    protected void initNativeView() {
        vp_content = (ViewPager) findViewById(R.id.vp_content);
        vp_content.setOnPageChangeListener(this);
        mViews = new ArrayList<View>();

        LayoutInflater layoutInflater = LayoutInflater.from(this);

        view0 = layoutInflater.inflate(R.layout.item_welcome_view0, null, false);
        view1 = layoutInflater.inflate(R.layout.item_welcome_view1, null, false);
        view3 = layoutInflater.inflate(R.layout.item_welcome_view3, null, false);

        // Insertion order is page order: the adapter, the dot array and the image switch all use
        // these indexes 0 to 2.
        mViews.add(view0);
        mViews.add(view1);
        mViews.add(view3);

        // The enter button lives inside the last page's layout, not the activity layout.
        btn_enter = (TextView) view3.findViewById(R.id.guide_ib_start);
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(LoginActivity.class);
                // Storing false here is what makes getContentViewId skip onboarding on the next
                // launch.
                SecureSharedPreferences.putBoolean("isFirstLoad",false);
                WelcomeActivity.this.finish();
            }
        });
        //初始化底部导航小圆点
        initPoint();
        // The adapter reuses the three prebuilt views instead of inflating new ones.
        // instantiateItem adds a view to the container and destroyItem removes that same view, so
        // a page can be added again when it scrolls back into range. Because the view itself is
        // the key object, isViewFromObject is an identity check.
        vp_content.setAdapter(new PagerAdapter() {
                                  @Override
                                  public int getCount() {
                                      return mViews.size();
                                  }

                                  @Override
                                  public Object instantiateItem(ViewGroup container, int position) {
                                      View view = mViews.get(position);
                                      ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
                                      // Each page's iv_pic gets its image on every instantiation;
                                      // position 1, for example, shows bg_onboarding2. Any
                                      // position past 2 keeps whatever image the layout set.
                                      switch (position){
                                          case 0:
                                              iv_pic.setImageResource(R.drawable.bg_onboarding1);
                                              break;
                                          case 1:
                                              iv_pic.setImageResource(R.drawable.bg_onboarding2);
                                              break;
                                          case 2:
                                              iv_pic.setImageResource(R.drawable.bg_onboarding3);
                                              break;
                                          default:
                                              break;
                                      }
                                      container.addView(view);
                                      return view;
                                  }

                                  @Override
                                  public void destroyItem(ViewGroup container, int position, Object object) {
                                      container.removeView(mViews.get(position));
                                  }

                                  @Override
                                  public boolean isViewFromObject(View view, Object object) {
                                      return view == object;
                                  }
                              }
        );
        vp_content.setCurrentItem(0);
        // The privacy dialog appears only while this flag is true, and it defaults to true when
        // nothing is stored.
        boolean isFirstShowXieyi = SecureSharedPreferences.getBoolean("isFirstShowXieyi", true);
        if(isFirstShowXieyi){
            initZC();
        }
        notifyChangeView();
    }
    @Override
    protected CharSequence getTopTitle() {
        return null;
    }
    private void initZC(){
        YinsiDialogFragment dialogFragment=new YinsiDialogFragment();
        dialogFragment.show(this.getFragmentManager(),"dialogment");
        // Agreeing starts push through delayInitSDK, and closing the dialog finishes this
        // activity.
        dialogFragment.setOnDisMissListener(new CallBackDialogFragment.OnDisMissListener(){

            @Override
            public void OnSubmitClick() {
                delayInitSDK();
            }

            @Override
            public void OnCloseClick() {
                WelcomeActivity.this.finish();
            }
            @Override
            public void OnShowing() {

            }

            @Override
            public void OnDisMiss() {

            }
        });

    }
    private void delayInitSDK() {
        // Push setup waits for the dialog's submit and gets the application context rather than
        // this activity.
        PushHelper.init(getApplicationContext());

    }
    private void initPoint() {
        vg = (ViewGroup) findViewById(R.id.guide_ll_point);
        // Sized from mViews, so initPoint must run after the pages are added; with three pages it
        // makes three dots.
        ivPointArray = new ImageView[mViews.size()];

        for(int i = 0; i < mViews.size(); i++){
            iv_point = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            // Layout margins are in pixels, so each dot gets 20 pixels of space on its left and
            // right.
            layoutParams.setMargins(20, 0, 20, 0);

            iv_point.setLayoutParams(layoutParams);

            ivPointArray[i] = iv_point;
            // Only the first dot starts blue, which matches setCurrentItem(0).
            if(i == 0){
                iv_point.setBackgroundResource(R.drawable.blue_holo);
            }else{
                iv_point.setBackgroundResource(R.drawable.gray_holo);
            }
            // 将所有的小圆点组件加入到容器中
            vg.addView(ivPointArray[i]);

        }

    }
    protected void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // On teardown, empties each page container and drops its drawing cache.
        if(mViews!=null&&mViews.size()>0){
            for(View view : mViews){
                if(view instanceof ViewGroup){
                    ((ViewGroup)view).removeAllViews();
                }
                view.destroyDrawingCache();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        int length = mViews.size();

        //设置导航圆点图标
        for(int i=0; i<length; i++) {
            // Each pass paints the selected dot blue and any other dot gray, so after the loop
            // only the dot at position is blue. For example, position 1 of 3 gives gray, blue,
            // gray.
            ivPointArray[position].setBackgroundResource(R.drawable.blue_holo);

            if (position != i) {
                ivPointArray[i].setBackgroundResource(R.drawable.gray_holo);
            }
        }

        //当达到最后一页时，显示立即体验按钮，否则隐藏按钮
        if(position + 1 == mViews.size()){
            // On the last page (position 2 with three pages), the dots are hidden and the enter
            // button is shown, fading from transparent to opaque over 600 ms. fillAfter keeps the
            // button opaque after the animation ends.
            vg.setVisibility(View.GONE);
            btn_enter.setVisibility(View.VISIBLE);

            //添加渐变动画效果
            AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
            alphaAnimation.setDuration(600);
            alphaAnimation.setRepeatCount(0);
            alphaAnimation.setFillAfter(true);
            btn_enter.startAnimation(alphaAnimation);
        }else{
            // Swiping back from the last page hides the button again and restores the dots.
            btn_enter.setVisibility(View.GONE);
            vg.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
