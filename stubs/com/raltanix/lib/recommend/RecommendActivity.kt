// Stand-in for the maker's cross-promotion (ad) screen: a plain text.
package com.raltanix.lib.recommend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

class RecommendActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Recommended apps" })
    }

    companion object {
        fun start(context: Context, channel: String?) {
            context.startActivity(Intent(context, RecommendActivity::class.java).putExtra("channel", channel))
        }
    }
}
