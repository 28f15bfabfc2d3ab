/*
 * Shows a centered, full-width dialog where the user picks an audio interval from fixed second
 * values, laid out as tappable items in a flow layout. The constructor inflates the layout, wires
 * the confirm and cancel buttons, then posts IntervalItemsPopulator so the items are built once
 * the flow layout has a measured width. updateSelection restyles every item by comparing its tag
 * with the chosen value and stores that value in selectedInterval. onCreate attaches the inflated
 * view and sizes the window, and dismiss resets the confirm button before closing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewGroupKt;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.FlowLayout;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AudioIntervalDialog extends Dialog {
    /**
     * Values in seconds; each becomes one item whose text view is tagged with the integer, so
     * selection is matched by value, not by position.
     */
    public ArrayList<Integer> intervalOptions = CollectionsKt.arrayListOf(0, 20, 40, 60, 90, 120);
    public View contentView;
    public FlowLayout intervalLayout;
    /**
     * Holds the chosen option value in seconds, not a list position; null until updateSelection
     * first runs, then -1 if nothing was chosen.
     */
    public Integer selectedInterval;
    public AnConfirmButton confirmButton;

    public int selectedColor = Color.parseColor("#FFFFFF");
    public int unselectedColor = Color.parseColor("#000000");
    public IntValueListener listener;


    public AudioIntervalDialog(Context context) {
        super(context);
        AnButton cancelButton;

        Context context2 = getContext();
        // Inflated without a parent; the view is attached to the window only later, in onCreate.
        this.contentView = context2 == null ? null : LayoutInflater.from(context2).inflate(R.layout.dialog_change_audio_interval, (ViewGroup) null);
        View view = this.contentView;
        cancelButton = view == null ? null : (AnButton) view.findViewById(R.id.cancel);
        View view2 = this.contentView;
        this.intervalLayout = view2 == null ? null : (FlowLayout) view2.findViewById(R.id.intervalLayout);
        View view3 = this.contentView;
        this.confirmButton = view3 != null ? (AnConfirmButton) view3.findViewById(R.id.confirm) : null;

        AnConfirmButton anConfirmButton = this.confirmButton;

        if (anConfirmButton != null) {
            anConfirmButton.setOnClickListener(new SelectedIndexClickListener(this));
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new AudioIntervalDismissListener(this));
        }

        FlowLayout flowLayout = this.intervalLayout;
        if (flowLayout != null) {
            // Posted rather than run now so the flow layout has been measured, since the populator
            // sizes each item from that width.
            flowLayout.post(new IntervalItemsPopulator(this));
        }
    }

    /**
     * A null argument keeps the current selection (or -1 when there is none), which lets the
     * populator apply the first styling; e.g. updateSelection(40) marks the item tagged 40 and
     * unmarks every other.
     */
    public final void updateSelection(Integer index) {
        int myIndex = index == null ? this.selectedInterval == null ? -1 : this.selectedInterval : index;

        selectedInterval = myIndex;

        FlowLayout flowLayout = this.intervalLayout;
        if (flowLayout != null) {
            Iterator<View> it = ViewGroupKt.iterator(flowLayout);
            while (it.hasNext()) {
                final View view = it.next();

                // Only ConstraintLayout children are restyled; any other child of the flow layout
                // is skipped.
                if (view instanceof ConstraintLayout) {
                    final TextView textView = (TextView) view.findViewById(R.id.content);
                    // 是否已处于选中状态
                    final Boolean currentTag = (Boolean) textView.getTag(R.id.id5783895762);

                    // 设置标签属性
                    if (Intrinsics.areEqual(myIndex, textView.getTag())) {
                        // The extra tag caches the styled state, so background and colour are
                        // reset only when the state changes; a null tag on the first pass always
                        // gets the selected style.
                        if (currentTag == null || !currentTag) {
                            textView.setTag(R.id.id5783895762, true);
                            // 修改选中样式
                            textView.setBackgroundResource(R.drawable.background_corners_solid_3789ff_00adf0_5);
                            textView.setTextColor(selectedColor);
                        }
                    } else {
                        // Null also counts as a change here, so every unselected item gets one
                        // explicit unselected style on the first pass.
                        if (currentTag == null || currentTag) {
                            textView.setTag(R.id.id5783895762, false);
                            // 修改非选中样式
                            textView.setBackgroundResource(R.drawable.background_corners_stroke_a0aec1_5_s);
                            textView.setTextColor(unselectedColor);
                        }
                    }

                }
            }
        }
    }


    /**
     * Calls setChecked(false, TRUE) on the confirm button before closing, so a later show starts
     * from the unchecked state.
     */
    @Override
    public void dismiss() {
        AnConfirmButton anConfirmButton = this.confirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setChecked(false, Boolean.TRUE);
        }
        super.dismiss();
    }

    /**
     * Window changes follow super.onCreate and setContentView; the width is set to the full
     * display width and the decor padding cleared so the content spans edge to edge.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = this.contentView;
        if (content != null) {
            setContentView(content);
        }
        Window dialogWindow3 = getWindow();
        if (dialogWindow3 != null) {
            dialogWindow3.setGravity(Gravity.CENTER);
        }
        Window dialogWindow4 = getWindow();
        if (dialogWindow4 != null) {
            // Replaces the default window background with transparent, so only the inflated layout
            // draws.
            dialogWindow4.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window dialogWindow5 = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow5 == null ? null : dialogWindow5.getAttributes();
        if (layoutParams != null) {
            Context context = getContext();
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        }

        Window dialogWindow6 = getWindow();
        if (dialogWindow6 != null) {
            View decorView2 = dialogWindow6.getDecorView();
            if (decorView2 != null) {
                decorView2.setPadding(0, 0, 0, 0);
            }
        }
    }
}
