/*
 * Turns the picker dialog's current DingdongBean list into item buttons inside its container. Each
 * item shows the bean's content, carries its code as the view tag, and forwards clicks to
 * DingdongItemClickListener with that bean. Item width comes from the container's measured width,
 * and each run ends with selectBean(null).
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.DingdongBean;
import com.selvanix.yzl.view.AnButton;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rebuilds the picker's item views from dingdongBeans on each run, replacing all existing views.
 */
public final class DingdongListRenderer implements Runnable {
    public final DingdongPickerDialog dialog;

    public DingdongListRenderer(DingdongPickerDialog dingdongPickerDialog) {
        this.dialog = dingdongPickerDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DingdongPickerDialog dingdongPickerDialog = this.dialog;
        Intrinsics.checkNotNullParameter(dingdongPickerDialog, "this$0");
        ViewGroup viewGroup = dingdongPickerDialog.getDingdongLayout();
        if (viewGroup != null) {
            // Clearing first means repeated runs after each data change do not stack duplicate
            // items.
            viewGroup.removeAllViews();
        }
        ViewGroup viewGroup2 = dingdongPickerDialog.getDingdongLayout();
        Float measuredWidth = viewGroup2 == null ? null : Float.valueOf((float) viewGroup2.getMeasuredWidth());
        // Each item takes 30% of the container width; -1 (match parent) when not yet measured
        float floatValue = 0.3f * (measuredWidth == null ? Float.valueOf(0.0f) : measuredWidth).floatValue();
        // Example: a 1000 px container gives 300 px items; a 3 px container gives 0.9, which
        // truncates to 0 and so also falls back to -1.
        if (((int) floatValue) == 0) {
            floatValue = -1.0f;
        }
        // An empty list leaves the progress bar in whatever state it already had; views are still
        // cleared and selectBean still runs.
        if (!dingdongPickerDialog.getDingdongBeans().isEmpty()) {
            ProgressBar progressBar = dingdongPickerDialog.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
        Iterator<DingdongBean> it = dingdongPickerDialog.getDingdongBeans().iterator();
        while (it.hasNext()) {
            DingdongBean next = it.next();
            View inflate = LayoutInflater.from(dingdongPickerDialog.getContext()).inflate(R.layout.layout_audio_setting_select_item, (ViewGroup) null);
            TextView textView = null;
            View findViewById = inflate == null ? null : inflate.findViewById(R.id.content);
            if (findViewById != null) {
                // The content view must be an AnButton; any other view type at that id fails this
                // cast with ClassCastException.
                textView = (AnButton) findViewById;
            }
            if (textView != null) {
                // String.valueOf renders a null content as the text "null".
                textView.setText(String.valueOf(next.getContent()));
            }
            if (textView != null) {
                textView.setTag(next.getCode());
            }
            if (textView != null) {
                textView.setOnClickListener(new DingdongItemClickListener(dingdongPickerDialog, next));
            }
            ViewGroup viewGroup3 = dingdongPickerDialog.getDingdongLayout();
            if (viewGroup3 != null) {
                viewGroup3.addView(inflate);
            }
            if (inflate != null) {
                // The item is inflated with no parent, so its layout params exist only after
                // addView; that is why the width is set after adding it, with requestLayout
                // applying the change.
                ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = (int) floatValue;
                }
            }
            if (inflate != null) {
                inflate.requestLayout();
            }
        }
        dingdongPickerDialog.selectBean(null);
    }
}
