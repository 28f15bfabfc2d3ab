package core.yzl.app.widget;

import android.view.View;
import android.widget.EditText;

import com.selvanix.yzl.view.RegisterFirstView;

/**
 * Checks the typed device number with the server when the field loses focus.
 */
public final class DeviceNoFocusListener implements View.OnFocusChangeListener {
    public final RegisterFirstView view;

    public DeviceNoFocusListener(RegisterFirstView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            view.checkDeviceNo(((EditText) v).getText().toString());
        }
    }
}
