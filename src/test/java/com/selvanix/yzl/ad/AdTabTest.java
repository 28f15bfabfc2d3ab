package com.selvanix.yzl.ad;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.CashWithdrawActivity;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.view.AnTabbarView;

import ad.ui.AdFragment;

/** The Ad tab reached from the app's start: log in, start the app, tap the third tab. */
abstract class AdTabTest extends JobTest {

    MainActivity main;
    AdFragment ad;
    CashWithdrawActivity cash;

    /**
     * Opens the Ad tab once the store's record is in, and waits until the tab has read whether the
     * store joined the ad programme.
     */
    AdFragment openAdTab() throws Exception {
        logIn("store01", "123456");
        main = (MainActivity) startApp();
        waitUntil("the store's record", () -> "示例便利店".equals(text(main.getWindow().getDecorView(), R.id.storeName)));
        AnTabbarView tabs = main.findViewById(R.id.tabbarView);
        assertTrue(tabs.getButtons().get(2).performClick());
        ad = (AdFragment) main.getSupportFragmentManager().getFragments().get(2);
        waitUntil("the ad tab", () -> ad.requireView().findViewById(R.id.adLayout).getVisibility() == View.VISIBLE
                || ad.requireView().findViewWithTag("adAgreementView") != null);
        return ad;
    }

    /** The store has joined the ad programme (it agreed before). */
    void joined() {
        JsonObject flag = new JsonObject();
        flag.addProperty("orgId", 101);
        flag.addProperty("type", "advertSwitch");
        server.state.getAsJsonArray("orgFlags").add(flag);
    }

    /** The withdrawal screen of a store in the ad programme with its licence on file. */
    void openWithdrawal() throws Exception {
        joined();
        server.state.getAsJsonArray("stores").get(0).getAsJsonObject().addProperty("businessLicenseImgId", 7);
        openAdTab();
        withdrawScreen();
    }

    /** Taps "cash withdrawal" on the Ad tab once the coins show: the withdrawal screen. */
    void withdrawScreen() throws Exception {
        waitUntil("the coins", () -> "3560".equals(text(ad.requireView(), R.id.score)));
        click(ad.requireView(), R.id.cashWithdraw);
        cash = follow(main);
        waitUntil("the monthly count", () -> text(cash.getWindow().getDecorView(), R.id.withdrawTimes).startsWith("每月提现次数："));
    }
}
