package com.lannemex.myapplication.adapter;

import android.support.v4.app.FragmentManager;

/**
 * The news pager's adapter: the shared ViewPagerAdapter under the name InfoListActivity uses.
 */
public class MsgViewPagerAdapter extends ViewPagerAdapter {

    public MsgViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
