/*
 * Tests the Me tab's device row, whose DeviceBindDialog unbinds the store's current speaker or
 * binds a new one by its scanned number, against the bells array in the test server's state.
 * Unbinding sets the speaker's orgId to 0 and turns the row into a bind row. Binding a free
 * speaker sets its orgId to the store's, 101. Binding is refused with no number, without the
 * camera permission, or when the speaker already has another orgId, and in that case the dialog
 * stays open.
 */
package com.selvanix.yzl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;

import com.google.gson.JsonObject;
import com.selvanix.yzl.R;

import org.junit.Test;

import app.ui.dialog.DeviceBindDialog;

/** The store's speaker unbound, and another bound by scanning its number. */
public class DeviceBindTest extends MeTabTest {

    /**
     * Reads a speaker straight from the server's state, so a test can seed it before openMe and
     * check afterwards what a bind or unbind wrote.
     */
    private static JsonObject bell(int index) {
        return server.state.getAsJsonArray("bells").get(index).getAsJsonObject();
    }

    private DeviceBindDialog openDialog() {
        click(me.requireView(), R.id.deviceSetting);
        assertTrue(me.deviceBindDialog.isShowing());
        return me.deviceBindDialog;
    }

    @Test
    public void unbindsTheSpeakerThenBindsAScannedOne() throws Exception {
        openMe();
        DeviceBindDialog dialog = openDialog();
        assertEquals("解绑设备", text(dialog.contentView, R.id.title));
        assertEquals("B10000001", text(dialog.contentView, R.id.oldDeviceNo));
        confirm(dialog.contentView, R.id.confirm);
        waitForToast("解绑成功");
        // The row changes only after the unbind response arrives, so the test polls for it instead
        // of reading it at once.
        waitUntil("the unbound store", () -> "绑定设备".equals(text(me.requireView(), R.id.deviceSettingTips)));
        assertEquals(0, bell(0).get("orgId").getAsInt());

        dialog = openDialog();
        assertEquals(View.VISIBLE, dialog.contentView.findViewById(R.id.newDeviceLayout).getVisibility());
        grant(Manifest.permission.CAMERA);
        click(dialog.contentView, R.id.scan);
        scan(main, 4835, "B10000002");
        assertEquals("B10000002", text(dialog.contentView, R.id.deviceNo));
        confirm(dialog.contentView, R.id.confirm);
        waitForToast("绑定成功");
        waitUntil("the new speaker", () -> "B10000002".equals(text(main.getWindow().getDecorView(), R.id.deviceNo)));
        assertEquals("解绑设备", text(me.requireView(), R.id.deviceSettingTips));
        assertEquals(101, bell(1).get("orgId").getAsInt());
    }

    @Test
    public void bindingNeedsAScannedNumberOfAFreeSpeakerAndTheCamera() throws Exception {
        // Both changes are made before the app starts. Bell 0 is left free, and bell 1, which
        // holds B10000002, is bound to another org, 999, so binding B10000002 must be refused.
        bell(0).addProperty("orgId", 0);
        bell(1).addProperty("orgId", 999);
        openMe();
        DeviceBindDialog dialog = openDialog();
        confirm(dialog.contentView, R.id.confirm);
        assertEquals("设备编号不能为空", toast());

        click(dialog.contentView, R.id.scan);
        // With no permission granted, the scan tap makes a permission request, and denying it
        // shows a toast instead of opening the scanner.
        deny(main);
        assertEquals("请先获取相机权限", toast());

        grant(Manifest.permission.CAMERA);
        // Tapping the number field also starts the scanner, as the scan that follows expects.
        click(dialog.contentView, R.id.deviceNo);
        scan(main, 4835, "B10000002");
        confirm(dialog.contentView, R.id.confirm);
        waitForToast("该设备已被绑定");
        assertTrue(dialog.isShowing());
        assertEquals(999, bell(1).get("orgId").getAsInt());
    }
}
