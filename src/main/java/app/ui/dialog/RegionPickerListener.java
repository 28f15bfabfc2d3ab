/*
 * Value-change listener for one of AddressPickerDialog's three region pickers. It maps the picked
 * index to a ReginBean in the list held by its Ref.ObjectRef box and stores that bean's id as the
 * dialog's selection for its level. For the province and city levels it also asks the dialog to
 * load the next level. The list is read from the box at each change, so it can be replaced after
 * this listener is built.
 */
package app.ui.dialog;

import android.widget.NumberPicker;

import com.selvanix.yzl.entity.ReginBean;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class RegionPickerListener implements NumberPicker.OnValueChangeListener {
    // 1 = province, 2 = city, 3 = district
    public final int level;

    public final AddressPickerDialog dialog;

    public final Ref.ObjectRef listRef;

    public final Integer provinceId;

    public RegionPickerListener(int level, AddressPickerDialog addressPickerDialog, Ref.ObjectRef objectRef, Integer num) {
        this.level = level;
        this.dialog = addressPickerDialog;
        this.listRef = objectRef;
        this.provinceId = num;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        int level = this.level;
        AddressPickerDialog addressPickerDialog = this.dialog;
        Ref.ObjectRef objectRef = this.listRef;
        Integer num = this.provinceId;
        // A negative index is treated as 0, the first entry.
        int index = newVal >= 0 ? newVal : 0;
        if (level != 1) {
            if (level != 2) {
                if (level == 3) {
                    List list = (List) objectRef.element;
                    ReginBean bean = list == null ? null : (ReginBean) list.get(index);
                    addressPickerDialog.selectedDistrictId = bean != null ? bean.getId() : null;
                }
            } else {
                List list = (List) objectRef.element;
                ReginBean bean = list == null ? null : (ReginBean) list.get(index);
                addressPickerDialog.selectedCityId = bean != null ? bean.getId() : null;
                // The province id used here is the one captured at construction, not the dialog's
                // current selectedProvinceId.
                addressPickerDialog.loadRegions(addressPickerDialog, 3, num, bean != null ? bean.getId() : null, false, null, null);
            }
        } else {
            List list = (List) objectRef.element;
            ReginBean bean = list == null ? null : (ReginBean) list.get(index);
            addressPickerDialog.selectedProvinceId = bean != null ? bean.getId() : null;
            // Picking a province loads level 2 with a null city id and Boolean.TRUE, while the
            // city branch passes false. A level other than 1, 2 or 3 does nothing.
            addressPickerDialog.loadRegions(addressPickerDialog, 2, bean != null ? bean.getId() : null, null, Boolean.TRUE, null, null);
        }
    }
}
