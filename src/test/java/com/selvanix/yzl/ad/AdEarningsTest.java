/*
 * Checks the earnings header of the Ad tab for a joined store, and the switch that turns audio ads
 * on and off. Turning ads off does not take effect on the switch at once: it opens
 * ad.loadingDialog, and only confirming applies the change, setting the store setting's status to
 * 0 and disabling sync. Turning ads on is refused before any dialog is built when the server has
 * no adverts. A pull to refresh reads the coin balance from server.state again.
 */
package com.selvanix.yzl.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.SwitchButton;

import java.time.Duration;

import org.junit.Test;

/** The coin balance and earnings, and audio ads on and off. */
public class AdEarningsTest extends AdTabTest {

    @Test
    public void showsTheCoinsAndTurnsAdsOffAfterConfirming() throws Exception {
        joined();
        openAdTab();
        waitUntil("the coins and earnings", () -> "3560".equals(text(ad.requireView(), R.id.score))
                && "+120".equals(text(ad.requireView(), R.id.yesterdayAmount)));
        // The tips line shows the 3560 coins as about 35 yuan.
        assertEquals("剩余金币数( ≈ 35元)", text(ad.requireView(), R.id.scoreTips));
        assertEquals("4560", text(ad.requireView(), R.id.amount));
        SwitchButton adSwitch = ad.requireView().findViewById(R.id.adSwitch);
        waitUntil("ads on", adSwitch::isChecked);

        adSwitch.setChecked(false);
        // The switch change is held back: the switch stays on until the dialog is confirmed.
        assertTrue("the change waits for the dialog", adSwitch.isChecked());
        assertTrue(ad.loadingDialog.isShowing());
        assertEquals("关闭音频广告，门店不播报广告内容，无法获得额外广告收益", ad.loadingDialog.contentTextView.getText().toString());
        confirm(ad.loadingDialog.contentView, R.id.confirm);
        waitUntil("ads off", () -> !adSwitch.isChecked());
        assertEquals(0, setting().get("status").getAsInt());
        assertFalse(ad.loadingDialog.isShowing());
        // With ads off, the sync button no longer responds.
        assertFalse(((AnConfirmButton) ad.requireView().findViewById(R.id.sync)).clickable);

        server.state.getAsJsonArray("points").get(0).getAsJsonObject().addProperty("amount", "4000");
        SmartRefreshLayout refresh = ad.requireView().findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // The refresh runs on the main looper's clock, so two seconds are advanced to let it
        // finish and load the points again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("the coins read again", () -> "4000".equals(text(ad.requireView(), R.id.score)));
    }

    @Test
    public void adsCannotBeTurnedOnWithoutAdverts() throws Exception {
        joined();
        server.state.add("adverts", new JsonArray());
        setting().addProperty("status", 0);
        openAdTab();
        waitUntil("the empty list", () -> ad.requireView().findViewById(R.id.emptyLayout).getVisibility() == android.view.View.VISIBLE);
        SwitchButton adSwitch = ad.requireView().findViewById(R.id.adSwitch);
        // With no adverts, the switch is put back off with a toast and no dialog is ever built.
        adSwitch.setChecked(true);
        assertEquals("未添加广告音频,无法开启", toast());
        assertFalse(adSwitch.isChecked());
        assertNull(ad.loadingDialog);
    }

    private JsonObject setting() {
        return server.state.getAsJsonArray("storeAdverts").get(0).getAsJsonObject();
    }
}
