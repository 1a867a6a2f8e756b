/*
 * Service that does no work of its own; the companion starts or stops it by explicit intent.
 */
package com.raltanix.app.translation.text.function

import android.app.Service
import android.content.Context
import android.content.Intent

class TranslationService : Service() {

    /**
     * Returning null refuses binding, so the service can only be started.
     */
    override fun onBind(intent: Intent?) = null

    companion object {
        fun start(context: Context) {
            context.startService(Intent(context, TranslationService::class.java))
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, TranslationService::class.java))
        }
    }
}
