/*
 * Three empty tab pages that each implement BackKeyHandler but return false from onKeyDown, so
 * none of them ever consumes a key.
 */
package com.raltanix.app.translation.text.ui

import android.view.KeyEvent
import com.raltanix.base.fragment.FragmentBase
import com.raltanix.lib.common.app.BackKeyHandler

class FirstTabFragment : FragmentBase(), BackKeyHandler {
    override fun onKeyDown(keyCode: Int, event: KeyEvent?) = false
}

class SecondTabFragment : FragmentBase(), BackKeyHandler {
    override fun onKeyDown(keyCode: Int, event: KeyEvent?) = false
}

class ThirdTabFragment : FragmentBase(), BackKeyHandler {
    override fun onKeyDown(keyCode: Int, event: KeyEvent?) = false
}
