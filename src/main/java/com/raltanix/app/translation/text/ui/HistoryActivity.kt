/*
 * A screen showing only the history string, in a TextView built in code with no layout file. The
 * companion's start launches it by explicit intent, which the test checks by class name.
 */
package com.raltanix.app.translation.text.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.raltanix.app.translation.text.R

class HistoryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.history) })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, HistoryActivity::class.java))
        }
    }
}
