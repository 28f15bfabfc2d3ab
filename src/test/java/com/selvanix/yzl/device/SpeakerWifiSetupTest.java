/*
 * Walks the speaker's Wi-Fi setup under Robolectric, starting from the login screen. The guide
 * screen asks for permissions and a location fix. The connect screen then takes a network name and
 * password and sends them once the system grants a request for the speaker's network.
 * speakersNetwork plays the system's answer to every registered NetworkCallback, and the server's
 * "speaker" object both records what was sent and decides, through its "pairing" flag, whether the
 * speaker accepts. Success shows as the server's second bell coming online.
 */
package com.selvanix.yzl.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.DeviceConfigureActivity;
import com.selvanix.yzl.activity.DeviceConfigureConnectActivity;
import com.selvanix.yzl.activity.LoginActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import core.yzl.app.dialog.WifiDialog;

/** Hand the home Wi-Fi to the speaker through its access point. */
public class SpeakerWifiSetupTest extends JobTest {

    /**
     * The same failure toast is shown whether the speaker's network does not come up or the
     * speaker refuses.
     */
    private static final String FAILED = "连接硬件失败，请确认设备处于配网状态后重试";

    /** From the login screen's Wi-Fi setting to the guide, which asks for its permissions. */
    private DeviceConfigureActivity openTheGuide() throws Exception {
        // No login is done here, so the app starts on the login screen, whose Wi-Fi setting opens
        // the guide.
        LoginActivity login = (LoginActivity) startApp();
        click(login.getWindow().getDecorView(), R.id.wifiSetting);
        DeviceConfigureActivity guide = follow(login);
        // Gives the guide 300 ms of main-looper time for its delayed start, including its
        // permission request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return guide;
    }

    private static void locate(DeviceConfigureActivity guide) {
        // A simulated GPS fix; its latitude must reach the connect screen, as openTheConnectScreen
        // checks.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.49);
        shadowOf(guide.getSystemService(LocationManager.class)).simulateLocation(here);
        idle();
    }

    /** "开始配网", then the wait of up to 1.6 s. */
    private static void start(View guide) {
        confirm(guide, R.id.start);
        // Runs 1.6 s of main-looper time so a start that waits before moving on can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    private DeviceConfigureConnectActivity openTheConnectScreen() throws Exception {
        DeviceConfigureActivity guide = openTheGuide();
        // Permissions, a location fix and tips2 all come before start; the permission test shows
        // start going nowhere without the first two.
        allow(guide);
        locate(guide);
        View root = guide.getWindow().getDecorView();
        click(root, R.id.tips2);
        start(root);
        DeviceConfigureConnectActivity connect = follow(guide);
        assertEquals(31.23, connect.getLatitude(), 0);
        // 450 ms more lets the connect screen show its network list dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
        return connect;
    }

    /** The phone's side: the system answers the app's request for the speaker's network. */
    private static void speakersNetwork(DeviceConfigureConnectActivity connect, boolean available) {
        ConnectivityManager manager = connect.getSystemService(ConnectivityManager.class);
        // Every pending callback gets the same answer; with none registered nothing happens, which
        // is how the missing-name test sees that no request was made.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            if (available) {
                callback.onAvailable(ShadowNetwork.newInstance(7));
            } else {
                callback.onUnavailable();
            }
        }
        idle();
    }

    @Test
    public void handsTheChosenNetworkToTheSpeakerWhichComesOnline() throws Exception {
        // One scan result is offered, so the network list dialog has a single row, row 0, to pick.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("ShopWiFi", "00:11:22:33:44:55", "[WPA2-PSK]", -40, 2437)));
        DeviceConfigureConnectActivity connect = openTheConnectScreen();
        WifiDialog dialog = connect.getWifiDialog();
        assertTrue(dialog.isShowing());
        // Picking the row fills the network name field.
        dialog.listView.performItemClick(null, 0, 0);
        idle();
        View root = connect.getWindow().getDecorView();
        assertEquals("ShopWiFi", ((TextView) root.findViewById(R.id.ssid_tv)).getText().toString());
        type(root, R.id.password_et, "shop-secret");
        confirm(root, R.id.send_btn);
        speakersNetwork(connect, true);

        // The connect screen finishing is the sign that the speaker answered and the setup ended.
        waitUntil("the speaker's answer", connect::isFinishing);
        assertEquals("配网成功", toast());
        JsonObject speaker = server.state.getAsJsonObject("speaker");
        assertEquals("ShopWiFi", speaker.getAsJsonObject("wifi").get("ssid").getAsString());
        assertEquals("shop-secret", speaker.getAsJsonObject("wifi").get("password").getAsString());
        // The second bell, not the first one the Device tab tests use, is the speaker set up here;
        // onlineStatus 1 shows it joined.
        assertEquals(1, server.state.getAsJsonArray("bells").get(1).getAsJsonObject().get("onlineStatus").getAsInt());
    }

    @Test
    public void aNetworkNameIsNeededWhenTheListIsPassedBy() throws Exception {
        DeviceConfigureConnectActivity connect = openTheConnectScreen();
        // Dismissing the list leaves the name empty, so sending only a password must stop before
        // any progress dialog or network request.
        connect.getWifiDialog().cancelButton.performClick();
        idle();
        View root = connect.getWindow().getDecorView();
        type(root, R.id.password_et, "shop-secret");
        confirm(root, R.id.send_btn);
        assertEquals("请输入网络名称", toast());
        assertFalse(connect.getProgressDialog().isShowing());
        assertTrue(shadowOf(connect.getSystemService(ConnectivityManager.class)).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void failsWhenTheSpeakersNetworkDoesNotComeOrTheSpeakerDoesNotAnswer() throws Exception {
        DeviceConfigureConnectActivity connect = openTheConnectScreen();
        connect.getWifiDialog().cancelButton.performClick();
        idle();
        View root = connect.getWindow().getDecorView();
        type(root, R.id.ssid_tv, "ShopWiFi");
        type(root, R.id.password_et, "shop-secret");
        confirm(root, R.id.send_btn);
        // The progress dialog shows that the attempt is running.
        assertTrue(connect.getProgressDialog().isShowing());
        speakersNetwork(connect, false); // the 19 s pass without the speaker's access point
        assertEquals(FAILED, toast());
        assertFalse(connect.getProgressDialog().isShowing());

        // With pairing false the speaker's network still comes up but the speaker refuses; the
        // toast is reset so waitUntil sees only the new one.
        server.state.getAsJsonObject("speaker").addProperty("pairing", false);
        ShadowToast.reset();
        confirm(root, R.id.send_btn);
        speakersNetwork(connect, true);
        waitUntil("the failure", () -> toast() != null);
        assertEquals(FAILED, toast());
        assertFalse(connect.isFinishing());
        // A refused attempt must neither bring the bell online nor leave the screen.
        assertFalse(server.state.getAsJsonArray("bells").get(1).getAsJsonObject().has("onlineStatus"));
        // The refusing speaker keeps its access point up: the app goes back to the usual network.
        ConnectivityManager manager = connect.getSystemService(ConnectivityManager.class);
        assertNull(manager.getBoundNetworkForProcess());

        // A cancelled attempt takes back its request for the speaker's network.
        int requests = shadowOf(manager).getNetworkCallbacks().size();
        // Each send adds one network request; cancelling from the progress dialog must unregister
        // it, so the count returns to its earlier value.
        confirm(root, R.id.send_btn);
        assertEquals(requests + 1, shadowOf(manager).getNetworkCallbacks().size());
        connect.getProgressDialog().cancelButton.performClick();
        assertEquals(requests, shadowOf(manager).getNetworkCallbacks().size());
    }

    @Test
    public void theGuideGoesOnOnlyWithThePermissionsAndALocation() throws Exception {
        // Changing the Wi-Fi state is granted on installing; the user turns the rest down.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CHANGE_WIFI_STATE);
        DeviceConfigureActivity guide = openTheGuide();
        // The guide requested its permissions while opening; Robolectric records that request as
        // an activity start with ACTION_REQUEST_PERMISSIONS.
        ShadowActivity.PermissionsRequest request = shadowOf(guide).getLastRequestedPermission();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(guide).getNextStartedActivity().getAction());
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Answers the request as if the user denied every permission, by calling the result
        // callback directly.
        guide.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        View root = guide.getWindow().getDecorView();
        click(root, R.id.tips2);
        start(root);
        // With the permissions denied, start shows the permission dialog instead of moving on.
        assertTrue(guide.permissionDialog.isShowing());
        assertEquals("权限已被禁止，请手动获得定位权限", guide.permissionDialog.contentTextView.getText().toString());

        // Granted in the system settings, but no location fix yet: the start waits for one.
        guide.permissionDialog.dismiss();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        start(root);
        // No activity starts while there is no location fix.
        assertNull(shadowOf(guide).getNextStartedActivity());
        locate(guide);
        start(root);
        assertEquals(DeviceConfigureConnectActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
