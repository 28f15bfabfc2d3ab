/*
 * Callback that receives three ReginBean values as one selection result.
 */
package app.ui.dialog;

import com.selvanix.yzl.entity.ReginBean;

public interface RegionSelectListener {
    void onRegionSelected(ReginBean reginBean, ReginBean reginBean2, ReginBean reginBean3);
}
