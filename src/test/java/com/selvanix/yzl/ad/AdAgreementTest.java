/*
 * Covers the agreement gate on the Ad tab. When org 101 has no ad flag, the tab shows an
 * ADAgreementView and hides adLayout. Accepting the agreement makes the server store a flag, marks
 * the store locally in SpUtils and reveals the coins. Each test starts from openAdTab, after
 * optionally changing server.state so that the tab reads a different starting point.
 */
package com.selvanix.yzl.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.ADAgreementView;
import com.selvanix.yzl.view.AnConfirmButton;

import org.junit.Test;

import app.util.SpUtils;

/** Accept the audio-advert agreement to join the ad programme. */
public class AdAgreementTest extends AdTabTest {

    @Test
    public void agreeingJoinsTheStoreAndShowsItsCoins() throws Exception {
        openAdTab();
        ADAgreementView agreement = ad.requireView().findViewWithTag("adAgreementView");
        // Until the store agrees, the ad content stays hidden.
        assertEquals(View.GONE, ad.requireView().findViewById(R.id.adLayout).getVisibility());

        click(agreement, R.id.agree);
        confirm(agreement, R.id.confirm);
        waitUntil("the ad layout", () -> ad.requireView().findViewById(R.id.adLayout).getVisibility() == View.VISIBLE);
        // Agreeing adds exactly one orgFlags entry, for org 101, the logged-in store.
        assertEquals(1, server.state.getAsJsonArray("orgFlags").size());
        assertEquals(101, server.state.getAsJsonArray("orgFlags").get(0).getAsJsonObject().get("orgId").getAsInt());
        assertEquals("true", SpUtils.getString("isAdEstablished_101"));
        // The agreement view is removed from the tab, not just hidden.
        assertNull(ad.requireView().findViewWithTag("adAgreementView"));
        waitUntil("the coins", () -> "3560".equals(text(ad.requireView(), R.id.score)));
    }

    @Test
    public void confirmingWithoutTheTickIsRefused() throws Exception {
        openAdTab();
        ADAgreementView agreement = ad.requireView().findViewWithTag("adAgreementView");
        click(agreement, R.id.agree);
        // A second tap on agree undoes the tick, so confirm is refused with the please-agree toast
        // and the button stays unchecked.
        click(agreement, R.id.agree);
        confirm(agreement, R.id.confirm);
        assertEquals("请先阅读并同意协议", toast());
        assertFalse(((AnConfirmButton) agreement.findViewById(R.id.confirm)).checked);
        assertEquals(0, server.state.getAsJsonArray("orgFlags").size());
    }

    @Test
    public void theServerCanLetStoresSkipTheAgreement() throws Exception {
        // A first article whose content is "true" tells the tab to skip the agreement, and then no
        // flag is written to the server.
        server.state.getAsJsonArray("articles").get(0).getAsJsonObject().addProperty("content", "true");
        openAdTab();
        waitUntil("the ad layout", () -> ad.requireView().findViewById(R.id.adLayout).getVisibility() == View.VISIBLE);
        assertEquals("true", SpUtils.getString("isAdAgreementTempSkip"));
        waitUntil("the coins", () -> "3560".equals(text(ad.requireView(), R.id.score)));
        assertEquals(0, server.state.getAsJsonArray("orgFlags").size());
    }
}
