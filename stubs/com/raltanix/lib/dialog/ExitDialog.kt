// Stand-in for the maker's library: asks whether to leave the app.
package com.raltanix.lib.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

class ExitDialog(activity: Activity) : AlertDialog(activity) {

    init {
        setMessage("Leave the app?")
    }

    fun setListener(listener: DialogInterface.OnClickListener) {
        setButton(BUTTON_POSITIVE, "Leave", listener)
        setButton(BUTTON_NEGATIVE, "Stay", listener)
    }
}
