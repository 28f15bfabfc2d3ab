/*
 * Checks when the main screen prompts the user to complete the store profile. Each test removes or
 * blanks one field of the first store in the server state, logs in, starts the app through start()
 * and then looks for a showing ImproveTipsDialog with prompt(). The don't-show-again tick is read
 * back from SpUtils under a key ending in the store id, which is why a second store is prompted
 * again.
 */
package com.selvanix.yzl.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.activity.StoreInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.ImproveTipsDialog;
import app.util.SpUtils;

/** The prompt to complete the store profile, shown once, and "don't show again" kept per store. */
public class ImproveTipsTest extends JobTest {

    private MainActivity start() throws Exception {
        // Clears Robolectric's record of shown dialogs, so prompt() only sees dialogs from this
        // start.
        ShadowDialog.reset();
        MainActivity main = (MainActivity) startApp();
        // Waits until the store name is neither empty nor the -- placeholder, meaning the store
        // has been read.
        waitUntil("the header", () -> !"".equals(text(main, R.id.storeName)) && !"--".equals(text(main, R.id.storeName)));
        return main;
    }

    private static ImproveTipsDialog prompt() {
        // Dismissed dialogs stay in the shown list, hence the isShowing check. The result is null
        // when no prompt is up.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ImproveTipsDialog && dialog.isShowing()) {
                return (ImproveTipsDialog) dialog;
            }
        }
        return null;
    }

    private static JsonObject store() {
        return server.state.getAsJsonArray("stores").get(0).getAsJsonObject();
    }

    @Test
    public void promptsForAnIncompleteStoreUntilToldNotTo() throws Exception {
        store().remove("addressDetail");
        logIn("store01", "123456");
        start();
        ImproveTipsDialog prompt = prompt();
        assertTrue(prompt != null);
        // Ticks don't-show-again before closing, so the second start below finds no prompt.
        click(prompt.rootView, R.id.tips);
        click(prompt.rootView, R.id.cancel);
        assertFalse(prompt.isShowing());

        start();
        assertNull(prompt());
    }

    @Test
    public void aStoreWithAllItsFieldsAndOneCoordinateIsNotPrompted() throws Exception {
        // Removing only the longitude leaves a store the app still counts as complete.
        store().remove("lng");
        logIn("store01", "123456");
        start();
        assertNull(prompt());
    }

    @Test
    public void closedWithoutTheTickItComesBackOnTheNextStartButOnceAScreen() throws Exception {
        // A blank address name counts as missing, just like a removed field.
        store().addProperty("addressName", "");
        logIn("store01", "123456");
        MainActivity main = start();
        click(prompt().rootView, R.id.cancel);
        // Closing without the tick leaves the flag for store 101 false.
        assertEquals(false, SpUtils.getBoolean("isNotShowImproveTips_101"));

        store().addProperty("name", "新名字");
        // Rereading the store on the same screen does not show the prompt again; only the fresh
        // start below does.
        click(main.getWindow().getDecorView(), R.id.refreshDeviceInfo);
        waitUntil("the reread store", () -> "新名字".equals(text(main, R.id.storeName)));
        assertNull(prompt());

        start();
        assertTrue(prompt() != null);
    }

    @Test
    public void confirmOpensTheStoreInfoAndTheTickHoldsForThatStoreOnly() throws Exception {
        store().remove("addressContact");
        logIn("store01", "123456");
        MainActivity main = start();
        click(prompt().rootView, R.id.tips);
        click(prompt().rootView, R.id.confirm);
        assertEquals(StoreInfoActivity.class, follow(main).getClass());
        assertTrue(SpUtils.getBoolean("isNotShowImproveTips_101"));

        // The deep copy gives a second store equal in every field but id and name, so it lacks the
        // same contact field.
        JsonObject other = store().deepCopy();
        other.addProperty("id", 102);
        other.addProperty("name", "第二家店");
        server.state.getAsJsonArray("stores").add(other);
        // Moving the account to store 102 means the flag isNotShowImproveTips_102 was never set,
        // so the prompt appears despite the tick for 101.
        server.account("store01").addProperty("orgId", 102);
        start();
        assertTrue(prompt() != null);
    }
}
