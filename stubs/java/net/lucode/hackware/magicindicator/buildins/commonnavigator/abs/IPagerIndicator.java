/*
 * Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware): a view drawn over the tab
 * titles that follows the pager's position.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(List<View> titles, int position, float positionOffset);
}
