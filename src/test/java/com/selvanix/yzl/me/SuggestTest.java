/*
 * Runs the feedback screen, reached from Me through More settings, from picking a type to the
 * suggestion the server stores. open waits for the three feedback types to load. pickPhotos writes
 * small PNG files and feeds them back as one multi-selection, through the image selector and the
 * system picker it starts. sent waits for the thanks toast and returns the first stored
 * suggestion. The tests check the type id, text, contact, photo ids and the four-photo cap, and
 * the refusals for an empty text, denied storage permissions and a type the server no longer
 * knows.
 */
package com.selvanix.yzl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.MoreSettingActivity;
import com.selvanix.yzl.activity.SuggestActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.yuyh.library.imgsel.ui.ISListActivity;

/** Feedback with a type, the text, a contact and up to four photos. */
public class SuggestTest extends MeTabTest {

    /**
     * Set by open and read by every helper below.
     */
    private SuggestActivity suggest;

    private SuggestActivity open() throws Exception {
        openMe();
        MoreSettingActivity more = fromMe(R.id.moreSetting);
        click(more.getWindow().getDecorView(), R.id.suggest);
        suggest = follow(more);
        waitUntil("the feedback types", () -> suggest.suggestTypes.size() == 3);
        return suggest;
    }

    /** Picks photos in the system picker that the image selector opens, and hands the choice back. */
    private void pickPhotos(int count) throws Exception {
        // Granted before the tap so the add button opens the selector rather than asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(suggest.getWindow().getDecorView(), R.id.addImage);
        Intent toSelector = shadowOf(suggest).getNextStartedActivityForResult().intent;
        ISListActivity selector = Robolectric.buildActivity(ISListActivity.class, toSelector).setup().get();
        // The selector starts the system picker for a result, answered below.
        Intent toSystem = shadowOf(selector).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        for (int i = 0; i < count; i++) {
            File photo = new File(suggest.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // Each photo is one pixel wider than the last, so no two files are alike.
                Bitmap.createBitmap(64 + i, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(photo));
            // The first item creates the ClipData with the PNG type and later ones are added to
            // it, as a multi-selection returns them; with a count of 0 the clip stays null.
            if (clip == null) {
                clip = new ClipData("photos", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The picker's answer goes to the selector, whose own result then goes to the feedback
        // screen.
        shadowOf(selector).receiveResult(toSystem, Activity.RESULT_OK, picked);
        shadowOf(suggest).receiveResult(toSelector, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    private JsonObject sent() throws InterruptedException {
        // Polled because submission waits on the uploads and then on the server.
        waitUntil("the thanks", () -> "提交成功，感谢您的反馈".equals(toast()));
        assertTrue(suggest.isFinishing());
        // Only the first stored suggestion is read, so each test sends just one.
        return server.state.getAsJsonArray("suggestions").get(0).getAsJsonObject();
    }

    @Test
    public void sendsTheTypeTextContactAndAPhoto() throws Exception {
        open();
        click(suggest.getWindow().getDecorView(), R.id.suggestType);
        PopupWindow types = suggest.suggestTypePopup;
        assertTrue(types.isShowing());
        LinearLayout items = types.getContentView().findViewById(R.id.suggestTypes);
        assertEquals(3, items.getChildCount());
        // Picks the second type in the popup, which closes on the pick.
        click(items.getChildAt(1), R.id.type);
        assertFalse(types.isShowing());
        assertEquals("设备问题", text(suggest.getWindow().getDecorView(), R.id.typeTips));

        type(suggest.getWindow().getDecorView(), R.id.suggestContent, "设备偶尔离线");
        type(suggest.getWindow().getDecorView(), R.id.contact, "13800000001");
        pickPhotos(1);
        assertEquals(1, ((LinearLayout) suggest.findViewById(R.id.images)).getChildCount());
        confirm(suggest.getWindow().getDecorView(), R.id.submit);

        JsonObject suggestion = sent();
        // The type at index 1 is sent as cateId 2.
        assertEquals(2, suggestion.get("cateId").getAsInt());
        assertEquals("设备偶尔离线", suggestion.get("suggestion").getAsString());
        assertEquals("13800000001", suggestion.get("contact").getAsString());
        // extra is a JSON string that carries the login info.
        assertTrue(suggestion.get("extra").getAsString().contains("\"loginInfo\""));
        JsonObject image = server.state.getAsJsonArray("images").get(0).getAsJsonObject();
        // Each upload is tagged as a suggestion image and its id fills imageId1; unused slots are
        // left out rather than sent empty.
        assertEquals("suggestion", image.get("type").getAsString());
        assertEquals(image.get("id"), suggestion.get("imageId1"));
        assertFalse(suggestion.has("imageId2"));
    }

    @Test
    public void sendsAtMostFourPhotos() throws Exception {
        open();
        type(suggest.getWindow().getDecorView(), R.id.suggestContent, "照片");
        // Five are picked but only four are kept, both as paths and as thumbnails.
        pickPhotos(5);
        assertEquals(4, suggest.selectedImagePaths.size());
        assertEquals(4, ((LinearLayout) suggest.findViewById(R.id.images)).getChildCount());
        confirm(suggest.getWindow().getDecorView(), R.id.submit);

        JsonObject suggestion = sent();
        assertEquals(4, server.state.getAsJsonArray("images").size());
        for (int i = 1; i <= 4; i++) {
            assertTrue(suggestion.has("imageId" + i));
        }
        // With no type picked, the first one, id 1, is sent.
        assertEquals(1, suggestion.get("cateId").getAsInt());
    }

    @Test
    public void anEmptyTextIsRefusedAndARefusedSendingKeepsTheScreen() throws Exception {
        open();
        click(suggest.getWindow().getDecorView(), R.id.addImage);
        // With storage not granted the add button asks for permission, and the test answers each
        // permission with a denial.
        ShadowActivity.PermissionsRequest request = shadowOf(suggest).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        suggest.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Runs pending work so the toast posted for the denial is shown.
        idle();
        assertEquals("请先获取读写权限", toast());
        confirm(suggest.getWindow().getDecorView(), R.id.submit);
        assertEquals("问题或意见不能为空", toast());

        // Dropping the first type on the server leaves the screen sending a type the server no
        // longer knows.
        server.state.getAsJsonArray("suggestionTypes").remove(0);
        type(suggest.getWindow().getDecorView(), R.id.suggestContent, "无类型");
        confirm(suggest.getWindow().getDecorView(), R.id.submit);
        waitUntil("the refusal", () -> "反馈类型不存在".equals(toast()));
        assertFalse(suggest.isFinishing());
        // The submit button's checked state is reset after the refusal, and nothing was stored.
        assertFalse(((com.selvanix.yzl.view.AnConfirmButton) suggest.findViewById(R.id.submit)).checked);
        assertFalse(server.state.has("suggestions"));
    }
}
