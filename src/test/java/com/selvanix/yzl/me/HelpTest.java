/*
 * Tests HelpActivity, opened from the Me tab's help row, which loads the server's tutorial article
 * into a ListView of SampleCoverVideo rows. The list is measured and laid out by hand so that its
 * child views exist. The first row's title and cover are checked, then a tap plays it through
 * GSYVideoManager, which must drop the row as its listener once the screen is destroyed. Removing
 * the wifi_device_network_tutorial article leaves a single empty row.
 */
package com.selvanix.yzl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.HelpActivity;
import com.selvanix.yzl.view.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The Wi-Fi setup video tutorials from the server's article, played in the list. */
public class HelpTest extends MeTabTest {

    private ActivityController<HelpActivity> screen;
    private HelpActivity help;

    private ListView open() throws Exception {
        openMe();
        click(me.requireView(), R.id.help);
        // Built from the intent the Me tab started, because Robolectric only records a started
        // activity. setup drives the activity through create, start and resume.
        screen = Robolectric.buildActivity(HelpActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        help = screen.get();
        // The progress view is hidden once the article has loaded, so its hiding marks the point
        // when the list is filled.
        waitUntil("the tutorials", () -> help.findViewById(R.id.progress).getVisibility() == View.GONE);
        ListView list = help.findViewById(R.id.listView);
        // Without a measure and layout pass the ListView creates no child views, and getChildAt(0)
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void listsTheTutorialsAndPlaysOneAtATime() throws Exception {
        ListView list = open();
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getChildAt(0);
        assertEquals("设备配网教程", text(first, R.id.tvTitle));
        SampleCoverVideo video = first.findViewById(R.id.videoView);
        assertEquals(View.GONE, video.getTitleTextView().getVisibility());
        assertEquals(View.GONE, video.getFullscreenButton().getVisibility());
        waitUntil("the cover from the image host", () -> video.coverImage.getDrawable() != null);

        String url = server.url() + "/video/wifi_setup.mp4";
        playable(url);
        assertTrue(video.performClick());
        idle();
        assertSame(video, GSYVideoManager.instance().listener());
        assertEquals("HelpAdapter", GSYVideoManager.instance().getPlayTag());
        assertEquals(0, GSYVideoManager.instance().getPlayPosition());
        assertTrue(video.isInPlayingState());

        // Destroying the screen must release the player, leaving the manager with no listener.
        screen.pause().stop().destroy();
        assertNull(GSYVideoManager.instance().listener());
    }

    @Test
    public void withoutTheArticleTheListShowsItsEmptyRow() throws Exception {
        for (JsonElement article : server.state.getAsJsonArray("articles")) {
            if ("wifi_device_network_tutorial".equals(article.getAsJsonObject().get("code").getAsString())) {
                server.state.getAsJsonArray("articles").remove(article);
                break;
            }
        }
        ListView list = open();
        // Even with no tutorials the adapter reports one row, and that row shows the empty tips.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("暂无数据", text(list.getChildAt(0), R.id.emptyTips));
    }
}
