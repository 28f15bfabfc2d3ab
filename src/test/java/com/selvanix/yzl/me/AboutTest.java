/*
 * Drives the More settings and About screens from the Me tab through MeTabTest's helpers, against
 * the test server. Tapping customer service opens a QrCodeDialog that loads the server's ew.png
 * into a bitmap. Saving the bitmap goes through the media store, which the test routes to
 * GalleryStandIn by registering that provider under MediaStore.AUTHORITY. The version row shows
 * v1.0.0, and tapping it hides the version text behind a progress view until the upgrade check has
 * run.
 */
package com.selvanix.yzl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.AboutActivity;
import com.selvanix.yzl.activity.MoreSettingActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.ui.dialog.QrCodeDialog;

/** About (the customer-service QR codes saved to the gallery), the version and the upgrade check. */
public class AboutTest extends MeTabTest {

    @Test
    public void savesTheCustomerServiceQrCodeToTheGallery() throws Exception {
        // Registered before openMe, so the dialog's insert, its file write and its closing update
        // all land in this provider's rows and cache files.
        GalleryStandIn gallery = Robolectric.setupContentProvider(GalleryStandIn.class, MediaStore.AUTHORITY);
        openMe();
        MoreSettingActivity more = fromMe(R.id.moreSetting);
        click(more.getWindow().getDecorView(), R.id.aboutUs);
        AboutActivity about = follow(more);
        click(about.getWindow().getDecorView(), R.id.customerService);
        QrCodeDialog qr = (QrCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertEquals(server.url() + "/image/ew.png", qr.imagePath);
        // The bitmap arrives asynchronously, so the test polls until it is set before checking its
        // 96-pixel width.
        waitUntil("the QR code", () -> qr.qrBitmap != null);
        assertEquals(96, qr.qrBitmap.getWidth());

        confirm(qr.contentView, R.id.save);
        // Lets one second of delayed main-thread work run, so the save can finish and post its
        // toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已保存到本地", toast());
        // GalleryStandIn numbers rows from its size plus one, so the first insert gets id 1.
        // IS_PENDING 0 shows that the save's closing update reached that same row.
        ContentValues saved = gallery.rows.get(1L);
        assertEquals("DCIM/", saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(0, (int) saved.getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        assertEquals(96, BitmapFactory.decodeFile(gallery.file(1).getPath()).getWidth());
    }

    @Test
    public void theMeTabsCustomerServiceShowsTheQrCodeWithoutWeChat() throws Exception {
        openMe();
        // The same dialog, opened straight from the Me tab row instead of through About.
        click(me.requireView(), R.id.customerService);
        QrCodeDialog qr = (QrCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertEquals(server.url() + "/image/ew.png", qr.imagePath);
        waitUntil("the QR code", () -> qr.qrBitmap != null);
    }

    @Test
    public void showsTheVersionAndBuglyFindsNoNewerOne() throws Exception {
        openMe();
        MoreSettingActivity more = fromMe(R.id.moreSetting);
        View screen = more.getWindow().getDecorView();
        assertEquals("当前版本", text(screen, R.id.versionTitle));
        assertEquals("  v1.0.0", text(screen, R.id.versionTips));

        click(screen, R.id.version);
        assertEquals(View.GONE, screen.findViewById(R.id.versionTips).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.updateProgress).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The check has run; with no newer version known the row offers no update.
        assertEquals("当前版本", text(screen, R.id.versionTitle));
        assertEquals("  v1.0.0", text(screen, R.id.versionTips));
    }
}
