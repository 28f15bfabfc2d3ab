package client.mobile.app.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvanix.yzl.activity.MapLocationActivity;
import com.selvanix.yzl.entity.Latlng;
import com.selvanix.yzl.view.RegisterSecondView;

/**
 * Opens the map to pick the detail address, starting at the view's location when it has one. The
 * result comes back to the activity under MAP_REQUEST_CODE.
 */
public final class AddressDetailClickListener implements View.OnClickListener {
    public static final int MAP_REQUEST_CODE = 2002;
    public final RegisterSecondView view;

    public AddressDetailClickListener(RegisterSecondView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = view.mActivity;
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MapLocationActivity.class);
        Latlng latlng = view.latlng;
        if (latlng != null) {
            intent.putExtra("lat", latlng.getLat());
            intent.putExtra("lng", latlng.getLng());
        }
        activity.startActivityForResult(intent, MAP_REQUEST_CODE);
    }
}
