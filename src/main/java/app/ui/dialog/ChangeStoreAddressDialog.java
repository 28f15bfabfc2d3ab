/*
 * Dialog for changing the store's address region. The constructor inflates the layout, looks up
 * its views and wires the click listeners, and onCreate later installs that prepared view and
 * sizes the window. A tap on the region row goes to AddressPickClickListener, cancel goes to
 * DialogDismissListener2 and confirm goes to StoreRegionSaveListener; each is built with this
 * dialog so it can reach the dialog's public fields. The current region text and the three seed
 * ReginBean values come from the store in DeviceInfoManager's device info at construction time.
 * Every view lookup is null-guarded, so a missing view only skips its wiring.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.entity.ReginBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;

public final class ChangeStoreAddressDialog extends Dialog {
    public Activity activity;
    public TextView addressView;
    public AnConfirmButton confirmButton;
    public View contentView;
    public LinearLayout container;
    public ReginBean provinceBean;
    public ReginBean cityBean;
    public ReginBean districtBean;

    public ChangeStoreAddressDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        Context context = getContext();
        View view = null;
        // Inflating with a null parent yields a detached view. It is attached only later, in
        // onCreate, through setContentView.
        this.contentView = context == null ? null : LayoutInflater.from(context).inflate(R.layout.dialog_change_store_address, null);
        View view2 = this.contentView;
        this.container = view2 == null ? null : (LinearLayout) view2.findViewById(R.id.layout);
        View view3 = this.contentView;
        this.addressView = view3 == null ? null : (TextView) view3.findViewById(R.id.newAddress);
        LinearLayout linearLayout = this.container;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new AddressPickClickListener(this));
        }
        View view4 = this.contentView;
        AnButton anButton = view4 == null ? null : (AnButton) view4.findViewById(R.id.cancel);
        if (anButton != null) {
            anButton.setOnClickListener(new DialogDismissListener2(this));
        }
        View view5 = this.contentView;
        if (view5 != null) {
            view = (AnConfirmButton) view5.findViewById(R.id.confirm);
        }
        this.confirmButton = (AnConfirmButton) view;
        AnConfirmButton anConfirmButton = this.confirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setOnClickListener(new StoreRegionSaveListener(this));
        }
        // Device info is read once here, so later changes to it do not reach the text or the seed
        // beans.
        DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
        DeviceInfoBean.StoreBean store = deviceInfo == null ? null : deviceInfo.getStore();
        TextView textView = this.addressView;
        if (textView != null) {
            textView.setText(store == null ? null : store.getAddressRegion());
        }
        // Only the middle constructor argument is filled, with the store's saved id. For example,
        // when getDeviceInfo returns null, all three beans hold null ids.
        this.provinceBean = new ReginBean("", store == null ? null : store.getAddressProvinceId(), "");
        this.cityBean = new ReginBean("", store == null ? null : store.getAddressCityId(), "");
        this.districtBean = new ReginBean("", store != null ? store.getAddressRegionId() : null, "");
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        WindowManager.LayoutParams attributes;
        super.onCreate(bundle);
        View view = this.contentView;
        if (view != null) {
            setContentView(view);
        }
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            window2.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window3 = getWindow();
        if (window3 == null) {
            attributes = null;
        } else {
            attributes = window3.getAttributes();
        }
        // The width is set to the display's full pixel width, and the decor padding is zeroed
        // below, so the dialog spans the screen edge to edge instead of the default inset width.
        if (attributes != null) {
            Context context = getContext();
            attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        }
        Window window4 = getWindow();
        if (window4 != null) {
            View decorView = window4.getDecorView();
            if (decorView != null) {
                decorView.setPadding(0, 0, 0, 0);
            }
        }
    }
}
