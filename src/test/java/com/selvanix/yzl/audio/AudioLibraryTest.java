/*
 * Tests the in-store audio library. A swiped default row can be played, which makes it the
 * speaker's current text, or deleted. Timer mode switches the list to the timed texts, which can
 * be deleted down to one. The library is refused while in-store announcements are off. Each test
 * reaches the library through openLibrary or start in AudioJobTest, acts through row buttons and
 * the library's confirmation dialogs, then checks both the list and the server state. swipe sends
 * a synthetic drag so the row's own touch handling opens it.
 */
package com.selvanix.yzl.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.selvanix.yzl.R;

import org.junit.Test;

/** The in-store audio library, reached from the Device tab. */
public class AudioLibraryTest extends AudioJobTest {

    @Test
    public void aDefaultTextIsSwipedOpenAndSetCurrentAndAnotherDeleted() throws Exception {
        openLibrary(2);
        assertEquals("默认播放列表", text(library.findViewById(R.id.listTitle)));
        assertEquals("新品上市，\"买一送一\"", text(row(1).findViewById(R.id.content)));
        assertEquals("男声", text(row(1).findViewById(R.id.timbre)));
        // The current text is shown in #3789FF, on row 0 at first and on row 1 once it has been
        // played.
        assertEquals(Color.parseColor("#3789FF"), ((TextView) row(0).findViewById(R.id.content)).getCurrentTextColor());

        // Row 1 is opened by a drag and row 0 further down by a tap, so both ways of revealing the
        // buttons are covered.
        swipe(row(1).findViewById(R.id.swipeRevealLayout));
        assertTrue(((SwipeRevealLayout) row(1).findViewById(R.id.swipeRevealLayout)).isOpened());
        // Play asks through voiceDialog; confirming sets this row's text and storage id 32 on the
        // bell.
        click(row(1), R.id.srlPlay);
        confirm(library.voiceDialog);
        waitUntil("the text set", () -> "播放成功".equals(toast()));
        assertEquals("新品上市，\"买一送一\"", bell().get("audioContent").getAsString());
        assertEquals(32, bell().get("storageId").getAsInt());
        waitUntil("the current row", () -> Color.parseColor("#3789FF") == ((TextView) row(1).findViewById(R.id.content)).getCurrentTextColor());

        click(row(0), R.id.layout);
        assertTrue(((SwipeRevealLayout) row(0).findViewById(R.id.swipeRevealLayout)).isOpened());
        // Delete asks through fixedDialog instead; afterwards one row and one stored collected
        // text remain.
        click(row(0), R.id.srlDelete);
        confirm(library.fixedDialog);
        waitUntil("the deletion", () -> "删除成功".equals(toast()));
        waitUntil("one row", () -> shown(1));
        assertEquals("新品上市，\"买一送一\"", text(row(0).findViewById(R.id.content)));
        assertEquals(1, server.state.getAsJsonArray("audioCollects").size());
    }

    @Test
    public void timerModeShowsTheTimedListWhoseLastTextStaysAndTurnsOff() throws Exception {
        openLibrary(2);
        // Turning timer mode on asks through progressDialog. The list then shows three timed rows,
        // whose second time is the next row's start.
        library.<View>findViewById(R.id.fixedTimeSwitch).performClick();
        confirm(library.progressDialog);
        waitUntil("the timed list", () -> shown(3) && row(0).findViewById(R.id.time1) != null);
        assertEquals(1, store().get("timerSwitch").getAsInt());
        assertEquals("定时播放列表", text(library.findViewById(R.id.listTitle)));
        assertEquals("08:00", text(row(0).findViewById(R.id.time1)));
        assertEquals("12:00", text(row(0).findViewById(R.id.time2)));
        assertEquals("早上好，欢迎光临", text(row(0).findViewById(R.id.content)));
        assertEquals("18:00", text(row(1).findViewById(R.id.time2)));

        // Timers are deleted down to one. The third delete is refused with a toast before any
        // dialog shows, so the server keeps one timer.
        click(row(0), R.id.srlDelete);
        confirm(library.fixedDialog);
        waitUntil("two timed rows", () -> shown(2));
        click(row(1), R.id.srlDelete);
        confirm(library.fixedDialog);
        waitUntil("one timed row", () -> shown(1));
        click(row(0), R.id.srlDelete);
        assertEquals("最后一条定时音频不可删除", toast());
        assertFalse(library.fixedDialog.isShowing());
        assertEquals(1, server.state.getAsJsonArray("audioTimers").size());

        // Turning timer mode off asks through the same dialog under its off title, then goes back
        // to the two default rows.
        library.<View>findViewById(R.id.fixedTimeSwitch).performClick();
        assertEquals("关闭定时", text(library.progressDialog.titleView));
        confirm(library.progressDialog);
        waitUntil("the default list", () -> "默认播放列表".equals(text(library.findViewById(R.id.listTitle))) && shown(2));
        assertEquals(0, store().get("timerSwitch").getAsInt());
    }

    @Test
    public void theLibraryOpensOnlyWhileInStoreAnnouncementsAreOn() throws Exception {
        // switchStatus 0 on the bell turns in-store announcements off, so the card refuses with a
        // toast.
        bell().addProperty("switchStatus", 0);
        start();
        click(main.getWindow().getDecorView(), R.id.inAudio);
        assertEquals("请先开启进店播报", toast());
    }

    /** Drags a row's content sideways past half its buttons' width and lets go. */
    private static void swipe(SwipeRevealLayout row) {
        // All events share one down time at mid-height. The pointer goes down 5 px from the left,
        // moves to 60 px, then to 5 px short of the right edge, and lifts there.
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, row.getWidth() - 5, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, row.getWidth() - 5, y, 0));
        // idle runs pending main-looper work, so the row's opened state has settled before the
        // caller checks it.
        idle();
    }
}
