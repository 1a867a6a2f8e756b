// Stand-in for the maker's library: the application (kept as App.context), leaving the app by
// finishing the activity, and a page that may take a key first.
package com.raltanix.lib.common.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.KeyEvent

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: Context
    }
}

object AdHelper {
    fun exit(activity: Activity) {
        activity.finish()
    }
}

interface BackKeyHandler {
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
}
