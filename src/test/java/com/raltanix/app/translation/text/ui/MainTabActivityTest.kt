/*
 * Robolectric tests for MainTabActivity: each test gets its own set-up activity and drives its tab
 * strip, pager, right icon, back presses, keys and lifecycle. They check that tabs, pages, title
 * and icon stay in step, what the right icon launches, the order in which back presses are
 * consumed, key routing, and the work done on stop and destroy.
 */
package com.raltanix.app.translation.text.ui

import android.app.AlertDialog
import android.os.Looper
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.raltanix.app.translation.text.R
import com.raltanix.app.translation.text.ad.AdConfig
import com.raltanix.app.translation.text.event.AppVisibleEvent
import com.raltanix.base.fragment.FragmentBase
import com.raltanix.lib.ad.core.BannerAdManager
import com.raltanix.lib.common.app.BackKeyHandler
import com.raltanix.lib.common.ui.widget.tab.TabLayout
import com.raltanix.lib.dialog.ExitDialog
import com.raltanix.lib.helper.Downloads
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog

@RunWith(RobolectricTestRunner::class)
class MainTabActivityTest {

    /**
     * JUnit makes a new instance per test, so each test gets an activity already taken through
     * create, start and resume before the fields below read its views.
     */
    private val controller = Robolectric.buildActivity(MainTabActivity::class.java).setup()
    private val activity = controller.get()
    private val app = shadowOf(activity.application)
    private val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
    private val pager = activity.findViewById<ViewPager>(R.id.id_main_vp)
    private val rightIcon = activity.findViewById<ImageView>(R.id.iv_right)
    /**
     * Stays null until the test registers with EventBus and an event is posted.
     */
    private var event: AppVisibleEvent? = null

    @Subscribe
    fun onEvent(event: AppVisibleEvent) {
        this.event = event
    }

    /**
     * Downloads is a singleton list, so an entry left by one test would bring up the downloads
     * dialog in the next.
     */
    @After
    fun clearDownloads() = Downloads.getList().clear()

    /**
     * Runs queued main-looper work, such as the handling after a dialog button click, before state
     * is checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Checks a whole screen against one page: title, right-icon resource, TabModel's current tab,
     * and every tab's label, with the highlight colour only at index.
     */
    private fun assertPage(index: Int, title: String, icon: Int) {
        assertEquals(title, activity.findViewById<TextView>(R.id.tv_label).text)
        assertEquals(icon, shadowOf(rightIcon.drawable).createdFromResId)
        assertEquals(TabModel.getTab(index), TabModel.currentTab)
        for (i in 0 until tabs.tabCount) {
            val text = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.text1)
            assertEquals(activity.getText(TabModel.getTab(i).labelResId), text.text)
            val color = if (i == index) R.color.main_tab_highlight else R.color.main_tab_unselect_color
            assertEquals(activity.getColor(color), text.currentTextColor)
        }
    }

    @Test
    fun opensWithThreeTabsAndPagesFirstSelected() {
        idle()
        assertEquals(3, tabs.tabCount)
        assertEquals(3, activity.supportFragmentManager.fragments.size)
        assertPage(0, "Translate", R.drawable.recommend_ic_gift)
    }

    @Test
    fun tapAndSwipeKeepTabsAndPagesInStep() {
        // Clicking a tab must move the pager, and setting the pager must move the highlight; the
        // test checks both directions.
        tabs.getChildAt(1).performClick()
        assertEquals(1, pager.currentItem)
        assertPage(1, "Dictionary", R.drawable.ic_history)
        pager.currentItem = 2
        assertPage(2, "Settings", R.drawable.recommend_ic_gift)
    }

    @Test
    fun rightIconOpensHistoryOnPageOneElseRecommend() {
        // On page 1 the icon opens HistoryActivity; on page 0 it opens the recommend screen, whose
        // channel extra is expected to be google here.
        pager.currentItem = 1
        rightIcon.performClick()
        assertEquals(HistoryActivity::class.java.name, app.nextStartedActivity.component!!.className)
        pager.currentItem = 0
        rightIcon.performClick()
        assertEquals("google", app.nextStartedActivity.getStringExtra("channel"))
    }

    @Test
    fun bannerTakesTheFirstBackThenExitDialogThenDownloadsDialog() {
        val loader = BannerAdManager.lastLoader!!
        assertEquals(AdConfig.getBannerPosition(), loader.position)
        // The first back press goes to the banner, which shows its loader and no dialog.
        activity.onBackPressed()
        assertTrue(loader.shown)

        // The second back press shows the exit dialog, whose width is 320 dp rounded half up:
        // density 1.5 gives 480.5, so 480.
        activity.onBackPressed()
        val exit = getLatestDialog() as ExitDialog
        assertEquals((320 * activity.resources.displayMetrics.density + 0.5f).toInt(), exit.window!!.attributes.width)
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(exit.isShowing || activity.isFinishing)

        // A running download makes the next back press show a separate dialog, and its Leave
        // button finishes the activity.
        Downloads.getList().add("file")
        activity.onBackPressed()
        val downloads = getLatestDialog() as AlertDialog
        assertNotSame(exit, downloads)
        downloads.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnOtherChannelShowsDownloadsDialogOrExits() {
        // On channel other, once the banner has taken the first back press, the next back press
        // shows a dialog while a download runs and otherwise finishes at once.
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName)
            .applicationInfo!!.metaData.putString("UMENG_CHANNEL", "other")
        activity.onBackPressed()
        Downloads.getList().add("file")
        activity.onBackPressed()
        assertTrue(getLatestDialog().isShowing)
        Downloads.getList().clear()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun keysGoToTheCurrentPageFirst() {
        // No page takes the key yet; once a page that returns true is put at index 1 and selected,
        // the activity returns that page's answer.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, null))
        activity.mFragments[1] = object : FragmentBase(), BackKeyHandler {
            override fun onKeyDown(keyCode: Int, event: KeyEvent?) = true
        }
        pager.currentItem = 1
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, null))
    }

    @Test
    fun stopPostsInvisibleAndDestroyStartsOrStopsServiceAndDestroysLoader() {
        // Registering only now means the event seen is one posted during pause, stop or destroy.
        EventBus.getDefault().register(this)
        controller.pause().stop().destroy()
        assertFalse(event!!.visible)
        // Without a stored KEY_FOREGROUND_SERVICE value, destroying the activity starts the
        // service.
        assertNotNull(app.nextStartedService)
        assertTrue(BannerAdManager.lastLoader!!.destroyed)

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("KEY_FOREGROUND_SERVICE", false).commit()
        // The earlier start was already taken off the queue, so null means this activity started
        // nothing and only stopped the service.
        Robolectric.buildActivity(MainTabActivity::class.java).setup().destroy()
        assertNull(app.nextStartedService)
        assertNotNull(app.nextStoppedService)
    }
}
