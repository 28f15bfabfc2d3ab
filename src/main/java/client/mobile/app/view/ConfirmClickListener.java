/*
 * Checks the second registration step in a fixed order: district chosen, detail address not empty,
 * agreement accepted. At the first failure it shows a short toast and stops, and only when all
 * three pass does it call onConfirm on the view's listener.
 */
package client.mobile.app.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.RegisterSecondView;

/**
 * Checks the address and the agreement, then tells the listener to register.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final RegisterSecondView view;

    public ConfirmClickListener(RegisterSecondView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        EditText addressDetail = view.findViewById(R.id.addressDetail);
        if (view.district == null) {
            Toast.makeText(view.getContext(), "请选择所在地区", Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing field counts as empty.
        if (addressDetail == null || TextUtils.isEmpty(addressDetail.getText())) {
            Toast.makeText(view.getContext(), "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!view.agreed) {
            Toast.makeText(view.getContext(), "请先阅读并同意协议", Toast.LENGTH_SHORT).show();
            return;
        }
        RegisterSecondViewListener listener = view.mListener;
        // When no listener is attached, a valid form does nothing.
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
