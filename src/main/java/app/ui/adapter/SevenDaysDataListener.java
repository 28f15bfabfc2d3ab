package app.ui.adapter;

import com.selvanix.yzl.entity.SevenDaysDataBean;

public interface SevenDaysDataListener {
    /**
     * Carries the chosen seven-day data bean.
     */
    void onSevenDaysSelected(SevenDaysDataBean sevenDaysDataBean);
}
