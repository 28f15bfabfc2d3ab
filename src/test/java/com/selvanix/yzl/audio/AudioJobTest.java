package com.selvanix.yzl.audio;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.AudioDepositoryActivity;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.view.AnTabbarView;

import app.ui.dialog.ConfirmActionDialog;

/** The way to the audio screens: logged in, the Device tab, then its cards. */
abstract class AudioJobTest extends JobTest {

    protected MainActivity main;
    protected AudioDepositoryActivity library;
    protected ListView list;

    /** Starts the app logged in and shows the Device tab. */
    protected void start() throws Exception {
        logIn("store01", "123456");
        main = (MainActivity) startApp();
        waitUntil("the header", () -> "示例便利店".equals(text(main.findViewById(R.id.storeName))));
        AnTabbarView tabs = main.findViewById(R.id.tabbarView);
        assertTrue(tabs.getButtons().get(1).performClick());
        idle();
    }

    /** Taps the in-store card and waits for the library's first list of that many rows. */
    protected void openLibrary(int rows) throws Exception {
        start();
        click(main.getWindow().getDecorView(), R.id.inAudio);
        library = follow(main);
        list = library.findViewById(R.id.listView);
        waitUntil("the list", () -> shown(rows));
    }

    /** The list holds that many rows (or one placeholder when empty) and has laid them out. */
    protected boolean shown(int rows) {
        return list.getAdapter() != null && list.getAdapter().getCount() == rows && !list.isLayoutRequested();
    }

    protected View row(int index) {
        return list.getChildAt(index);
    }

    protected static void confirm(ConfirmActionDialog dialog) {
        assertTrue(dialog.isShowing());
        confirm(dialog.contentView, R.id.confirm);
    }

    protected static JsonObject bell() {
        return server.state.getAsJsonArray("bells").get(0).getAsJsonObject();
    }

    protected static JsonObject store() {
        return server.state.getAsJsonArray("stores").get(0).getAsJsonObject();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
