package client.mobile.app.view;

import android.view.View;

import com.selvanix.yzl.view.RegisterSecondView;

/**
 * A tap on the address row's select button opens the province, city and district picker.
 */
public final class AddressSelectClickListener implements View.OnClickListener {
    public final RegisterSecondView view;

    public AddressSelectClickListener(RegisterSecondView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.showAddressPicker();
    }
}
