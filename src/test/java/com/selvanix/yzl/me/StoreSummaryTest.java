/*
 * Checks the Me tab's store summary and its unread message count, shown both on the tab and on the
 * fourth tab bar button. The count comes from the test server's announcements. Marking one read
 * there and posting the read-count event makes the tab fetch the count again and hide both badges.
 */
package com.selvanix.yzl.me;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.MessageEvent;
import com.selvanix.yzl.entity.MessageEventAction;
import com.selvanix.yzl.view.AnTabbarView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The Me tab's store summary, and the unread count on the tab and on its button. */
public class StoreSummaryTest extends MeTabTest {

    @Test
    public void showsTheStoreAndItsUnreadCountUntilTheMessageIsRead() throws Exception {
        openMe();
        View tab = me.requireView();
        // The fourth tab bar button, whose badge mirrors the tab's count.
        View button = ((AnTabbarView) main.findViewById(R.id.tabbarView)).getButtons().get(3);
        assertEquals("示例便利店", text(tab, R.id.storeName));
        assertEquals("门店编号：S101", text(tab, R.id.storeId));
        assertEquals("关联客户", text(tab, R.id.bindUserTips));
        assertEquals("解绑设备", text(tab, R.id.deviceSettingTips));
        // The count arrives after the summary, so its badge is awaited.
        waitUntil("the unread count", () -> tab.findViewById(R.id.messageTips).getVisibility() == View.VISIBLE);
        assertEquals("1", text(tab, R.id.messageTips));
        assertEquals(View.VISIBLE, button.findViewById(R.id.numTips).getVisibility());

        // The message list posts this when a read message is left.
        server.state.getAsJsonArray("announcements").get(0).getAsJsonObject().addProperty("isRead", 1);
        EventBus.getDefault().post(new MessageEvent(MessageEventAction.UPDATE_MESSAGE_READ_NUMBER));
        // The tab hides its badge as INVISIBLE, while the button's badge goes GONE.
        waitUntil("no unread count", () -> tab.findViewById(R.id.messageTips).getVisibility() == View.INVISIBLE);
        assertEquals(View.GONE, button.findViewById(R.id.numTips).getVisibility());
    }
}
