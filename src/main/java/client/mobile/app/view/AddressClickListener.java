package client.mobile.app.view;

import android.view.View;

import com.selvanix.yzl.view.RegisterSecondView;

/**
 * A tap on the address text opens the province, city and district picker.
 */
public final class AddressClickListener implements View.OnClickListener {
    public final RegisterSecondView view;

    public AddressClickListener(RegisterSecondView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.showAddressPicker();
    }
}
