/*
 * Shows one certificate record read-only. The record arrives as a serializable Intent extra under
 * "bean". Its name, number, two classification names and level name fill text views, and its
 * attachments become a three-column image grid. Tapping an image opens the image picker's preview
 * with the whole list and the tapped position. initNativeView binds views and reads the extra
 * before calling notifyChangeView, which rebuilds everything from that bean.
 */
package com.lannemex.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.adapter.ImagePickerOnlyShowAdapter;
import com.lannemex.myapplication.bean.ChildBean;
import com.lannemex.myapplication.bean.DataDictBean;
import com.lannemex.myapplication.bean.ZhengshuBean;
import com.lannemex.myapplication.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SkillListDetailActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ImagePickerOnlyShowAdapter adapter;
    private ArrayList<ImageItem> selImageList = new ArrayList<>();  //证书附件图片

    @Override
    protected View getContentViewId() {
        return LayoutInflater.from(this).inflate(R.layout.activity_skill_list_detail, null);
    }

    @Override
    protected void initNativeView() {
        ButterKnife.bind(this);
        hideDividerLine();
        setBaseTitleColor(R.color.c33);
        Util.initBlackStatusBar(getWindow(), this);
        mContext = this;

        mActivity = this;
        // The starting Intent must carry "bean"; initView reads from it right away, so a missing
        // extra fails on the first getter.
        bean = (ZhengshuBean.CertificatesBean) getIntent().getSerializableExtra("bean");

        // Called only after bean is set, because initView reads every value from it.
        notifyChangeView();
    }


    @Override
    protected void notifyChangeView() {
        initView();
    }

    /**
     * Can run more than once, since notifyChangeView may be called again; each run rebuilds the
     * texts, the image list and the adapter.
     */
    private void initView() {

        mEtMingcheng.setText(bean.getName());
        mEtBianhao.setText(bean.getCertificateNo());
        mTv1.setText(bean.getOneClassifyName());
        mTv2.setText(bean.getTwoClassifyName());
        mTv3.setText(bean.getLevelName());


        // Cleared first so a second call does not append the same attachments twice.
        selImageList.clear();
        // Each attachment maps to one ImageItem holding its file path and name; an empty
        // attachment list gives an empty grid.
        for (int i = 0; i < bean.getAttachs().size(); i++) {
            ZhengshuBean.CertificatesBean.AttachsBean attachsBean = bean.getAttachs().get(i);
            ImageItem imageItem = new ImageItem();
            imageItem.setPath(attachsBean.getFilePath());
            imageItem.setName(attachsBean.getFileName());
            selImageList.add(imageItem);
        }
        // A fresh adapter is built around the refilled list on every call rather than refreshing
        // the old one.
        adapter = new ImagePickerOnlyShowAdapter(this, selImageList);

        // Three images per row, so for example seven attachments fill three rows, with one image
        // in the last.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ImagePickerOnlyShowAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SkillListDetailActivity.this, ImagePreviewActivity.class);
                // The preview gets the adapter's full image list, so it can page through all
                // attachments starting at the tapped one.
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intent.putExtra("selected_image_position", position);
                // Passed so the preview screen shows no action buttons, as this screen only
                // displays images.
                intent.putExtra("hideBtn", true);
                startActivity(intent);
            }
        });
    }


    @Bind(R.id.lay1)
    RelativeLayout mLay1;
    @Bind(R.id.lay2)
    RelativeLayout mLay2;
    @Bind(R.id.lay3)
    RelativeLayout mLay3;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.tv_2)
    TextView mTv2;
    @Bind(R.id.tv_3)
    TextView mTv3;
    @Bind(R.id.et_mingcheng)
    TextView mEtMingcheng;
    @Bind(R.id.et_bianhao)
    TextView mEtBianhao;


    private Context mContext;
    private SkillListDetailActivity mActivity = null;
    private List<DataDictBean.DictBean> list1 = new ArrayList<>();
    private List<ChildBean.OptionsBean> list2 = new ArrayList<>();
    private List<ChildBean.OptionsBean.ChildrenBean> list3 = new ArrayList<>();
    private String code1 = "";
    private String code2 = "";
    private int position2 = 0;
    private String code3 = "";
    private ArrayList<byte[]> bytes = new ArrayList<>();  //图片的字节数组
    private boolean isloadPicSuccess = false;

    private String mFileConfig = "";
    private int uploadCount = 0;
    private StringBuffer attachIdBuffer = new StringBuffer();
    /**
     * Set once in initNativeView from the Intent and read by initView.
     */
    private ZhengshuBean.CertificatesBean bean = null;


    @Override
    protected CharSequence getTopTitle() {
        // Fixed title text shown in the base activity's title bar.
        return "职业技能登记详情";
    }


}
