/*
 * Collects a device number, a phone and an SMS code to register a store. initView reads the launch
 * extras and wires the back, scan and submit listeners. It also checks the device number with the
 * view model whenever that field loses focus and keeps the SMS view's phone in step with the phone
 * field. Scanned numbers arrive through onActivityResult under scanRequestCode and are checked in
 * the same way. handleEvent turns the model's result codes into toasts and the submit button's
 * busy state. After a successful login it either returns a result to the calling screen or opens a
 * fresh main screen.
 */
package com.selvanix.yzl.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.permissionx.guolindev.PermissionX;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.AnPair;
import com.selvanix.yzl.model.RegisterViewModel;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.AnLinearLayout;
import com.selvanix.yzl.view.AnSmsView;

import app.base.BaseActivity;
import app.listeners.CameraPermissionListener;
import app.listeners.RegisterCloseClickListener;
import app.listeners.RegisterFormConfirmClickListener;
import app.listeners.RegisterSubmitClickListener;

/**
 * 注册: a device number (typed or scanned), the store phone and its SMS code register a new store
 * and log in with it. Opened from the store list (isAddStoreMode) it reports isAddSuccess back
 * instead of opening the main screen.
 */
public final class RegisterActivity extends BaseActivity<RegisterViewModel> {
    /**
     * The scanner's result comes back under this request code.
     */
    public final int scanRequestCode = 2001;

    /**
     * Read from the launch intent; it decides the submit label and what happens after login in
     * event 1093.
     */
    public boolean isAddStoreMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Defaults to false, which means normal registration.
        isAddStoreMode = getIntent().getBooleanExtra("isAddStoreMode", false);
        String defaultPhone = getIntent().getStringExtra("defaultPhone");

        AnLinearLayout back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new RegisterCloseClickListener(this));
        }
        AnLinearLayout scan = findViewById(R.id.scan);
        if (scan != null) {
            scan.setOnClickListener(new RegisterFormConfirmClickListener(this));
        }
        // The number is checked with the server when the field loses focus; registering waits for
        // a good answer.
        EditText deviceNo = findViewById(R.id.deviceNo);
        if (deviceNo != null) {
            deviceNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The check runs only when focus is lost, not on every keystroke, and uses the
                    // field's current text.
                    if (!hasFocus && viewModel != null) {
                        viewModel.checkDeviceNo(((EditText) v).getText().toString());
                    }
                }
            });
        }
        AnSmsView smsView = findViewById(R.id.getSmsCode);
        if (smsView != null) {
            smsView.setType("orgEditMobileSms");
        }
        EditText phone = findViewById(R.id.phone);
        if (phone != null) {
            // Keeps the SMS view's phone number in step with the field.
            phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    AnSmsView smsView = findViewById(R.id.getSmsCode);
                    if (smsView != null) {
                        // A null Editable passes an empty phone.
                        smsView.setPhone(s == null ? "" : s.toString());
                    }
                }
            });
            // The field is prefilled after the watcher is attached, so the SMS view receives the
            // default phone too; a null or empty extra leaves the field blank.
            if (!TextUtils.isEmpty(defaultPhone)) {
                phone.setText(defaultPhone);
            }
        }
        AnConfirmButton submit = findViewById(R.id.submit);
        if (submit != null) {
            // The button label depends on the mode.
            submit.setTips(isAddStoreMode ? "新增门店" : "完成注册");
            submit.setOnClickListener(new RegisterSubmitClickListener(this));
        }
    }

    /**
     * Asks for the camera, then opens the barcode scanner (CameraPermissionListener).
     */
    public final void requestCameraPermission() {
        PermissionX.init(this).permissions(Manifest.permission.CAMERA).request(new CameraPermissionListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request code with non-null data is handled; resultCode is not looked
        // at.
        if (requestCode == scanRequestCode && data != null) {
            String result = data.getStringExtra("barcode_result");
            // An empty or missing barcode_result changes nothing.
            if (!TextUtils.isEmpty(result)) {
                EditText deviceNo = findViewById(R.id.deviceNo);
                if (deviceNo != null) {
                    deviceNo.setText(result);
                }
                // Setting the text does not move focus, so the focus listener never fires here and
                // the number is checked directly.
                if (viewModel != null) {
                    viewModel.checkDeviceNo(result);
                }
            }
        }
    }

    @Override
    public void handleEvent(Integer what, Object data, Object extra) {
        if (what == null) {
            return;
        }
        // Looked up once, because several cases toggle it.
        AnConfirmButton submit = findViewById(R.id.submit);
        switch (what) {
            // device number checked: a refusal shows the server's reason
            case 1089:
                // Only a refusal shows anything, and a null first value counts as one; an accepted
                // number is silent, and a refusal with no reason shows no toast.
                if (data instanceof AnPair && !Boolean.TRUE.equals(((AnPair) data).getFirst())) {
                    Object reason = ((AnPair) data).getSecond();
                    if (reason != null && !TextUtils.isEmpty(reason.toString())) {
                        Toast.makeText(this, reason.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // a form check failed
            case 1090:
                // The message is data's toString; null or empty data shows nothing.
                if (data != null && !TextUtils.isEmpty(data.toString())) {
                    Toast.makeText(this, data.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            // registering
            case 1091:
                if (submit != null) {
                    // The button stays checked while the request runs and is unchecked again on
                    // failure, in events 1010 and 1092.
                    submit.setChecked(true, true);
                }
                break;
            // registered; the temporary login follows (1093 / 1092)
            case 1009:
                Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
                break;
            case 1010:
                if (submit != null) {
                    submit.setChecked(false, true);
                }
                // Falls back to a generic error text when the model sends no message.
                Toast.makeText(this, data == null || TextUtils.isEmpty(data.toString()) ? "注册出错" : data.toString(), Toast.LENGTH_SHORT).show();
                break;
            // logged in with the new store
            case 1093:
                // In add-store mode the caller receives isAddSuccess under result code 574822
                // instead of a new main screen.
                if (isAddStoreMode) {
                    Intent result = new Intent();
                    result.putExtra("isAddSuccess", true);
                    // The store list reads this result code.
                    setResult(574822, result);
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the earlier screens from the task,
                    // so Back cannot return to registration.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                // In both modes this screen closes once login succeeds.
                finish();
                break;
            // registered, but the login failed: back to the screen that opened this one
            case 1092:
                if (submit != null) {
                    submit.setChecked(false, true);
                }
                Toast.makeText(this, "登录失败，请重新登录", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }
}
