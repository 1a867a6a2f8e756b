/*
 * Click handler for the exit dialog: the positive button leaves through AdHelper.exit, and any
 * other button only dismisses the dialog. BackDialogListener adds nothing and behaves the same.
 */
package com.raltanix.app.translation.text.ui

import android.content.DialogInterface
import com.raltanix.lib.common.app.AdHelper

open class ExitDialogListener(private val activity: MainTabActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            AdHelper.exit(activity)
        } else {
            dialog.dismiss()
        }
    }
}

class BackDialogListener(activity: MainTabActivity) : ExitDialogListener(activity)
