package com.selvanix.yzl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.util.SpUtils;
import com.selvanix.yzl.entity.UserInfo;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.network.BaseResponse;
import com.selvanix.yzl.network.NetworkManager;
import standin.StandIn;

/**
 * A job from the app's start: the stand-in backend runs on this machine, the setting points the
 * app at it, and the app starts from the manifest's launcher.
 */
public abstract class JobTest extends AppTest {

    protected static StandIn server;

    @BeforeClass
    public static void startServer() {
        server = StandIn.shared();
    }

    @Before
    public void reseed() {
        server.reset();
    }

    /** Starts the app as a user who has agreed to the privacy terms and seen the guide. */
    protected Activity startApp() throws Exception {
        SpUtils.putBoolean("IsAgreePrivacyAgreement", true);
        SpUtils.putBoolean("IsGuideOpened", true);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return follow(Robolectric.buildActivity(launcher, intent).setup().get());
    }

    /** Opens the screen that the activity started last, as Android would. */
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The text of a TextView in a view or an activity. */
    protected static String text(Object root, int id) {
        View view = root instanceof View ? ((View) root).findViewById(id) : ((Activity) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run until the condition holds (the stand-in answers on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        idle();
    }

    /** Taps an AnConfirmButton: its inner layout takes the clicks. */
    protected static void confirm(View root, int id) {
        click(root.findViewById(id), R.id.layout);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Logs in as the login screen does (PasswordLoginTest goes through that screen): the stand-in's
     * answer to /user/captchaLogin, saved through LoginManager.
     */
    protected static UserInfo logIn(String account, String password) {
        String key = "login";
        BaseResponse<UserInfo> answer = NetworkManager.INSTANCE.getApiService()
                .loginByCaptcha(account, password, key, server.issueCaptcha(key), "STORE_ANDROID").blockingFirst();
        assertEquals(answer.getMessage(), 0, answer.getError());
        LoginManager.INSTANCE.saveUser(answer.getData());
        return answer.getData();
    }

    /** Answers the system's permission dialog, the screen the activity opened last, with "allow". */
    protected static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission was asked for", request);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle();
    }

    /**
     * Robolectric's MediaPlayer plays only sources it was told of: this reads the sound an address
     * serves (a WAV file) and makes that address playable for as long as the sound lasts.
     */
    protected static void playable(String url) throws IOException {
        byte[] wav;
        try (InputStream in = new URL(url).openStream()) {
            wav = in.readAllBytes();
        }
        assertEquals(url, "RIFFWAVE", new String(wav, 0, 4, StandardCharsets.US_ASCII) + new String(wav, 8, 4, StandardCharsets.US_ASCII));
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int millis = (int) (header.getInt(40) * 1000L / header.getInt(28));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }
}
