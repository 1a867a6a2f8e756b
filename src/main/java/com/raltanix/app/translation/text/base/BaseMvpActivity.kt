/*
 * Base activity whose onCreate sets content from either a View or a layout id, creates the
 * presenter, lets the subclass build its views, and only then attaches itself as the presenter's
 * view. Any layout value that is neither a View nor an Int fails the cast and throws.
 */
package com.raltanix.app.translation.text.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity

abstract class BaseMvpActivity<V, P : BasePresenter<V>> : FragmentActivity() {

    var presenter: P? = null

    abstract fun createPresenter(): P

    abstract fun getLayoutId(): Any

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = getLayoutId()
        if (layout is View) setContentView(layout) else setContentView(layout as Int)
        presenter = createPresenter()
        initViews()
        // Attaching last means a presenter that calls back at once, as MainTabPresenter does,
        // finds the views already built.
        @Suppress("UNCHECKED_CAST")
        presenter?.attachView(this as V)
    }
}
