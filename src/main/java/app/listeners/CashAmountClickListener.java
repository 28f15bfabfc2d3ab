/*
 * Handles a tap on one cash amount tile of the withdraw screen. It records the listener's value as
 * the activity's selection and restyles the tiles in cashSizeLayout so that only the tapped one
 * looks selected. It then reads the tapped tile's text as an amount and reports a statistics event
 * for it.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.CashWithdrawActivity;
import com.selvanix.yzl.view.FlowLayout;

import java.util.Objects;

public final class CashAmountClickListener implements View.OnClickListener {
    public final CashWithdrawActivity activity;
    /**
     * Stored into activity.selectedIndex on click, where WithdrawClickListener uses it as an index
     * into activity.amounts.
     */
    public final int amount;

    public CashAmountClickListener(CashWithdrawActivity activity, int amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public final void onClick(View v) {
        activity.selectedIndex = amount;
        FlowLayout layout = (FlowLayout) activity.findViewById(R.id.cashSizeLayout);
        if (layout != null) {
            // Highlight the clicked amount and reset the others.
            java.util.Iterator<View> children = androidx.core.view.ViewGroupKt.iterator(layout);
            while (children.hasNext()) {
                View selected = (View) children.next();
                TextView item = (TextView) selected.findViewById(R.id.item);
                if (item == null) {
                    continue;
                }
                Object tag = item.getTag();
                // The tapped tile switches to the selected style only when its tag is null or
                // unSelect. Every other tile switches back only when its tag is null or selected.
                // A tile already in the right state, or carrying any other tag, is left as it is.
                if (Objects.equals(v, selected)) {
                    if (tag == null || tag.equals("unSelect")) {
                        item.setTag("selected");
                        item.setTextColor(activity.selectedTextColor);
                        item.setBackgroundResource(activity.selectedBackgroundRes);
                    }
                } else {
                    if (tag == null || tag.equals("selected")) {
                        item.setTag("unSelect");
                        item.setTextColor(activity.blackColor);
                        item.setBackgroundResource(activity.normalBackgroundRes);
                    }
                }
            }
        }

        TextView text;
        String value;
        if (v != null && (text = (TextView) v.findViewById(R.id.text)) != null) {
            value = text.getText().toString();
        } else {
            value = null;
        }
        // Empty or missing text becomes 0, which falls to the default case and sends an empty
        // event id.
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        // Text that is not a number makes parseFloat throw NumberFormatException.
        Float number = value == null ? null : Float.parseFloat(value);
        // The float is truncated, so text 50 gives 50 and event A080, while 12.9 gives 12 and the
        // empty id.
        int cash = number == null ? 10 : (int) number.floatValue();

        String type;
        switch (cash) {
            case 10:
                type = "A077";
                break;
            case 20:
                type = "A078";
                break;
            case 30:
                type = "A079";
                break;
            case 50:
                type = "A080";
                break;
            case 100:
                type = "A081";
                break;
            case 200:
                type = "A082";
                break;
            default:
                type = "";
                break;
        }
        StatService.onEvent(Application.appContext, type, "");
    }
}
