/*
 * Exercises the store list screen opened from the Me tab in four cases: switching the user to the
 * account's other store, a switch the server refuses, adding a store through the register screen,
 * and an account with no phone. openStores sets the stores field and waits until both rows exist.
 * tapJoin checks that a row offers to join before tapping it. Changes to the account are made on
 * the test server's state before the action that reads them.
 */
package com.selvanix.yzl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.RegisterActivity;
import com.selvanix.yzl.activity.StoreActivity;
import com.selvanix.yzl.manager.LoginManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import app.ui.dialog.ConfirmActionDialog;

/** The account's stores, a switch to another, and a store added through the register screen. */
public class StoreSwitchTest extends MeTabTest {

    private StoreActivity stores;

    /**
     * Waits on both the adapter and the laid-out children, since getChildAt returns only views
     * already attached to the list.
     */
    private RecyclerView openStores() throws Exception {
        openMe();
        click(me.requireView(), R.id.changeStore);
        stores = follow(main);
        RecyclerView list = stores.findViewById(R.id.listView);
        waitUntil("the stores", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        return list;
    }

    private ConfirmActionDialog tapJoin(RecyclerView list, int row) {
        View item = list.getChildAt(row);
        assertEquals(View.VISIBLE, item.findViewById(R.id.join).getVisibility());
        click(item, R.id.join);
        return shown(ConfirmActionDialog.class);
    }

    @Test
    public void switchesToTheAccountsOtherStore() throws Exception {
        RecyclerView list = openStores();
        // The header shows the account's phone.
        assertEquals("13800000001", text(stores.getWindow().getDecorView(), R.id.storeNum));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.currentStoreTips).getVisibility());
        assertEquals("示例二店", text(list.getChildAt(1), R.id.storeName));
        ConfirmActionDialog dialog = tapJoin(list, 1);
        confirm(dialog.getWindow().getDecorView(), R.id.confirm);
        waitForToast("已切换门店");
        // Switching changes the logged-in user's org id from 101 to 111.
        assertEquals(111, (int) LoginManager.INSTANCE.getUser().getOrgId());
        waitUntil("the other store on the Me tab", () -> "示例二店".equals(text(me.requireView(), R.id.storeName)));
        // The device tip reads differently for the other store.
        assertEquals("绑定设备", text(me.requireView(), R.id.deviceSettingTips));
        waitUntil("the list marking it current", () -> list.getChildAt(1).findViewById(R.id.currentStoreTips).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedSwitchKeepsTheStore() throws Exception {
        RecyclerView list = openStores();
        // Removing the second org id from the account makes the server refuse the switch.
        server.account("store01").getAsJsonArray("orgIds").remove(1);
        ConfirmActionDialog dialog = tapJoin(list, 1);
        confirm(dialog.getWindow().getDecorView(), R.id.confirm);
        waitForToast("门店不存在");
        // The dialog closes even on refusal, and the user keeps store 101.
        assertFalse(dialog.isShowing());
        assertEquals(101, (int) LoginManager.INSTANCE.getUser().getOrgId());
    }

    @Test
    public void addingAStoreOpensRegistrationAndItsResultSwitchesToTheNewStore() throws Exception {
        openStores();
        click(stores.getWindow().getDecorView(), R.id.addStore);
        ShadowActivity.IntentForResult add = shadowOf(stores).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals("13800000001", add.intent.getStringExtra("defaultPhone"));
        assertEquals(true, add.intent.getBooleanExtra("isAddStoreMode", false));

        // What the register screen leaves behind in add-store mode: the account's new store,
        // current on the server, and its result.
        server.account("store01").addProperty("orgId", 111);
        // The result carries isAddSuccess, so the screen toasts and reloads the user, whose store
        // the Me tab then shows.
        shadowOf(stores).receiveResult(add.intent, 574822, new Intent().putExtra("isAddSuccess", true));
        assertEquals("新增门店成功", toast());
        waitUntil("the new store on the Me tab", () -> "示例二店".equals(text(me.requireView(), R.id.storeName)));
    }

    @Test
    public void anAccountWithoutAPhoneCannotAddAStore() throws Exception {
        server.account("store01").addProperty("mobile", "");
        openStores();
        // With an empty mobile the header falls back to the account name, and adding a store is
        // refused with a toast.
        assertEquals("store01", text(stores.getWindow().getDecorView(), R.id.storeNum));
        click(stores.getWindow().getDecorView(), R.id.addStore);
        assertEquals("无法新增门店，请联系客服", toast());
    }
}
