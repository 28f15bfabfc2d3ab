/*
 * Holds the context, intent and handler injected by a base activity or fragment, and posts events
 * back to that host; sendMessage does nothing until handler is set.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {

    var context: Context? = null
    var intent: Intent? = null
    var handler: Handler? = null

    abstract fun initData(savedInstanceState: Bundle?)
    abstract fun onDestory()

    fun sendMessage(what: Int, p1: Any? = null, p2: Any? = null) {
        // p1 and p2 travel together as a Pair in obj, which the hosts' handlers unpack.
        handler?.sendMessage(Message().also {
            it.what = what
            it.obj = p1 to p2
        })
    }
}
