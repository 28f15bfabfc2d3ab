/*
 * Confirm handler for AudioIntervalDialog that reports an interval to the dialog's
 * IntValueListener. It sends the selected interval if there is one, otherwise the first entry of
 * intervalOptions. With no listener the click does nothing.
 */
package app.ui.dialog;

import android.view.View;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedIndexClickListener implements View.OnClickListener {

    public final AudioIntervalDialog host;

    public SelectedIndexClickListener(AudioIntervalDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        AudioIntervalDialog host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        IntValueListener listener = host.listener;
        if (listener != null) {
            Integer interval = host.selectedInterval;
            int value;
            // For example, with no selection and options [30, 60], the value 30 is reported.
            if (interval == null) {
                // 未选择时取第一个选项
                List options = host.intervalOptions;
                Integer first;
                if (options == null) {
                    first = null;
                } else {
                    // An empty options list throws NoSuchElementException. A null list leaves
                    // first null, and unboxing it into value then throws NullPointerException.
                    if (options.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    first = (Integer) options.get(0);
                }
                value = first;
            } else {
                value = interval;
            }

            listener.onSelected(value);
        }
    }
}
