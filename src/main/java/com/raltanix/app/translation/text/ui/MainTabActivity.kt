/*
 * Runs the main screen, where a pager of three tab fragments is kept in step with a bottom tab bar
 * built from TabModel, and a title bar's right icon changes with the page. Tab selection moves the
 * pager and recolors the tabs, and pager swipes flow back to the tab bar and to
 * MainPageChangeListener. Listener classes write the activity's private state (right-icon mode,
 * pending back press, first ad loader) through the companion accessors. Back presses choose
 * between showing an ad, a download warning dialog, an exit dialog or exiting, depending on that
 * state, the channel and the download list. On destroy the translation service is started or
 * stopped by preference, and the ad loaders are released.
 */
package com.raltanix.app.translation.text.ui

import android.content.Intent
import android.graphics.PorterDuff
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.raltanix.android.view.MyViewPager
import com.raltanix.app.translation.text.R
import com.raltanix.app.translation.text.ad.AdConfig
import com.raltanix.app.translation.text.base.BaseMvpActivity
import com.raltanix.app.translation.text.event.AppVisibleEvent
import com.raltanix.app.translation.text.function.TranslationService
import com.raltanix.app.translation.text.ui.mvp.presenter.MainTabPresenter
import com.raltanix.app.translation.text.ui.mvp.view.MainTabView
import com.raltanix.app.translation.text.util.PreferenceHelper
import com.raltanix.base.fragment.FragmentBase
import com.raltanix.lib.ad.core.AdLoader
import com.raltanix.lib.ad.core.BannerAdManager
import com.raltanix.lib.common.app.AdHelper
import com.raltanix.lib.common.app.App
import com.raltanix.lib.common.app.BackKeyHandler
import com.raltanix.lib.common.ui.adapter.ViewPagerAdapter
import com.raltanix.lib.common.ui.widget.tab.TabLayout
import com.raltanix.lib.common.util.ChannelReader
import com.raltanix.lib.dialog.ExitDialog
import com.raltanix.lib.helper.DialogHelper
import com.raltanix.lib.helper.Downloads
import com.raltanix.lib.recommend.RecommendActivity
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class MainTabActivity : BaseMvpActivity<MainTabView, MainTabPresenter>(), MainTabView,
    TabLayout.OnTabSelectedListener, View.OnClickListener {

    private lateinit var mVp: MyViewPager

    private lateinit var mViewPagerAdapter: ViewPagerAdapter
    private lateinit var mTab: TabLayout
    private lateinit var mTvTitle: TextView
    private lateinit var mIvRight: ImageView

    /**
     * Both colors stay 0 until initViews reads them from resources, so tab coloring must not run
     * before initViews.
     */
    private var mSelectedColor: Int = 0
    private var mUnSelectedColor: Int = 0
    /**
     * The list order is the pager order, and onKeyDown indexes it by the pager's current item.
     */
    var mFragments: MutableList<FragmentBase> = ArrayList()

    /**
     * Picks what the right icon opens: 0 and 2 open RecommendActivity, 1 opens HistoryActivity. It
     * is written only through setTabIndex.
     */
    private var mRightMode: Int = 0
    /**
     * When true, the next back press shows the first ad instead of leaving, then clears itself.
     */
    private var mBackPending = false
    /**
     * Set once showExitDialog has run. After that, on the google channel, a back press with
     * pending downloads shows the download dialog instead of another exit dialog.
     */
    private var mExitDialogShown = false

    /**
     * The first loader is set through setFirstAdLoader. In this class the second is only read, to
     * destroy it.
     */
    private var mFirstAdLoader: AdLoader? = null
    private var mSecondAdLoader: AdLoader? = null

    override fun onTabSelected(tab: TabLayout.Tab) {
        mVp.currentItem = tab.position
        // The tag was set to a TabModel.Tab in initViews; a tab without that tag would fail this
        // cast.
        val tabModel = tab.tag as TabModel.Tab
        TabModel.setCurrentTab(tabModel)

        // Every tab is recolored on each selection, so exactly the chosen tab carries the
        // highlight color.
        for (i in 0 until mTab.tabCount) {
            val t = mTab.getTabAt(i)
            if (t != null) {
                // Safe calls let a tab without a custom view, or without these child views, be
                // skipped.
                val icon = t.customView?.findViewById<ImageView?>(R.id.icon)
                val text = t.customView?.findViewById<TextView?>(R.id.text1)
                if (t == tab) {
                    icon?.setColorFilter(
                        mSelectedColor,
                        PorterDuff.Mode.SRC_IN
                    )
                    text?.setTextColor(mSelectedColor)
                } else {
                    icon?.setColorFilter(
                        mUnSelectedColor,
                        PorterDuff.Mode.SRC_IN
                    )
                    text?.setTextColor(mUnSelectedColor)
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun createPresenter(): MainTabPresenter {
        return MainTabPresenter()
    }

    override fun getLayoutId(): Any {
        return R.layout.activity_main_tab
    }

    /**
     * Example on the google channel: the first press shows the exit dialog. If downloads are
     * pending at a later press, the download dialog is shown instead. On any other channel, an
     * empty download list exits at once, and a non-empty one shows the download dialog.
     */
    override fun onBackPressed() {
        if (mBackPending) {
            mFirstAdLoader?.show()
            mBackPending = false
        } else if (ChannelReader.get(
                App.context,
                "UMENG_CHANNEL"
            ) == "google"
        ) {
            if (mExitDialogShown && Downloads.getList()
                    .isNotEmpty()
            ) {
                val dialog = DialogHelper.createDialog(this,
                    BackDialogListener(
                        this
                    )
                )
                DialogHelper.showDialog(
                    this,
                    dialog
                )
            } else {
                showExitDialog()
            }
        } else {
            if (Downloads.getList().isEmpty()) {
                AdHelper.exit(this)
            } else {
                val dialog = DialogHelper.createDialog(this,
                    BackDialogListener(this)
                )
                DialogHelper.showDialog(
                    this,
                    dialog
                )

            }
        }

    }

    override fun initViews() {
        mIvRight = findViewById(R.id.iv_right)
        mIvRight.setImageResource(R.drawable.recommend_ic_gift)
        mIvRight.setOnClickListener(this)
        mTab = findViewById(R.id.tab_layout)
        mVp = findViewById(R.id.id_main_vp)

        mTvTitle = findViewById(R.id.tv_label)

        mSelectedColor = resources.getColor(R.color.main_tab_highlight)
        mUnSelectedColor = resources.getColor(R.color.main_tab_unselect_color)

        // Matches the icon to page 0, which is shown first.
        updateRightIcon(0)
        mFragments.add(FirstTabFragment())
        mFragments.add(SecondTabFragment())
        mFragments.add(ThirdTabFragment())

        mViewPagerAdapter = ViewPagerAdapter(
            supportFragmentManager,
            mFragments
        )
        // With three fragments, a limit of 3 keeps every page alive while others are shown.
        mVp.offscreenPageLimit = 3
        mVp.adapter = mViewPagerAdapter
        mVp.addOnPageChangeListener(
            MainPageChangeListener(
                this
            )
        )
        // Mirrors pager swipes into the tab bar, which in turn calls onTabSelected.
        mVp.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                mTab
            )
        )
        mTab.setOnTabSelectedListener(this)

        for (i in 0 until TabModel.getTabCount()) {
            val tabModel =
                TabModel.getTab(
                    i
                )
            val labelId = tabModel.labelResId

            val tab = mTab.newTab()
            // Stored so that onTabSelected can recover the model and pass it to
            // TabModel.setCurrentTab.
            tab.tag = tabModel

            val view = LayoutInflater.from(this)
                .inflate(R.layout.layout_bottom_tab, null)
            val icon = view.findViewById<ImageView>(R.id.icon)
            val text = view.findViewById<TextView>(R.id.text1)
            text.setText(tabModel.labelResId)

            icon.setImageResource(tabModel.iconResId)
            tab.customView = view

            // A drawable from the model wins; the resource id is the fallback.
            val image = tabModel.icon
            if (image != null) {
                tab.icon = image
            } else {
                tab.setIcon(tabModel.iconResId)
            }

            tab.contentDescription = mTab.resources.getText(labelId)
            tab.setText(labelId)
            // All tabs start unselected; the highlight appears only when onTabSelected runs.
            icon.setColorFilter(mUnSelectedColor, PorterDuff.Mode.SRC_IN)
            text.setTextColor(mUnSelectedColor)
            mTab.addTab(tab)
        }

        // 0 * density + 0.5 truncates to 0 on any screen, so the indicator gets zero width and
        // height, and the color set below has nothing to paint.
        mTab.setSelectedTabIndicatorWidth((0 * App.context.resources.displayMetrics.density + 0.5f).toInt())
        mTab.setSelectedTabIndicatorHeight((0 * App.context.resources.displayMetrics.density + 0.5f).toInt())
        mTab.setSelectedTabIndicatorColor(mSelectedColor)
    }

    private fun showExitDialog() {
        val exitDialog = ExitDialog(this)
        exitDialog.setListener(
            ExitDialogListener(
                this
            )
        )
        // Showing a dialog on a finishing activity is skipped, yet the flag below is still set.
        if (!isFinishing) {
            exitDialog.show()

            val dialogWindow = exitDialog.window
            if (dialogWindow != null) {
                // A width of 320 dp converted to pixels: at density 3.0, 320 * 3.0 + 0.5 = 960.5,
                // which truncates to 960 px.
                dialogWindow.setLayout(
                    (320 * App.context.resources.displayMetrics.density + 0.5f).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        mExitDialogShown = true
    }

    private fun updateRightIcon(pos: Int) {
        ChannelReader.get(
            this,
            "UMENG_CHANNEL"
        )
        // Positions outside 0 to 2 leave the current icon unchanged.
        when (pos) {
            0 -> {
                mIvRight.setImageResource(R.drawable.recommend_ic_gift)
            }
            1 -> {
                mIvRight.setImageResource(R.drawable.ic_history)
            }
            2 -> {
                mIvRight.setImageResource(R.drawable.recommend_ic_gift)
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_right -> {
                // Any mode other than 0, 1 or 2 makes the click do nothing.
                when (mRightMode) {
                    0 -> {
                        RecommendActivity.start(
                            this,
                            ChannelReader.get(App.context, "UMENG_CHANNEL")
                        )
                    }
                    1 -> {
                        HistoryActivity.start(this)
                    }
                    2 -> {
                        RecommendActivity.start(
                            this,
                            ChannelReader.get(App.context, "UMENG_CHANNEL")
                        )
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Requires every fragment in mFragments to implement BackKeyHandler. A fragment that
        // consumes the key stops the activity's default handling.
        val fragment =
            mFragments[mVp.currentItem] as BackKeyHandler
        if (fragment.onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
        // Posted on every stop, so subscribers learn the screen left view each time.
        EventBus.getDefault().post(AppVisibleEvent(false))
    }

    override fun onDestroy() {
        // The default of true means an unset preference starts the service.
        if (PreferenceHelper.getBoolean("KEY_FOREGROUND_SERVICE", true)) {
            TranslationService.start(this)
        } else {
            TranslationService.stop(this)
        }
        // The loaders are released before super.onDestroy tears down the activity.
        mFirstAdLoader?.destroy()
        mSecondAdLoader?.destroy()
        super.onDestroy()
    }

    override fun showBannerAd() {
        // The presenter is initialized before the banner loads, and the banner is placed into the
        // window's decor view.
        presenter?.init(this)
        BannerAdManager.loadBanner(
            AdConfig.getBannerPosition(), window.decorView as ViewGroup,
            BannerAdListener(this)
        )
    }


    // Accessors for the listeners that work on this activity's private state.
    companion object {
        @JvmStatic
        fun getTitleView(activity: MainTabActivity): TextView {
            return activity.mTvTitle
        }

        /**
         * Sets only the click mode; the icon is changed separately through updateRightIconStatic.
         */
        @JvmStatic
        fun setTabIndex(activity: MainTabActivity, index: Int) {
            activity.mRightMode = index
        }

        @JvmStatic
        fun setFirstAdLoader(activity: MainTabActivity, adLoader: AdLoader?) {
            activity.mFirstAdLoader = adLoader
        }

        /**
         * Arms or disarms the ad-on-back branch of onBackPressed.
         */
        @JvmStatic
        fun setBackPending(activity: MainTabActivity, pending: Boolean) {
            activity.mBackPending = pending
        }

        @JvmStatic
        fun updateRightIconStatic(activity: MainTabActivity, pos: Int) {
            activity.updateRightIcon(pos)
        }
    }
}
