package com.selvanix.yzl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.BarcodeScannerActivity;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.view.AnTabbarView;

import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import ad.ui.MeFragment;

/** The Me tab after a login, and what the tests of the screens it opens share. */
public abstract class MeTabTest extends JobTest {

    protected MainActivity main;
    protected MeFragment me;

    /** Logs in as store01, starts the app and opens the Me tab. */
    protected MeFragment openMe() throws Exception {
        logIn("store01", "123456");
        main = (MainActivity) startApp();
        waitUntil("the tabs", () -> main.getSupportFragmentManager().getFragments().size() == 4);
        assertTrue(((AnTabbarView) main.findViewById(R.id.tabbarView)).getButtons().get(3).performClick());
        me = (MeFragment) main.getSupportFragmentManager().getFragments().get(3);
        waitUntil("the store", () -> !"--".equals(text(me.requireView(), R.id.storeName)));
        return me;
    }

    /** Taps a row of the Me tab and opens the screen it starts. */
    <T extends Activity> T fromMe(int row) throws Exception {
        click(me.requireView(), row);
        return follow(main);
    }

    /** The dialog shown last, of the type expected. */
    static <T extends Dialog> T shown(Class<T> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(type.getSimpleName() + " is not showing", type.isInstance(dialog) && dialog.isShowing());
        return type.cast(dialog);
    }

    static JsonObject store(int orgId) {
        for (JsonElement element : server.state.getAsJsonArray("stores")) {
            if (element.getAsJsonObject().get("id").getAsInt() == orgId) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no store " + orgId);
    }

    /** Waits for a toast, letting the main thread's clock run on for work posted with a delay. */
    static void waitForToast(String text) throws InterruptedException {
        waitUntil("the toast " + text, () -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return text.equals(toast());
        });
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Answers the system's permission request that the activity made last with "deny". */
    static void deny(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idle();
    }

    /**
     * The scanner the activity started for a result reads the code (the camera is a device: its
     * result handler is handed what it would have decoded), and its result goes back.
     */
    static void scan(Activity from, int requestCode, String code) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(BarcodeScannerActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(requestCode, request.requestCode);
        BarcodeScannerActivity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, request.intent).setup().get();
        ZXingScannerView.ResultHandler handler = ReflectionHelpers.getField(scanner.findViewById(R.id.mScannerView), "mResultHandler");
        handler.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        shadowOf(from).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }
}
