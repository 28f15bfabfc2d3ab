/*
 * Builds a dialog for changing the bound phone number in up to two pages with swiping turned off.
 * When the device info has a store contact number, a first page shows it next to a code field and
 * an SMS view preset to that number; a second page, always built, takes the new number and its
 * code. The pages go into a ViewPagerAdapter, and firstCode is passed to both confirm listeners,
 * its element staying null when the first page is absent. onCreate attaches the view and sizes the
 * window to the full display width.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.AnScrollViewPager;
import com.selvanix.yzl.view.AnSmsView;

import java.util.ArrayList;

import app.ui.adapter.ViewPagerAdapter;
import kotlin.jvm.internal.Ref;

public final class StoreInfoDialog extends Dialog {

    public View rootView;
    public AnScrollViewPager viewPager;

    public StoreInfoDialog(Context context) {
        super(context);

        Context it = getContext();
        this.rootView = it == null ? null : LayoutInflater.from(it).inflate(R.layout.dialog_change_bind_phone, (ViewGroup) null);
        View view = this.rootView;
        this.viewPager = view == null ? null : (AnScrollViewPager) view.findViewById(R.id.viewPager);


        if (this.viewPager != null) {
            AnScrollViewPager anScrollViewPager = this.viewPager;
            anScrollViewPager.setCanScroll(false);
        }


        // 变更号码页面
        View firstView;
        // Holder shared with both confirm listeners; assigned only when the first page is built,
        // otherwise its element stays null.
        Ref.ObjectRef<View> firstCode = new Ref.ObjectRef<>();
        DeviceInfoBean deviceInfoBean = DeviceInfoManager.INSTANCE.getDeviceInfo();
        DeviceInfoBean.StoreBean store = deviceInfoBean == null ? null : deviceInfoBean.getStore();
        // Missing device info, a missing store or a null contact all collapse to an empty string,
        // which skips the first page.
        String addressContact = store == null || (addressContact = store.getAddressContact()) == null ? "" : addressContact;

        if (!TextUtils.isEmpty(addressContact)) {
            firstView = getLayoutInflater().inflate(R.layout.layout_change_phone_first, (ViewGroup) null);
            TextView originalPhone = firstView != null ? (TextView) firstView.findViewById(R.id.originalPhone) : null;
            firstCode.element = firstView.findViewById(R.id.code);
            AnConfirmButton confirm = firstView != null ? (AnConfirmButton) firstView.findViewById(R.id.confirm) : null;
            AnButton cancel = firstView != null ? (AnButton) firstView.findViewById(R.id.cancel) : null;
            AnSmsView smsCodeView = firstView != null ? (AnSmsView) firstView.findViewById(R.id.getSmsCode) : null;
            if (smsCodeView != null) {
                // The SMS view gets its type string and the existing number up front, since that
                // number does not change on this page.
                smsCodeView.setType("bellReplaceApply");
                smsCodeView.setPhone(addressContact);
            }
            originalPhone.setText(addressContact);
            confirm.setTips("下一步");

            // Receives the dialog, the displayed old number and the code holder.
            confirm.setOnClickListener(new VerifyOldPhoneListener(this, originalPhone, firstCode));

            cancel.setOnClickListener(new DismissDialogClickListener(this));


        } else {
            firstView = null;
        }
        // 变更新手机号码页面
        View secondView = getLayoutInflater().inflate(R.layout.layout_change_phone_second, (ViewGroup) null);
        EditText newPhone = (EditText) secondView.findViewById(R.id.newPhone);
        EditText code = (EditText) secondView.findViewById(R.id.code);
        AnConfirmButton confirm = (AnConfirmButton) secondView.findViewById(R.id.confirm);
        AnButton cancel = (AnButton) secondView.findViewById(R.id.cancel);
        AnSmsView smsView = (AnSmsView) secondView.findViewById(R.id.getSmsCode);
        if (smsView != null) {
            // Unlike the first page, no phone is set here; PhoneTextWatcher2 feeds the SMS view
            // whatever is typed into newPhone.
            smsView.setType("orgEditMobileSms");
        }

        newPhone.addTextChangedListener(new PhoneTextWatcher2(smsView));

        if (confirm != null) {
            // Gets the new-number and code fields plus firstCode, so the submit step has the
            // inputs of both pages.
            confirm.setOnClickListener(new PhoneChangeSubmitListener(this, confirm, newPhone, firstCode, code));
        }

        cancel.setOnClickListener(new CancelDialogClickListener(this));

        // Page order matters: the first page, when present, sits at index 0, so the pager opens on
        // it; otherwise the new-number page is the only page.
        ArrayList<View> pageList = new ArrayList();
        if (firstView != null) {
            pageList.add(firstView);
        }
        pageList.add(secondView);

        if (this.viewPager != null) {
            AnScrollViewPager pager = this.viewPager;
            pager.setCanScroll(false);
        }

        AnScrollViewPager pager = this.viewPager;
        if (pager != null) {
            pager.setAdapter(new ViewPagerAdapter(pageList));
        }
    }

    /**
     * Same window setup as the audio interval dialog: centered, transparent background, full
     * display width and no decor padding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = this.rootView;
        if (content != null) {
            setContentView(content);
        }
        Window dialogWindow2 = getWindow();
        if (dialogWindow2 != null) {
            dialogWindow2.setGravity(Gravity.CENTER);
        }
        Window dialogWindow3 = getWindow();
        if (dialogWindow3 != null) {
            dialogWindow3.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window dialogWindow4 = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow4 == null ? null : dialogWindow4.getAttributes();
        if (layoutParams != null) {
            Context context = getContext();
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        }
        Window dialogWindow6 = getWindow();
        if (dialogWindow6 != null) {
            View decorView2 = dialogWindow6.getDecorView();
            if (decorView2 != null) {
                decorView2.setPadding(0, 0, 0, 0);
            }
        }
    }
}
