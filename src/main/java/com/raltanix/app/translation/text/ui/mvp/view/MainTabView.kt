/*
 * View side of the main tab screen, told when to show its banner.
 */
package com.raltanix.app.translation.text.ui.mvp.view

interface MainTabView {
    fun showBannerAd()
}
