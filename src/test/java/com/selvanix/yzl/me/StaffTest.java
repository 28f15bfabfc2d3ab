/*
 * Tests StaffSettingActivity, opened from the Me tab's staff row, against the test server's
 * employees array and the SMS codes the server records for each mobile. Adding staff takes a phone
 * number and the code sent to it, entered in a BindStaffDialog. Removing staff takes the code sent
 * to the store's own phone, 13800000001, entered in an UnbindStaffDialog. The staff count and the
 * server's array are checked after each step, and a refused code leaves both unchanged with the
 * dialog still open.
 */
package com.selvanix.yzl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.StaffSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.BindStaffDialog;
import app.ui.dialog.UnbindStaffDialog;

/** The store's staff: the list, adding a phone by its SMS code, removing with the store phone's code. */
public class StaffTest extends MeTabTest {

    private StaffSettingActivity staff;

    private StaffSettingActivity open() throws Exception {
        openMe();
        staff = fromMe(R.id.staffSetting);
        // The store starts with one employee, so both the list rows and the count must show 1
        // before a test acts.
        waitUntil("the staff list", () -> rows() == 1 && "1".equals(text(staff.getWindow().getDecorView(), R.id.staffNum)));
        return staff;
    }

    private int rows() {
        // Measures and lays out on every call, so rows added since the last pass get view holders;
        // a hidden list counts as empty.
        RecyclerView list = staff.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getVisibility() == View.VISIBLE ? list.getAdapter().getItemCount() : 0;
    }

    private String requestSms(View dialog, String mobile) throws InterruptedException {
        // The click goes to the smsCodeLayout child inside the getSmsCode view.
        click(dialog.findViewById(R.id.getSmsCode), R.id.smsCodeLayout);
        // The server stores each code under the mobile it was sent to, so the test reads back the
        // code the app would have received by SMS.
        waitUntil("the SMS code", () -> server.smsCodes.containsKey(mobile));
        return server.smsCodes.get(mobile);
    }

    @Test
    public void addsAPhoneByItsCodeAndRemovesItWithTheStorePhonesCode() throws Exception {
        open();
        click(staff.getWindow().getDecorView(), R.id.addStaff);
        BindStaffDialog bind = (BindStaffDialog) ShadowDialog.getLatestDialog();
        type(bind.contentView, R.id.phone, "13900000003");
        type(bind.contentView, R.id.code, requestSms(bind.contentView, "13900000003"));
        confirm(bind.contentView, R.id.confirm);
        waitUntil("the new staff", () -> "2".equals(text(staff.getWindow().getDecorView(), R.id.staffNum)));
        assertEquals("绑定成功", toast());
        assertFalse(bind.isShowing());

        RecyclerView list = staff.findViewById(R.id.recyclerView);
        // Called only for its layout pass, so the new second row has a view holder.
        rows();
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("13900000003", text(second, R.id.name));
        click(second, R.id.unBind);
        UnbindStaffDialog unbind = (UnbindStaffDialog) ShadowDialog.getLatestDialog();
        assertEquals("13900000003", text(unbind.contentView, R.id.account));
        // The removal code goes to the store's phone, not to the phone of the staff member being
        // removed.
        assertEquals("13800000001", text(unbind.contentView, R.id.phone));
        type(unbind.contentView, R.id.code, requestSms(unbind.contentView, "13800000001"));
        confirm(unbind.contentView, R.id.confirm);
        waitUntil("the staff removed", () -> "1".equals(text(staff.getWindow().getDecorView(), R.id.staffNum)));
        assertEquals("解绑成功", toast());
        assertEquals(1, server.state.getAsJsonArray("employees").size());
        // The remaining employee is the original one, id 401.
        assertEquals(401, server.state.getAsJsonArray("employees").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void theAddDialogChecksPhoneAndCodeAndStaysOpenOnARefusedCode() throws Exception {
        open();
        click(staff.getWindow().getDecorView(), R.id.addStaff);
        BindStaffDialog bind = (BindStaffDialog) ShadowDialog.getLatestDialog();
        confirm(bind.contentView, R.id.confirm);
        assertEquals("手机号码不能为空", toast());
        // Ten digits, one short of the eleven in 13900000003, are refused for their length.
        type(bind.contentView, R.id.phone, "1390000000");
        confirm(bind.contentView, R.id.confirm);
        assertEquals("手机号长度不正确", toast());
        type(bind.contentView, R.id.phone, "13900000003");
        confirm(bind.contentView, R.id.confirm);
        assertEquals("验证码不能为空", toast());

        // A code is sent first, so the refusal that follows comes from the mismatch with the typed
        // code.
        requestSms(bind.contentView, "13900000003");
        type(bind.contentView, R.id.code, "wrong");
        confirm(bind.contentView, R.id.confirm);
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        assertTrue(bind.isShowing());
        assertFalse(bind.confirmButton.checked);
        assertEquals(1, server.state.getAsJsonArray("employees").size());
    }

    @Test
    public void theRemoveDialogNeedsTheCodeAndKeepsTheStaffOnARefusedOne() throws Exception {
        open();
        click(((RecyclerView) staff.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView, R.id.unBind);
        UnbindStaffDialog unbind = (UnbindStaffDialog) ShadowDialog.getLatestDialog();
        confirm(unbind.contentView, R.id.confirm);
        assertEquals("验证码不能为空", toast());

        type(unbind.contentView, R.id.code, "123456");
        confirm(unbind.contentView, R.id.confirm);
        waitUntil("the refusal", () -> "验证码错误".equals(toast()));
        assertTrue(unbind.isShowing());
        assertEquals("1", text(staff.getWindow().getDecorView(), R.id.staffNum));
        assertEquals(1, server.state.getAsJsonArray("employees").size());
    }
}
