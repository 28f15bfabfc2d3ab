/*
 * Receives a DingdongResultBean for the picker dialog. It shows the dialog's progress bar, stores
 * the result list through the dialog's static setter, and then asks the dialog to relayout.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;

import com.selvanix.yzl.entity.DingdongResultBean;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DingdongListConsumer implements Consumer {
    public final DingdongPickerDialog dialog;

    public DingdongListConsumer(DingdongPickerDialog dingdongPickerDialog) {
        this.dialog = dingdongPickerDialog;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        DingdongPickerDialog dingdongPickerDialog = this.dialog;
        DingdongResultBean dingdongResultBean = (DingdongResultBean) obj;
        Intrinsics.checkNotNullParameter(dingdongPickerDialog, "this$0");
        ProgressBar progressBar = dingdongPickerDialog.progressBar;
        if (progressBar != null) {
            // 0 is View.VISIBLE. DingdongListRenderer hides the bar only when dingdongBeans is
            // non-empty.
            progressBar.setVisibility(View.VISIBLE);
        }
        // The list is stored before relayout so that anything rebuilding from getDingdongBeans
        // sees the new data rather than the previous list.
        DingdongPickerDialog.setDingdongBeans(dingdongPickerDialog, dingdongResultBean.getList());
        dingdongPickerDialog.relayout();
    }
}
