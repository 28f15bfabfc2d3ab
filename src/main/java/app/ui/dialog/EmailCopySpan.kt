/*
 * A clickable text span for the privacy dialog that copies a fixed contact email address to the
 * clipboard and reports success or failure with a toast.
 */
package app.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

class EmailCopySpan(val dialog: PrivacyAgreementDialog, s: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        try {
            val manager = dialog.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            manager.setPrimaryClip(ClipData.newPlainText(
                "app copy",
                "contact@mail.example"
            ))
            Toast.makeText(dialog.context, "已复制到粘贴板", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(dialog.context, "复制失败", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Removes the link underline and draws the span in a fixed blue.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.setUnderlineText(false)
        ds.color = Color.parseColor("#3789FF")
    }
}
