/*
 * Holds the fixed banner position string that the loaded banner must carry.
 */
package com.raltanix.app.translation.text.ad

object AdConfig {
    fun getBannerPosition() = "main_tab_banner"
}
