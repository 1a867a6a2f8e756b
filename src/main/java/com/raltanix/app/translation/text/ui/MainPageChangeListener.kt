/*
 * On each page change, records the tab index on MainTabActivity, updates the right icon for that
 * page and sets the title to that tab's label.
 */
package com.raltanix.app.translation.text.ui

import androidx.viewpager.widget.ViewPager

class MainPageChangeListener(private val activity: MainTabActivity) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        MainTabActivity.setTabIndex(activity, position)
        MainTabActivity.updateRightIconStatic(activity, position)
        MainTabActivity.getTitleView(activity).setText(TabModel.getTab(position).labelResId)
    }
}
