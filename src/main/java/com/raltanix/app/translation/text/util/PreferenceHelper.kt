/*
 * Reads one boolean from the default shared preferences of App.context, giving defValue when the
 * key is missing.
 */
package com.raltanix.app.translation.text.util

import android.preference.PreferenceManager
import com.raltanix.lib.common.app.App

object PreferenceHelper {
    fun getBoolean(key: String, defValue: Boolean) =
        PreferenceManager.getDefaultSharedPreferences(App.context).getBoolean(key, defValue)
}
