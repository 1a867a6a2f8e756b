/*
 * Fixed list of three tabs holding label and icon resources, plus the tab marked current, which
 * starts as the first.
 */
package com.raltanix.app.translation.text.ui

import android.graphics.drawable.Drawable
import com.raltanix.app.translation.text.R

object TabModel {

    class Tab(val labelResId: Int, val iconResId: Int, val icon: Drawable? = null)

    private val tabs = listOf(
        Tab(R.string.tab_translate, R.drawable.ic_tab_translate),
        Tab(R.string.tab_dictionary, R.drawable.ic_tab_dictionary),
        Tab(R.string.tab_settings, R.drawable.ic_tab_settings)
    )

    var currentTab = tabs[0]
        private set

    fun getTabCount() = tabs.size

    /**
     * Any index outside 0 to 2 throws IndexOutOfBoundsException.
     */
    fun getTab(index: Int) = tabs[index]

    fun setCurrentTab(tab: Tab) {
        currentTab = tab
    }
}
