/*
 * Runs a block through the calling thread's looper, either posted or delayed. Any exception it
 * throws is caught, logged and passed to an optional error callback, so it does not propagate.
 */
package com.selvanix.yzlconnect.utils

import android.os.Handler
import android.os.Looper
import android.util.Log

object AnsHandlerHelper {

    /**
     * Only Exception subtypes are caught. An exception thrown by onError is swallowed so that the
     * original failure is still logged.
     */
    private fun runSafely(action: () -> Unit, onError: (() -> Unit)?) {
        try {
            action()
        } catch (e: Exception) {
            try {
                onError?.invoke()
            } catch (_: Exception) {
            }
            Log.d("yzlconnect", "----------->handler loop error:${e.message}")
        }
    }

    /**
     * A null, zero or negative delay uses plain post, so the action runs on a later turn of the
     * looper, not inline.
     */
    fun loop(action: () -> Unit, delay :Long? = 0L,onError: (() -> Unit)? = null ) {
        // Without a looper on this thread the action runs right away
        Looper.myLooper()
            ?.let { looper ->
                if (delay != null && delay > 0) {
                    Handler(looper).postDelayed({
                        runSafely(action,onError)
                    },delay)
                } else {
                    Handler(looper).post {
                        runSafely(action,onError)
                    }
                }
            } ?: runSafely(action,onError)
    }
}
