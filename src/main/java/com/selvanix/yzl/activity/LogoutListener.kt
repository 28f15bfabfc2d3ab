/*
 * Handles the confirm result of a ConfirmActionDialog. It ignores the dialog passed to onResult
 * and uses the one given to the constructor for its context, so nothing is launched when that
 * context is null.
 */
package com.selvanix.yzl.activity

import android.content.Intent

import com.selvanix.yzl.manager.LoginManager

import app.ui.dialog.ConfirmActionDialog
import app.ui.dialog.OnResultListener

// Logs out and opens the login screen in a new task
class LogoutListener(private val dialog: ConfirmActionDialog) : OnResultListener {

    override fun onResult(dialog: ConfirmActionDialog) {
        LoginManager.INSTANCE.logout()

        val intent = Intent(this.dialog.context, LoginActivity::class.java)
        // CLEAR_TASK works only together with NEW_TASK, and the pair empties the existing back
        // stack before LoginActivity starts.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        this.dialog.context?.startActivity(intent)
    }

}
