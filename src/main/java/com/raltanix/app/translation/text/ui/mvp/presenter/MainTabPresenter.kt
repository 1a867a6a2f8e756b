/*
 * Presenter that keeps a context given through init and, as soon as a view is attached, asks it to
 * show the banner ad.
 */
package com.raltanix.app.translation.text.ui.mvp.presenter

import android.content.Context
import com.raltanix.app.translation.text.base.BasePresenter
import com.raltanix.app.translation.text.ui.mvp.view.MainTabView

class MainTabPresenter : BasePresenter<MainTabView> {

    /**
     * Stays null until init is called.
     */
    var context: Context? = null

    fun init(context: Context) {
        this.context = context
    }

    override fun attachView(view: MainTabView) {
        view.showBannerAd()
    }
}
