/*
 * Confirm button of AddressPickerDialog. It resolves the dialog's selected province, city and
 * district ids into ReginBean objects from the dialog's loaded regions tree, hands all three to
 * the dialog's listener, then dismisses the dialog. Each level is searched only inside the child
 * list of the level above, so a failed lookup makes every later level null.
 */
package app.ui.dialog;

import android.view.View;

import com.selvanix.yzl.entity.ReginBean;
import com.selvanix.yzl.entity.ReginResultBean;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class RegionConfirmListener implements View.OnClickListener {
    public final AddressPickerDialog dialog;

    public RegionConfirmListener(AddressPickerDialog addressPickerDialog) {
        this.dialog = addressPickerDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReginBean province;
        ReginResultBean child;
        ReginBean city;
        AddressPickerDialog addressPickerDialog = this.dialog;
        ReginResultBean reginResultBean = addressPickerDialog.regions;
        Object obj = null;
        Iterable list;
        // Linear search that keeps the first entry whose id equals the selection.
        // Intrinsics.areEqual is null-safe, so a null selected id matches an entry whose id is
        // also null.
        if (reginResultBean == null || (list = reginResultBean.getList()) == null) {
            province = null;
        } else {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    province = null;
                    break;
                }
                province = (ReginBean) it.next();
                if (Intrinsics.areEqual(province.getId(), addressPickerDialog.selectedProvinceId)) {
                    break;
                }
            }
        }
        if (province != null) {
            child = province.getChild();
        } else {
            child = null;
        }
        ReginBean district = null;
        Iterable list2;
        if (child == null || (list2 = child.getList()) == null) {
            city = null;
        } else {
            Iterator it2 = list2.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    city = null;
                    break;
                }
                city = (ReginBean) it2.next();
                if (Intrinsics.areEqual(city.getId(), addressPickerDialog.selectedCityId)) {
                    break;
                }
            }
        }
        // Example: if selectedCityId is not in the province's child list, city is null here. No
        // district is searched, and the listener gets (province, null, null).
        ReginResultBean child3 = city == null ? null : city.getChild();
        Iterable list3;
        if (child3 != null && (list3 = child3.getList()) != null) {
            Iterator it3 = list3.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    break;
                }
                Object next = it3.next();
                if (Intrinsics.areEqual(((ReginBean) next).getId(), addressPickerDialog.selectedDistrictId)) {
                    obj = next;
                    break;
                }
            }
            district = (ReginBean) obj;
        }
        RegionSelectListener regionSelectListener = addressPickerDialog.listener;
        if (regionSelectListener != null) {
            regionSelectListener.onRegionSelected(province, city, district);
        }
        // The dialog is dismissed whether or not a listener is set, even when all three results
        // are null.
        addressPickerDialog.dismiss();
    }
}
