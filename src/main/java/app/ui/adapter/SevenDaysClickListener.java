/*
 * Click handler holding one SevenDaysDataBean; on click it hands that bean to the SevenDaysAdapter
 * listener's onSevenDaysSelected, read at click time, and does nothing while no listener is set.
 */
package app.ui.adapter;

import android.view.View;

import com.selvanix.yzl.entity.SevenDaysDataBean;

public final class SevenDaysClickListener implements View.OnClickListener {
    public final SevenDaysAdapter adapter;
    public final SevenDaysDataBean data;

    public SevenDaysClickListener(SevenDaysAdapter adapter, SevenDaysDataBean data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        SevenDaysDataListener listener = adapter.listener;
        if (listener != null) {
            listener.onSevenDaysSelected(data);
        }
    }
}
