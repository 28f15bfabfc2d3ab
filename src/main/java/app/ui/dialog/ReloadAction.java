/*
 * Kotlin function with no arguments that reloads regions on its AddressPickerDialog.
 */
package app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadAction extends Lambda implements Function0 {
    public final AddressPickerDialog owner;

    public ReloadAction(AddressPickerDialog addressPickerDialog2) {
        super(0);
        this.owner = addressPickerDialog2;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        AddressPickerDialog addressPickerDialog2 = this.owner;
        // The province, city and district ids are read when invoke runs, not at construction, so
        // the owner's current values go along with the fixed 3, false and null.
        addressPickerDialog2.loadRegions(addressPickerDialog2, 3, addressPickerDialog2.provinceId, addressPickerDialog2.cityId, false, addressPickerDialog2.districtId, null);
        return Unit.INSTANCE;
    }
}
