// Stand-in for the maker's ad service: no network and no real ads; a banner asked for is handed
// on at once as a loader for its position.
package com.raltanix.lib.ad.core

import android.view.ViewGroup

class AdLoader(val position: String) {
    var shown = false
    var destroyed = false

    fun show() {
        shown = true
    }

    fun destroy() {
        destroyed = true
    }
}

object BannerAdManager {

    interface Listener {
        fun onLoaded(adLoader: AdLoader)
    }

    var lastLoader: AdLoader? = null

    fun loadBanner(position: String, container: ViewGroup, listener: Listener) {
        listener.onLoaded(AdLoader(position).also { lastLoader = it })
    }
}
