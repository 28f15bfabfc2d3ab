/*
 * Exercises the main screen reached after logging in as store01. It covers switching among the
 * four tab fragments and the header showing the store name, speaker number and status icons. It
 * also covers the header buttons that open the device popup, the help dialog and the store info
 * screen, and the refresh button that rereads everything from the server state. open() waits for
 * the store name before any test reads the screen. tab() clicks a tab bar button and idles the
 * looper so the switch completes. icon() reports which resource an ImageView's drawable came from.
 */
package com.selvanix.yzl.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.activity.StoreInfoActivity;
import com.selvanix.yzl.view.AnTabbarView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import ad.ui.AdFragment;
import ad.ui.AudioFragment;
import ad.ui.HomeFragment;
import ad.ui.MeFragment;
import app.ui.dialog.ContentDialog;

/** The main screen after login: the four tabs, and the header with the store and its speaker. */
public class MainScreenTest extends JobTest {

    /**
     * Set by open() and read by tab() and the tests.
     */
    private MainActivity main;

    private MainActivity open() throws Exception {
        logIn("store01", "123456");
        main = (MainActivity) startApp();
        waitUntil("the header", () -> "示例便利店".equals(text(main, R.id.storeName)));
        return main;
    }

    @Test
    public void eachTabShowsThroughTheTabBar() throws Exception {
        open();
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        HomeFragment home = (HomeFragment) fragments.get(0);
        waitUntil("today's visits and the last seven days", () -> home.adapter.items.size() == 7
                && "20".equals(text(home.headerView, R.id.todayVisit)));

        tab(1);
        AudioFragment device = (AudioFragment) fragments.get(1);
        assertEquals(View.VISIBLE, device.requireView().findViewById(R.id.onlineLayout).getVisibility());
        assertEquals("20秒", text(device.requireView(), R.id.intervalContent));
        waitUntil("the ding-dong prompts", () -> device.dingdongList != null && device.dingdongList.size() == 2);

        tab(2);
        AdFragment ad = (AdFragment) fragments.get(2);
        waitUntil("the ad agreement", () -> ad.requireView().findViewWithTag("adAgreementView") != null);
        // The help button is hidden on the ad tab.
        assertEquals(View.GONE, main.findViewById(R.id.doubt).getVisibility());

        tab(3);
        MeFragment me = (MeFragment) fragments.get(3);
        // On the Me tab the whole header is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.header).getVisibility());
        assertEquals("门店编号：S101", text(me.requireView(), R.id.storeId));
        waitUntil("the unread count", () -> me.requireView().findViewById(R.id.messageTips).getVisibility() == View.VISIBLE);
        assertEquals("1", text(me.requireView(), R.id.messageTips));

        // Only the last tab shown, index 3, is visible; the other three fragments remain in the
        // manager but are hidden.
        for (int i = 0; i < 4; i++) {
            assertEquals("tab " + i, i != 3, fragments.get(i).isHidden());
        }
    }

    @Test
    public void theHeaderShowsTheSpeakerAndItsButtonsOpenTheirWindows() throws Exception {
        open();
        assertEquals("B10000001", text(main, R.id.deviceNo));
        assertEquals(R.mipmap.icon_device_connected, icon(main, R.id.onlineStatus));
        assertEquals(R.mipmap.icon_inductor_two, icon(main, R.id.sensorStatus));

        click(main.getWindow().getDecorView(), R.id.deviceInfo);
        // The popup is reached through a private field by reflection, since the activity does not
        // expose it.
        PopupWindow popup = ReflectionHelpers.getField(main, "deviceInfoPopup");
        assertTrue(popup.isShowing());
        assertEquals("主机在线", text(popup.getContentView(), R.id.deviceTips));
        assertEquals("双向传感器", text(popup.getContentView(), R.id.sensorTips));
        popup.dismiss();

        click(main.getWindow().getDecorView(), R.id.doubt);
        // The explanation dialog instance is kept, because the check below reuses this same object
        // after switching tabs.
        ContentDialog explanation = (ContentDialog) ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing());
        assertEquals("数据说明", explanation.titleText.getText().toString());
        assertEquals(main.getString(R.string.data_explain), explanation.contentText.getText().toString());
        explanation.dismiss();
        tab(1);
        click(main.getWindow().getDecorView(), R.id.doubt);
        // The same dialog instance now carries the audio title, so the title follows the current
        // tab.
        assertEquals("音频说明", explanation.titleText.getText().toString());

        click(main.getWindow().getDecorView(), R.id.header);
        // Tapping the header area opens the store info screen.
        StoreInfoActivity storeInfo = follow(main);
        assertNotNull(storeInfo);
    }

    @Test
    public void theRefreshButtonRereadsTheSpeakerAndAFailedReadClearsTheHeader() throws Exception {
        open();
        JsonObject bell = server.state.getAsJsonArray("bells").get(0).getAsJsonObject();
        bell.addProperty("onlineStatus", 0);
        // Marks the speaker offline in the server state; once the refresh completes the online
        // icon changes and the sensor icon is hidden.
        server.state.getAsJsonObject("bellReports").getAsJsonObject("B10000001").addProperty("softVersion", "10045");
        click(main.getWindow().getDecorView(), R.id.refreshDeviceInfo);
        waitUntil("the speaker offline", () -> icon(main, R.id.onlineStatus) == R.mipmap.icon_device_unconnect);
        assertEquals(View.GONE, main.findViewById(R.id.sensorStatus).getVisibility());

        // Moving the speaker to org 0 takes it away from store 101, so the header shows 无主机 while
        // the store name stays.
        bell.addProperty("orgId", 0);
        click(main.getWindow().getDecorView(), R.id.refreshDeviceInfo);
        waitUntil("no speaker", () -> "无主机".equals(text(main, R.id.deviceNo)));
        assertEquals("示例便利店", text(main, R.id.storeName));

        // Removing the only store makes the store read fail, which resets the name to the --
        // placeholder.
        server.state.getAsJsonArray("stores").remove(0);
        click(main.getWindow().getDecorView(), R.id.refreshDeviceInfo);
        waitUntil("a cleared header", () -> "--".equals(text(main, R.id.storeName)));
    }

    private void tab(int index) {
        AnTabbarView tabs = main.findViewById(R.id.tabbarView);
        // performClick returns true only when the button has a click listener, so this also checks
        // that the tab is wired.
        assertTrue(tabs.getButtons().get(index).performClick());
        idle();
    }

    static int icon(MainActivity activity, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so icons can be
        // compared with R.mipmap constants.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
