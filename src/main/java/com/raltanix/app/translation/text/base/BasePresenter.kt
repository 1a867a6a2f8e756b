/*
 * Contract for a presenter that receives its view through attachView.
 */
package com.raltanix.app.translation.text.base

interface BasePresenter<V> {
    fun attachView(view: V)
}
