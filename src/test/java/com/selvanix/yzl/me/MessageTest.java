/*
 * Tests MessageActivity, opened from the Me tab once its unread badge shows, which lists the
 * store's announcements from the test server in pages through MessageAdapter. Tapping an
 * announcement opens MessageDetailActivity on a web page whose URL carries the login's
 * authorization, isRead=1 and the announcement id. Going back and destroying the list lets the Me
 * tab hide its badge. A second test adds 11 announcements to check that load-more appends the next
 * page and that a refresh returns to the first page of 10.
 */
package com.selvanix.yzl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MessageActivity;
import com.selvanix.yzl.activity.MessageDetailActivity;
import com.selvanix.yzl.manager.LoginManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.ui.adapter.MessageAdapter;

/** The store's announcements, a page at a time, and the page of one, which marks it read. */
public class MessageTest extends MeTabTest {

    private MessageActivity messages;
    private ActivityController<MessageActivity> screen;

    private MessageActivity open() throws Exception {
        openMe();
        // Waiting for the badge first ensures the unread count has loaded before the list opens,
        // so its later drop can be observed.
        waitUntil("the unread count", () -> me.requireView().findViewById(R.id.messageTips).getVisibility() == View.VISIBLE);
        click(me.requireView(), R.id.message);
        screen = Robolectric.buildActivity(MessageActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        messages = screen.get();
        waitUntil("the first page", () -> size() > 0);
        return messages;
    }

    private int size() {
        // items stays null until the first page arrives, so this counts null as empty.
        return messages.messageAdapter.items == null ? 0 : messages.messageAdapter.items.size();
    }

    @Test
    public void opensAnUnreadAnnouncementsPageAndTheUnreadCountDrops() throws Exception {
        open();
        assertEquals("1", text(me.requireView(), R.id.messageTips));
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // A measure and layout pass creates the view holders; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        MessageAdapter.MessageViewHolder first = (MessageAdapter.MessageViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("系统升级通知", first.titleView.getText().toString());
        assertEquals("本周六凌晨系统升级", first.messageView.getText().toString());
        // createTime is in seconds, so it is multiplied by 1000 before being formatted in the
        // default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1700000000L * 1000)), first.timeView.getText().toString());
        assertEquals("欢迎使用", ((MessageAdapter.MessageViewHolder) list.findViewHolderForAdapterPosition(1)).titleView.getText().toString());

        assertTrue(first.cardView.performClick());
        MessageDetailActivity detail = follow(messages);
        String page = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(server.url() + "/mobile/org/announcement/relate/info?Authorization="
                + LoginManager.INSTANCE.getAuthorization() + "&isRead=1&id=1", page);
        // The web view is not a browser under Robolectric: the page is read as it would read it.
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("系统将于本周六凌晨2点至4点升级"));
        }

        click(messages.getWindow().getDecorView(), R.id.back);
        assertTrue(messages.isFinishing());
        screen.pause().stop().destroy();
        // The badge becomes INVISIBLE, not GONE, once the Me tab sees that the announcement has
        // been read.
        waitUntil("the unread count gone", () -> me.requireView().findViewById(R.id.messageTips).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void loadsMorePageByPageAndARefreshStartsAgainAtTheFirst() throws Exception {
        // The eleven added announcements plus the two already on the server make 13. The first
        // page holds 10 starting at 通知0, and the second page brings the total to 13, ending with
        // 欢迎使用.
        for (int i = 0; i < 11; i++) {
            JsonObject announcement = new JsonObject();
            announcement.addProperty("id", 100 + i);
            announcement.addProperty("orgId", 101);
            announcement.addProperty("title", "通知" + i);
            announcement.addProperty("createTime", 1710000000 - i);
            // Marked as read, so the added announcements do not change the unread count that
            // open() waits for.
            announcement.addProperty("isRead", 1);
            server.state.getAsJsonArray("announcements").add(announcement);
        }
        open();
        assertEquals(10, size());
        assertEquals("通知0", messages.messageAdapter.items.get(0).getTitle());
        SmartRefreshLayout layout = messages.findViewById(R.id.refreshLayout);
        layout.autoLoadMore();
        waitUntil("the second page", () -> size() == 13);
        assertEquals("欢迎使用", messages.messageAdapter.items.get(12).getTitle());
        // Two seconds of main-thread time let the load-more settle. autoRefresh is asserted true,
        // so the refresh must actually have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(layout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("the first page again", () -> size() == 10);
    }
}
