/*
 * Tests the Me tab's link-customer row, which opens a BindUserDialog that checks a typed or
 * scanned customer code before the test server records a bind apply. An empty code and an unknown
 * code are each refused with a toast. A scanned code fills the field, and confirming it records
 * the apply and closes the dialog. A store whose parentId is already set shows itself as linked
 * and opens no dialog.
 */
package com.selvanix.yzl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.Manifest;

import com.google.gson.JsonObject;
import com.selvanix.yzl.R;

import org.junit.Test;

import app.ui.dialog.BindUserDialog;

/** A request to link the store to a customer account. */
public class CustomerLinkTest extends MeTabTest {

    @Test
    public void asksToLinkTheStoreToAScannedCustomerAfterTheChecks() throws Exception {
        openMe();
        click(me.requireView(), R.id.bindUser);
        BindUserDialog dialog = me.bindUserDialog;
        confirm(dialog.rootView, R.id.confirm);
        assertEquals("客户编号不能为空", toast());
        type(dialog.rootView, R.id.userCode, "C999");
        confirm(dialog.rootView, R.id.confirm);
        waitForToast("客户不存在");

        // A scanned code may carry more fields after a comma: the first is the customer's code.
        grant(Manifest.permission.CAMERA);
        click(dialog.rootView, R.id.scan);
        scan(main, 53535, "C401,示例代理商");
        assertEquals("C401", text(dialog.rootView, R.id.userCode));
        confirm(dialog.rootView, R.id.confirm);
        waitForToast("关联申请成功");
        assertFalse(dialog.isShowing());
        // The recorded apply pairs the logged-in store's org 101 with org 401, the customer found
        // for C401.
        JsonObject apply = server.state.getAsJsonArray("bindApplies").get(0).getAsJsonObject();
        assertEquals(101, apply.get("storeOrgId").getAsInt());
        assertEquals(401, apply.get("customerOrgId").getAsInt());
    }

    @Test
    public void aLinkedStoreSaysSoAndOpensNoRequest() throws Exception {
        // Set before openMe, so the store the Me tab loads already has a parent.
        store(101).addProperty("parentId", 401);
        openMe();
        assertEquals("关联客户(已关联)", text(me.requireView(), R.id.bindUserTips));
        click(me.requireView(), R.id.bindUser);
        assertEquals("已关联客户", toast());
        assertNull(me.bindUserDialog);
    }
}
