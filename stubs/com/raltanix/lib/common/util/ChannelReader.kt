// Stand-in for the maker's library: reads the manifest's meta-data.
package com.raltanix.lib.common.util

import android.content.Context
import android.content.pm.PackageManager

object ChannelReader {
    fun get(context: Context, key: String): String? = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString(key)
}
