package com.selvanix.yzl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.selvanix.yzl.activity.GuideActivity;
import com.selvanix.yzl.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.PrivacyAgreementDialog;
import app.util.SpUtils;

/** The launcher flow, from the manifest's launcher activity. */
public class LauncherFlowTest extends AppTest {

    private Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Idles the main looper first so starts posted by a click have happened. It returns the class
     * name of the next started activity, or null when none was recorded, and takes that intent off
     * the queue.
     */
    private static String nextStarted(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void agreeingOpensTheGuideWhoseStartOpensLogin() throws Exception {
        Activity startup = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(SpUtils.getBoolean("IsAgreePrivacyAgreement"));
        assertEquals(GuideActivity.class.getName(), nextStarted(startup));
        assertTrue(startup.isFinishing());

        // Robolectric records started activities without opening them, so the guide is built
        // directly to tap its start button.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.start).performClick();
        assertTrue(SpUtils.getBoolean("IsGuideOpened"));
        assertEquals(LoginActivity.class.getName(), nextStarted(guide));
    }

    @Test
    public void cancelClosesTheAppAndStoresNothing() throws Exception {
        Activity startup = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(startup.isFinishing());
        assertNull(nextStarted(startup));
        assertTrue(!SpUtils.getBoolean("IsAgreePrivacyAgreement"));
    }

    @Test
    public void aLaterStartSkipsTheDialog() throws Exception {
        Activity first = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Clearing the recorded dialogs lets the null check below see only what the second launch
        // shows. The stored agreement is kept, because preferences persist within one test.
        ShadowDialog.reset();

        Activity second = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(GuideActivity.class.getName(), nextStarted(second));
    }
}
