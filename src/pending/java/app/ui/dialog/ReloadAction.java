package app.ui.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReloadAction extends Lambda implements Function0 {
    public final AddressPickerDialog2 owner;

    public ReloadAction(AddressPickerDialog2 addressPickerDialog2) {
        super(0);
        this.owner = addressPickerDialog2;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        AddressPickerDialog2 addressPickerDialog2 = this.owner;
        // Under Kotlin's $default convention, mask 40 = 8 + 32 marks the fourth and sixth
        // arguments, the two nulls, as defaulted.
        AddressPickerDialog2.loadRegions$default(addressPickerDialog2, 3, addressPickerDialog2.initialProvinceId, addressPickerDialog2.initialCityId, null, addressPickerDialog2.initialDistrictId, null, 40);
        return Unit.INSTANCE;
    }
}
