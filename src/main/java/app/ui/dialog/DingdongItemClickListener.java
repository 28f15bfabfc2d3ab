/*
 * Binds one DingdongBean to a clickable item. Each click passes the bean captured at construction
 * to the dialog's selectBean, so selecting a different bean needs a new listener.
 */
package app.ui.dialog;

import android.view.View;

import com.selvanix.yzl.entity.DingdongBean;

public final class DingdongItemClickListener implements View.OnClickListener {
    public final DingdongPickerDialog dialog;
    public final DingdongBean bean;

    public DingdongItemClickListener(DingdongPickerDialog dingdongPickerDialog, DingdongBean dingdongBean) {
        this.dialog = dingdongPickerDialog;
        this.bean = dingdongBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DingdongPickerDialog dingdongPickerDialog = this.dialog;
        DingdongBean dingdongBean = this.bean;
        dingdongPickerDialog.selectBean(dingdongBean);
    }
}
