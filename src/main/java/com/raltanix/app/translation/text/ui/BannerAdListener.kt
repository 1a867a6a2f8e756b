/*
 * Receives the loaded banner, stores it on MainTabActivity as its first loader and sets the
 * back-pending flag.
 */
package com.raltanix.app.translation.text.ui

import com.raltanix.lib.ad.core.AdLoader
import com.raltanix.lib.ad.core.BannerAdManager

class BannerAdListener(private val activity: MainTabActivity) : BannerAdManager.Listener {

    override fun onLoaded(adLoader: AdLoader) {
        MainTabActivity.setFirstAdLoader(activity, adLoader)
        MainTabActivity.setBackPending(activity, true)
    }
}
