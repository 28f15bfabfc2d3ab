/*
 * Click handler that logs event A118, then builds and shows a fresh popup listing the activity's
 * suggestion types next to the suggestType card. Each type becomes an inflated row whose button
 * shows the type's name and carries a SuggestTypeClickListener for that type. The new PopupWindow
 * replaces activity.suggestTypePopup and gets a SuggestDismissListener. It is then placed against
 * the card's screen position, after which the activity rotates its tips arrow.
 */
package app.listeners;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.SuggestActivity;
import com.selvanix.yzl.entity.SuggestType;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnCardView;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SuggestTypePopupListener implements View.OnClickListener {

    public final SuggestActivity activity;

    public SuggestTypePopupListener(SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SuggestActivity activity = this.activity;
        Context context = Application.appContext;
        StatService.onEvent(context, "A118", "");
        View anchorView = (AnCardView) activity.findViewById(R.id.suggestType);
        List<SuggestType> suggestTypes = activity.suggestTypes;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_suggest_type, null);
        LinearLayout typesLayout = (LinearLayout) contentView.findViewById(R.id.suggestTypes);
        // A null list gives a popup with no rows.
        if (suggestTypes != null) {
            // indices carries first, last and step. An empty list gives first
            // above last, so the guard below skips the loop.
            kotlin.ranges.IntRange indices = CollectionsKt.getIndices(suggestTypes);
            int index = indices.getFirst();
            int last = indices.getLast();
            int step = indices.getStep();
            if (step > 0 && index <= last || step < 0 && last <= index) {
                while (true) {
                    int next = index + step;
                    SuggestType type = suggestTypes.get(index);
                    View itemView = LayoutInflater.from(activity).inflate(R.layout.layout_suggest_type_item, null);
                    TextView typeButton = (AnButton) itemView.findViewById(R.id.type);
                    // A null entry shows no text, and its row's listener is built with null.
                    typeButton.setText(type == null ? null : type.getName());
                    typeButton.setOnClickListener(new SuggestTypeClickListener(activity, type));
                    // No divider below the last item; GONE, so it takes no space
                    if (index + 1 >= suggestTypes.size()) {
                        itemView.findViewById(R.id.line).setVisibility(View.GONE);
                    }
                    typesLayout.addView(itemView);
                    if (index == last) {
                        break;
                    }
                    index = next;
                }
            }
        }
        (activity.suggestTypePopup = new PopupWindow(contentView, -2, -2, true)).setBackgroundDrawable(new ColorDrawable());
        PopupWindow popup = activity.suggestTypePopup;
        if (popup != null) {
            popup.setOnDismissListener(new SuggestDismissListener(activity));
        }
        int[] location = new int[2];
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        int anchorHeight = anchorView.getHeight();
        Context anchorContext = anchorView.getContext();
        int screenHeight = anchorContext.getResources().getDisplayMetrics().heightPixels;
        Context anchorContext1 = anchorView.getContext();
        int screenWidth = anchorContext1.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) lets the content take the size it wants, which the placement below needs
        // before the window is ever shown.
        contentView.measure(0, 0);
        int contentHeight = contentView.getMeasuredHeight();
        int contentWidth = contentView.getMeasuredWidth();
        // Show above the anchor when there is not enough room below it
        int showAbove = screenHeight - anchorLocation[1] - anchorHeight < contentHeight ? 1 : 0;
        // The popup's right edge meets the screen's right edge: with screenWidth 1080 and
        // contentWidth 400, x is 680.
        int x = screenWidth - contentWidth;
        // Example: with screenHeight 2000, anchor top 1500, anchorHeight 100 and contentHeight
        // 600, the 400 pixels below are fewer than 600, so y is 1500 - 600 = 900; with
        // contentHeight 300 y would be 1500 + 100 = 1600. y goes negative when the content is
        // taller than the space above the anchor.
        if (showAbove != 0) {
            location[0] = x;
            location[1] = anchorLocation[1] - contentHeight;
        } else {
            location[0] = x;
            location[1] = anchorLocation[1] + anchorHeight;
        }
        PopupWindow shownPopup = activity.suggestTypePopup;
        if (shownPopup != null) {
            shownPopup.showAtLocation(anchorView, 8388659, location[0], location[1]);
        }
        activity.rotateTipsArrow(true);
    }
}
