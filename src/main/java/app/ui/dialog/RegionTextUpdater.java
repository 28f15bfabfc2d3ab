/*
 * Selection listener that copies the chosen province, city and district onto the
 * ChangeStoreAddressDialog and shows their names joined in the dialog's address view.
 */
package app.ui.dialog;

import android.widget.TextView;

import com.selvanix.yzl.entity.ReginBean;

/**
 * 地址选择后更新显示文本
 */
public final class RegionTextUpdater implements RegionSelectListener {
    public final ChangeStoreAddressDialog owner;

    @Override
    public void onRegionSelected(ReginBean province, ReginBean city, ReginBean district) {
        ChangeStoreAddressDialog dialog = owner;
        dialog.provinceBean = province;
        dialog.cityBean = city;
        dialog.districtBean = district;
        // The beans are stored even when the address view is missing.
        TextView addressView = dialog.addressView;
        if (addressView != null) {
            String provinceName = dialog.provinceBean == null ? null : dialog.provinceBean.getName();
            String cityName = dialog.cityBean == null ? null : dialog.cityBean.getName();
            String districtName = dialog.districtBean == null ? null : dialog.districtBean.getName();
            // Names are joined with no separator and a null bean or name contributes nothing; e.g.
            // names A and B with no district show AB.
            addressView.setText(new StringBuilder()
                    .append(provinceName == null ? "" : provinceName)
                    .append(cityName == null ? "" : cityName)
                    .append(districtName == null ? "" : districtName)
                    .toString());
        }

    }

    public RegionTextUpdater(ChangeStoreAddressDialog owner) {
        this.owner = owner;
    }
}
