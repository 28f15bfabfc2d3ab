/*
 * Submits user feedback on click: it gathers type, content and contact from the screen, logs a
 * statistics event, and shows a toast when content is empty; otherwise it checks the submit button
 * and sends, through a coroutine when images are attached.
 */
package app.listeners

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.baidu.mobstat.StatService
import com.selvanix.yzl.Application
import com.selvanix.yzl.R
import com.selvanix.yzl.activity.SuggestActivity
import com.selvanix.yzl.view.AnConfirmButton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SuggestSubmitClickListener2(private val activity: SuggestActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // With no type selected, type 1 is sent.
        val suggestType = activity.selectedType?.id ?: 1
        val content = activity.findViewById<EditText>(R.id.suggestContent)?.text?.toString() ?: ""
        val contact = activity.findViewById<EditText>(R.id.contact)?.text?.toString() ?: ""
        // The event is logged on every click, even when the content is empty and nothing is sent.
        StatService.onEvent(Application.appContext, "A120", "")
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity, "问题或意见不能为空", Toast.LENGTH_SHORT).show()
        } else {
            val submit: AnConfirmButton = activity.findViewById<AnConfirmButton>(R.id.submit)!!
            submit.setChecked(true, true)
            // Images are compressed before submitting, so that path runs in a coroutine
            if (activity.selectedImagePaths.isNotEmpty()) {
                GlobalScope.launch {
                    CommitSuggestAction(activity, suggestType, content, contact).invoke()
                }
            } else {
                // Without images, the call goes straight to the view model with no file paths.
                activity.viewModel
                    ?.commitSuggest(suggestType, content, contact)
            }
        }
    }
}
