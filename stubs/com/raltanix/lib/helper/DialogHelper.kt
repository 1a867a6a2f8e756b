// Stand-in for the maker's library: the downloads still running, kept in memory, and the dialog
// shown while they run.
package com.raltanix.lib.helper

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface

object Downloads {
    private val running = ArrayList<String>()

    fun getList(): MutableList<String> = running
}

object DialogHelper {
    fun createDialog(activity: Activity, listener: DialogInterface.OnClickListener): Dialog =
        AlertDialog.Builder(activity).setMessage("Downloads are still running. Leave anyway?")
            .setPositiveButton("Leave", listener).setNegativeButton("Stay", listener).create()

    fun showDialog(activity: Activity, dialog: Dialog) {
        if (!activity.isFinishing) dialog.show()
    }
}
