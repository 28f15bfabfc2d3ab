/*
 * Builds the interval items of an AudioIntervalDialog after its flow layout has been laid out: one
 * inflated item per option, labelled with the value plus a seconds suffix, tagged with the value
 * and given a PositionClickListener. Once all items are added it applies the first styling through
 * updateSelection(null).
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvanix.yzl.R;

public final class IntervalItemsPopulator implements Runnable {
    public final AudioIntervalDialog dialog;

    public IntervalItemsPopulator(AudioIntervalDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        AudioIntervalDialog dialog = this.dialog;

        ViewGroup flowLayout = dialog.intervalLayout;

        Number number = flowLayout == null ? null : flowLayout.getMeasuredWidth();
        // Each item takes 30% of the flow layout width, e.g. 1000 px gives 300 px, so about three
        // fit per row; a width of zero falls back to -1, which is MATCH_PARENT.
        int itemWidth = (int) (0.3f * (number == null ? 0f : number.intValue()));
        if (itemWidth == 0) {
            itemWidth = -1;
        }
        Iterable options = dialog.intervalOptions;
        if (options != null) {
            for (Object option : options) {
                int it = ((Number) option).intValue();
                View item = LayoutInflater.from(dialog.getContext()).inflate(R.layout.layout_audio_setting_select_item, null);
                TextView content = item == null ? null : (TextView) item.findViewById(R.id.content);
                if (content != null) {
                    content.setText(it + "秒");
                }
                if (content != null) {
                    // This integer tag is what updateSelection compares with the selected value.
                    content.setTag(it);
                }

                if (content != null) {
                    content.setOnClickListener(new PositionClickListener(dialog, it));
                }

                if (flowLayout != null) {
                    flowLayout.addView(item);
                }
                // Width is set after addView because the item was inflated without a parent and
                // receives layout params only when it is added.
                if (item != null) {
                    ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.width = itemWidth;
                    }
                }

                if (item != null) {
                    item.requestLayout();
                }
            }
        }

        // Null keeps any existing selection while giving every new item its first style.
        dialog.updateSelection(null);
    }
}
