/*
 * Applies the suggestion type this listener was built with. It shows the type's name in the
 * typeTips label, stores the type as the activity's selectedType and dismisses the type popup.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.SuggestActivity;
import com.selvanix.yzl.entity.SuggestType;

public final class SuggestTypeClickListener implements View.OnClickListener {
    public final SuggestActivity activity;
    public final SuggestType type;

    public SuggestTypeClickListener(SuggestActivity activity, SuggestType type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        ((TextView) activity.findViewById(R.id.typeTips)).setText(type.getName());
        activity.selectedType = type;
        // A null popup reference is skipped, so the selection still takes effect when no popup is
        // held.
        PopupWindow typePopup = activity.suggestTypePopup;
        if (typePopup != null) {
            typePopup.dismiss();
        }
    }
}
