/*
 * Callback pair that receives the DingdongBean being accepted or rejected.
 */
package app.ui.dialog;

import com.selvanix.yzl.entity.DingdongBean;

public interface DingdongListener {
    void onAccept(DingdongBean dingdongBean);

    void onReject(DingdongBean dingdongBean);
}
