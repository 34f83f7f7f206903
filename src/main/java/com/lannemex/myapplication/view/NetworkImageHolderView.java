/*
 * One page of the home banner carousel. initView finds the iv_banner image, and updateUI loads the
 * banner's getBannerImg() value into it with Glide, showing default_image while loading and on
 * failure.
 */
package com.lannemex.myapplication.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.lannemex.myapplication.R;
import com.lannemex.myapplication.bean.HomeBean;

/**
 * 首页轮播图的一页：网络图片地址，或本地占位图的资源id
 */
public class NetworkImageHolderView extends Holder<HomeBean.BannersBean> {
    /**
     * Kept for the Glide.with call in updateUI.
     */
    private Context context;
    private ImageView imageView;

    public NetworkImageHolderView(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(HomeBean.BannersBean data) {
        Glide.with(context).load(data.getBannerImg()).placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).into(imageView);
    }
}
