package com.selvanix.yzl.ad;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.view.AnTabbarView;

import ad.ui.AdFragment;

/** The Ad tab reached from the app's start: log in, start the app, tap the third tab. */
abstract class AdTabTest extends JobTest {

    MainActivity main;
    AdFragment ad;

    /** Opens the Ad tab and waits until it has read whether the store joined the ad programme. */
    AdFragment openAdTab() throws Exception {
        logIn("store01", "123456");
        main = (MainActivity) startApp();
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

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
