/*
 * Second step of a registration form: a FrameLayout that inflates its layout and wires the agree
 * toggle, confirm button, SMS code view, address fields and a clickable agreement text to
 * listeners that receive this view. Edits to the phone field are copied into the SMS view so it
 * knows the target number, and emptying the address detail notifies the registered listener.
 * Region choice goes through showAddressPicker, which fills mProvince, city and district and shows
 * their names. Data from the first step and a location are handed in through setters, and the
 * agree flag drives the checkbox image via updateAgreeImage.
 */
package com.selvanix.yzl.view;

import android.app.Activity;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.AnQuintuple;
import com.selvanix.yzl.entity.Latlng;
import com.selvanix.yzl.entity.ReginBean;

import app.ui.dialog.AddressPickerDialog;
import app.ui.dialog.RegionSelectListener;
import client.mobile.app.view.AddressClickListener;
import client.mobile.app.view.AddressDetailClickListener;
import client.mobile.app.view.AddressSelectClickListener;
import client.mobile.app.view.AgreeClickListener;
import client.mobile.app.view.AgreementTextSpan;
import client.mobile.app.view.ConfirmClickListener;
import client.mobile.app.view.PrivacyPolicySpan;
import client.mobile.app.view.RegisterSecondViewListener;
import client.mobile.app.view.UserAgreementSpan;

public final class RegisterSecondView extends FrameLayout {
    public static final int DEFAULT_STATE = 0;
    /**
     * Read by updateAgreeImage to pick the checkbox icon; starts false, and the image only changes
     * when updateAgreeImage is called.
     */
    public boolean agreed;
    /**
     * city, district and mProvince stay null until a region is picked; showAddressPicker passes
     * their ids back to preselect the dialog.
     */
    public ReginBean city;
    public ReginBean district;
    public Latlng latlng;
    public Activity mActivity;
    public RegisterSecondViewListener mListener;
    public ReginBean mProvince;
    /**
     * Null until setRegisterFirstInfo is called; getRegisterFirstInfo returns it unchanged.
     */
    public AnQuintuple<String, String, String, String, String> mRegisterFirstInfo;

    public RegisterSecondView(Activity activity) {
        super(activity);
        this.mActivity = activity;
        // Must run before the findViewById calls below, since it attaches the layout's children
        // under this view.
        inflate(activity, R.layout.layout_register_second, this);
        ((AnConfirmButton) findViewById(R.id.confirm)).setTips("完成注册");
        ((AnLinearLayout) findViewById(R.id.agree)).setOnClickListener(new AgreeClickListener(this));
        ((AnConfirmButton) findViewById(R.id.confirm)).setOnClickListener(new ConfirmClickListener(this));
        ((AnSmsView) findViewById(R.id.getSmsCode)).setType("orgEditMobileSms");
        ((EditText) findViewById(R.id.phone)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The SMS view is looked up again on each change; a null Editable or text becomes
                // "", so setPhone never receives null. Typing "138" passes "138".
                AnSmsView anSmsView = (AnSmsView) RegisterSecondView.this.findViewById(R.id.getSmsCode);
                String phone = "";
                if (editable != null) {
                    String text = editable.toString();
                    if (text != null) {
                        phone = text;
                    }
                }
                anSmsView.setPhone(phone);
            }
        });
        ((EditText) findViewById(R.id.addressDetail)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an empty result triggers the callback; non-empty edits are ignored, and
                // nothing happens when no listener is registered.
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    RegisterSecondViewListener registerSecondViewListener = RegisterSecondView.this.mListener;
                    if (registerSecondViewListener != null) {
                        registerSecondViewListener.onAddressCleared();
                    }
                }
            }
        });
        ((TextView) findViewById(R.id.address)).setOnClickListener(new AddressClickListener(this));
        ((AnLinearLayout) findViewById(R.id.addressSelect)).setOnClickListener(new AddressSelectClickListener(this));
        ((AnLinearLayout) findViewById(R.id.addressDetailSelect)).setOnClickListener(new AddressDetailClickListener(this));
        // Span ranges: intro text [0,10), user agreement [10,18), privacy policy [18,24)
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("我已阅读并同意星河宝《用户服务协议》《隐私条例》");
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span edge does not
        // extend the span; end indexes are exclusive, so the three ranges touch without
        // overlapping.
        spannableStringBuilder.setSpan(new AgreementTextSpan(this), 0, 10, 33);
        spannableStringBuilder.setSpan(new UserAgreementSpan(this), 10, 18, 33);
        spannableStringBuilder.setSpan(new PrivacyPolicySpan(this), 18, 24, 33);
        ((TextView) findViewById(R.id.agreement)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(R.id.agreement)).setText(spannableStringBuilder);
    }

    /**
     * Replaces any earlier listener; passing null stops the address-cleared callback.
     */
    public final void setOnRegisterSecondViewListener(RegisterSecondViewListener registerSecondViewListener) {
        this.mListener = registerSecondViewListener;
    }

    /**
     * Does nothing when mActivity is null; otherwise opens a picker seeded with the current
     * selection and stores whatever the user picks.
     */
    public final void showAddressPicker() {
        Activity activity = this.mActivity;
        if (activity != null) {
            ReginBean province = this.mProvince;
            Integer districtId = null;
            // Each id is null when its region has not been chosen, e.g. only a province picked
            // gives (provinceId, null, null).
            Integer provinceId = province == null ? null : province.getId();
            ReginBean selectedCity = this.city;
            Integer cityId = selectedCity == null ? null : selectedCity.getId();
            ReginBean selectedDistrict = this.district;
            if (selectedDistrict != null) {
                districtId = selectedDistrict.getId();
            }
            AddressPickerDialog addressPickerDialog = new AddressPickerDialog(activity, provinceId, cityId, districtId);
            // Set before show so a selection cannot arrive with no listener attached.
            addressPickerDialog.listener = new RegionSelectListener() {
                @Override
                public void onRegionSelected(ReginBean province, ReginBean city, ReginBean district) {
                    // All three are overwritten, even with null, replacing any earlier choice.
                    RegisterSecondView.this.mProvince = province;
                    RegisterSecondView.this.city = city;
                    RegisterSecondView.this.district = district;
                    TextView textView = (TextView) RegisterSecondView.this.findViewById(R.id.address);
                    if (textView != null) {
                        StringBuilder builder = new StringBuilder();
                        String provinceName = "";
                        if (province != null) {
                            String name = province.getName();
                            if (name != null) {
                                provinceName = name;
                            }
                        }
                        // Names are joined with two spaces and null names become "": province A,
                        // city B, no district gives "A  B  " with trailing spaces.
                        StringBuilder withProvince = builder.append(provinceName).append("  ");
                        String cityName = "";
                        if (city != null) {
                            String name2 = city.getName();
                            if (name2 != null) {
                                cityName = name2;
                            }
                        }
                        StringBuilder withCity = withProvince.append(cityName).append("  ");
                        String districtName = "";
                        if (district != null) {
                            String name3 = district.getName();
                            if (name3 != null) {
                                districtName = name3;
                            }
                        }
                        textView.setText(withCity.append(districtName).toString());
                    }
                }
            };
            addressPickerDialog.show();
        }
    }

    /**
     * Callers must invoke this after changing agreed; the flag alone does not redraw the checkbox.
     */
    public final void updateAgreeImage() {
        ((ImageView) findViewById(R.id.agreeImg)).setImageResource(this.agreed ? R.mipmap.checkbox_selected : R.mipmap.checkbox_unselected);
    }

    public final AnQuintuple<String, String, String, String, String> getRegisterFirstInfo() {
        return this.mRegisterFirstInfo;
    }

    /**
     * Only stored here; nothing in this class reads it.
     */
    public final void setLatlng(Latlng latlng) {
        this.latlng = latlng;
    }

    public final void setRegisterFirstInfo(AnQuintuple<String, String, String, String, String> registerFirstInfo) {
        this.mRegisterFirstInfo = registerFirstInfo;
    }
}
