/*
 * Drives the store info screen, reached from the Me tab, through each of its edits against the
 * test server, and checks both the screen and the server's stored record afterwards. Each test
 * calls open first, which sets the info and screen fields that the helpers and assertions then
 * read. Text edits go through edit, which waits for the dialog to close before reading the success
 * toast. Region, phone, location and licence changes walk their own dialogs or started activities,
 * and their results are fed back by hand through Robolectric shadows. Tests that need a store
 * without some data remove keys from store(101) before open, so the screen loads the reduced
 * record.
 */
package com.selvanix.yzl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.LoginActivity;
import com.selvanix.yzl.activity.MapLocationActivity;
import com.selvanix.yzl.activity.StoreInfoActivity;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.view.AnScrollViewPager;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.ui.adapter.ViewPagerAdapter;
import app.ui.dialog.AddressPickerDialog;
import app.ui.dialog.ChangePasswordDialog;
import app.ui.dialog.ChangeStoreAddressDialog;
import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.StoreInfoDialog;

/** The store's record and the account's password, edited from the store info screen. */
public class StoreInfoTest extends MeTabTest {

    /**
     * The store info activity started from the Me tab; set by open and null before it.
     */
    private StoreInfoActivity info;
    private View screen;

    /**
     * Must run before edit or any lookup on screen, since both depend on the fields it sets.
     */
    private void open() throws Exception {
        openMe();
        click(me.requireView(), R.id.userInfoLayout);
        info = follow(main);
        // The decor view holds the whole window, so every row and dialog trigger can be found from
        // this one root.
        screen = info.getWindow().getDecorView();
    }

    /** Opens a row's edit dialog, types the value and saves it. */
    private void edit(int row, int field, String value) throws InterruptedException {
        click(screen, row);
        Dialog dialog = shown(Dialog.class);
        type(dialog.getWindow().getDecorView(), field, value);
        confirm(dialog.getWindow().getDecorView(), R.id.confirm);
        // Saving is asynchronous and the dialog only closes after the server answers, so the toast
        // is read only once it has gone.
        waitUntil("the save", () -> !dialog.isShowing());
        assertEquals("修改成功", toast());
    }

    /**
     * Returns the entry a wheel currently shows by indexing its displayed values with its current
     * value, which holds only while the picker's range starts at zero.
     */
    private static String wheel(View root, int id) {
        NumberPicker picker = root.findViewById(id);
        return picker.getDisplayedValues()[picker.getValue()];
    }

    /** Turns a wheel of the picker to the entry, as a fling does. */
    private static void turn(View root, int id, String entry) {
        NumberPicker picker = root.findViewById(id);
        // indexOf gives -1 when the entry is not on the wheel, so the entry must be one of its
        // displayed values.
        int index = Arrays.asList(picker.getDisplayedValues()).indexOf(entry);
        // The private setValueInternal is called with its notify flag set, so the picker's
        // value-change listener runs and the lower wheels reload; the public setValue does not
        // fire that listener.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void editsTheNameContactAddressAndRegion() throws Exception {
        open();
        // The values the test server holds for store 101 before any edit.
        assertEquals("13800000001", text(screen, R.id.account));
        assertEquals("S101", text(screen, R.id.storeCode));
        assertEquals("北京市北京市东城区", text(screen, R.id.storeAddress));
        edit(R.id.storeNameChange, R.id.storeName, "新名字便利店");
        edit(R.id.storeContactChange, R.id.contactName, "李四");
        edit(R.id.storeAddressDetailChange, R.id.addressDetail, "新路8号");
        // The screen refreshes after the last save, so the test waits for its detail field before
        // reading the other fields.
        waitUntil("the saved record", () -> "新路8号".equals(text(screen, R.id.storeAddressDetail)));
        assertEquals("新名字便利店", text(screen, R.id.storeName));
        assertEquals("李四", text(screen, R.id.contactName));
        // The new name also reaches the Me tab behind this screen.
        assertEquals("新名字便利店", text(me.requireView(), R.id.storeName));

        click(screen, R.id.storeAddressChange);
        ChangeStoreAddressDialog address = shown(ChangeStoreAddressDialog.class);
        // Tapping the region row inside the address dialog opens the wheel picker.
        click(address.contentView, R.id.layout);
        View picker = shown(AddressPickerDialog.class).getWindow().getDecorView();
        // The wheels start on the store's saved region, but only once the region data has loaded.
        waitUntil("the store's region on the wheels", () -> "东城区".equals(wheel(picker, R.id.picker3)));
        turn(picker, R.id.picker1, "上海市");
        // Turning the province reloads the city and district wheels for the new province before
        // the pick is confirmed.
        waitUntil("the districts of the province", () -> "黄浦区".equals(wheel(picker, R.id.picker3)));
        click(picker, R.id.confirm);
        // Confirming the picker only fills the address dialog; nothing is saved until the dialog's
        // own confirm.
        assertEquals("上海市上海市黄浦区", address.addressView.getText().toString());
        confirm(address.contentView, R.id.confirm);
        waitUntil("the new region", () -> "上海市上海市黄浦区".equals(text(screen, R.id.storeAddress)));
        // The server keeps the region as a numeric id, checked here for the district picked.
        assertEquals(310101, store(101).get("addressRegionId").getAsInt());
    }

    @Test
    public void theEditDialogsRefuseEmptyFields() throws Exception {
        // Without province, city and region ids the store has no region, so the region dialog has
        // nothing to confirm.
        store(101).remove("addressProvinceId");
        store(101).remove("addressCityId");
        store(101).remove("addressRegionId");
        open();
        // Each pair is the row that opens a dialog and the field to clear in it; 0 marks the
        // region dialog, which has no text field and is confirmed as it opens.
        int[][] rows = {{R.id.storeNameChange, R.id.storeName}, {R.id.storeContactChange, R.id.contactName},
                {R.id.storeAddressDetailChange, R.id.addressDetail}, {R.id.storeAddressChange, 0}};
        // The expected refusal toasts, in the same order as rows.
        String[] refusals = {"门店名称不能为空", "联系姓名不能为空", "详细地址不能为空", "请先选择门店地区"};
        for (int i = 0; i < rows.length; i++) {
            click(screen, rows[i][0]);
            Dialog dialog = shown(Dialog.class);
            if (rows[i][1] != 0) {
                type(dialog.getWindow().getDecorView(), rows[i][1], "");
            }
            confirm(dialog.getWindow().getDecorView(), R.id.confirm);
            assertEquals(refusals[i], toast());
            // A refused dialog stays open, so it is dismissed here before the next row opens its
            // own.
            assertTrue(dialog.isShowing());
            dialog.dismiss();
        }
        // No refused save reached the server, since the name is still the one it started with.
        assertEquals("示例便利店", store(101).get("name").getAsString());
    }

    @Test
    public void changesThePhoneWithACodeToTheOldNumberThenOneToTheNew() throws Exception {
        open();
        click(screen, R.id.phoneChange);
        StoreInfoDialog dialog = shown(StoreInfoDialog.class);
        // The dialog's steps are plain views in its adapter: the old phone first, the new phone
        // second.
        List<View> pages = ((ViewPagerAdapter) dialog.viewPager.getAdapter()).views;
        View old = pages.get(0);
        View next = pages.get(1);
        assertEquals("13800000001", text(old, R.id.originalPhone));
        click(old, R.id.smsCodeLayout);
        // server.smsCodes maps each phone to the code sent to it, and the test waits for that
        // request before reading the code.
        waitUntil("the old phone's code", () -> server.smsCodes.containsKey("13800000001"));
        type(old, R.id.code, server.smsCodes.get("13800000001"));
        confirm(old, R.id.confirm);
        // Confirming the first step moves the pager to the second page straight away, with no wait
        // for the server.
        assertEquals(1, dialog.viewPager.getCurrentItem());

        type(next, R.id.newPhone, "13900000002");
        click(next, R.id.smsCodeLayout);
        waitUntil("the new phone's code", () -> server.smsCodes.containsKey("13900000002"));
        type(next, R.id.code, server.smsCodes.get("13900000002"));
        confirm(next, R.id.confirm);
        // Success shows as the screen's phone field updating, by which time the dialog has closed.
        waitUntil("the new phone", () -> "13900000002".equals(text(screen, R.id.phone)));
        assertFalse(dialog.isShowing());
    }

    /** Its pager wraps the page shown, also once the pages before it are let go. */
    @Test
    public void thePhonePagerTakesTheHeightOfThePageItShows() throws Exception {
        open();
        click(screen, R.id.phoneChange);
        AnScrollViewPager pager = shown(StoreInfoDialog.class).viewPager;
        // Three plain views whose minimum heights differ, so the measured height shows which page
        // the pager used.
        List<View> pages = new ArrayList<>();
        for (int height : new int[] {10, 20, 30}) {
            View page = new View(info);
            page.setMinimumHeight(height);
            pages.add(page);
        }
        pager.setAdapter(new ViewPagerAdapter(pages));
        // Moves to page 1, then page 2, measuring after each move as a layout pass would, with a
        // fixed width of 100 and an unbounded height so the pager chooses its own.
        for (int page = 1; page <= 2; page++) {
            pager.setCurrentItem(page, false);
            pager.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        // 30 is the minimum height of page 2, the page shown last.
        assertEquals(30, pager.getMeasuredHeight());
    }

    @Test
    public void thePhoneStepsCheckTheirFieldsAndAWrongOldCodeIsRefused() throws Exception {
        open();
        click(screen, R.id.phoneChange);
        StoreInfoDialog dialog = shown(StoreInfoDialog.class);
        List<View> pages = ((ViewPagerAdapter) dialog.viewPager.getAdapter()).views;
        View old = pages.get(0);
        View next = pages.get(1);
        // An empty code is refused locally before anything is sent.
        confirm(old, R.id.confirm);
        assertEquals("验证码不能为空", toast());
        // A code the server never issued: the first step accepts it and moves on, and the server
        // refuses it only with the final request.
        type(old, R.id.code, "000000");
        confirm(old, R.id.confirm);

        // Each row is the new phone, the code and the expected toast: an empty phone, a ten-digit
        // phone, then a full phone with no code.
        String[][] steps = {{"", "", "新手机号码不能为空"}, {"1390000000", "", "新手机号码长度错误"}, {"13900000002", "", "验证码不能为空"}};
        for (String[] step : steps) {
            type(next, R.id.newPhone, step[0]);
            type(next, R.id.code, step[1]);
            confirm(next, R.id.confirm);
            assertEquals(step[2], toast());
        }
        click(next, R.id.smsCodeLayout);
        waitUntil("the new phone's code", () -> server.smsCodes.containsKey("13900000002"));
        type(next, R.id.code, server.smsCodes.get("13900000002"));
        confirm(next, R.id.confirm);
        // The new phone's code is right but the old one is wrong, so the server refuses the whole
        // change and the dialog stays open.
        waitForToast("原手机号验证码错误");
        assertTrue(dialog.isShowing());
        // The store's phone, kept in addressContact, is unchanged.
        assertEquals("13800000001", store(101).get("addressContact").getAsString());
    }

    @Test
    public void aStoreWithoutAPhoneIsGivenOneWithItsCodeAlone() throws Exception {
        // Without addressContact the store has no phone to verify, so the dialog builds only the
        // new-phone page.
        store(101).remove("addressContact");
        open();
        click(screen, R.id.phoneChange);
        StoreInfoDialog dialog = shown(StoreInfoDialog.class);
        List<View> pages = ((ViewPagerAdapter) dialog.viewPager.getAdapter()).views;
        assertEquals(1, pages.size());
        type(pages.get(0), R.id.newPhone, "13900000002");
        click(pages.get(0), R.id.smsCodeLayout);
        waitUntil("the code", () -> server.smsCodes.containsKey("13900000002"));
        type(pages.get(0), R.id.code, server.smsCodes.get("13900000002"));
        confirm(pages.get(0), R.id.confirm);
        waitUntil("the phone", () -> "13900000002".equals(text(screen, R.id.phone)));
    }

    @Test
    public void setsTheLocationPickedOnTheMap() throws Exception {
        store(101).remove("lat");
        store(101).remove("lng");
        open();
        assertEquals("无定位", text(screen, R.id.storeLocation));
        click(screen, R.id.storeLocationChange);
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        // The map screen is built from the intent the info screen started for a result, so its
        // reply can be routed back below.
        MapLocationActivity map = Robolectric.buildActivity(MapLocationActivity.class, request.intent).setup().get();
        WebView page = map.findViewById(R.id.webView);
        assertEquals("file:///android_asset/map_get_location.html", shadowOf(page).getLastLoadedUrl());
        // The page ships in the app's assets, with the calls the activity makes and the bridge it reports to.
        String html;
        try (InputStream in = map.getAssets().open("map_get_location.html")) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String part : new String[] {"function setCoord(", "function setKey(", "function loadMap(", "injectedObject.selectedLocation("}) {
            assertTrue(part, html.contains(part));
        }
        // Robolectric loads no page, so the page-finished callback is fired by hand; the activity
        // answers by calling loadMap on the page.
        shadowOf(page).getWebViewClient().onPageFinished(page, map.locationPageUrl);
        assertEquals("javascript:loadMap()", shadowOf(page).getLastLoadedUrl());

        // The page hands the place picked on the map to its bridge.
        ((MapLocationActivity.LocationBridge) shadowOf(page).getJavascriptInterface("injectedObject")).selectedLocation(
                "{\"module\":\"locationPicker\",\"latlng\":{\"lat\":39.92,\"lng\":116.44},\"poiaddress\":\"\",\"poiname\":\"示例广场\",\"cityname\":\"\"}");
        // Confirming returns the picked coordinates as the map screen's result and finishes it.
        click(map.getWindow().getDecorView(), R.id.confirm);
        assertTrue(map.isFinishing());
        // The result is handed back with the original request, as the activity system would do.
        shadowOf(info).receiveResult(request.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        waitUntil("the location", () -> "已定位".equals(text(screen, R.id.storeLocation)));
        // The server stores the coordinates exactly as the map reported them.
        assertEquals("39.92", store(101).get("lat").getAsString());
        assertEquals("116.44", store(101).get("lng").getAsString());
    }

    @Test
    public void uploadsTheLicencePhotoCompressed() throws Exception {
        open();
        // Granted up front so the image selector opens without a permission request.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen, R.id.businessImageChange);
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        // The result comes back under the screen's own image request code.
        assertEquals(info.requestCodeImage, request.requestCode);
        ISListActivity selector = Robolectric.buildActivity(ISListActivity.class, request.intent).setup().get();
        // The selector in turn asks the system for content, which the test answers with a file.
        ShadowActivity.IntentForResult system = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, system.intent.getAction());

        File photo = new File(info.getCacheDir(), "licence.png");
        // A blank 2400 by 1600 PNG; ImageIO.write returns false when no writer handles the format.
        assertTrue(ImageIO.write(new BufferedImage(2400, 1600, BufferedImage.TYPE_INT_RGB), "png", photo));
        shadowOf(selector).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The selector's result is passed to the info screen together with the request it came
        // from.
        shadowOf(info).receiveResult(request.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        waitForToast("照片已上传");

        // Compressed before the upload: halved to fit 1920 pixels, as a JPEG.
        JsonObject image = server.state.getAsJsonArray("images").get(0).getAsJsonObject();
        assertEquals("jpeg", image.get("format").getAsString());
        // 2400 is over 1920 and halved to 1200, so the 1600 height becomes 800.
        assertEquals(1200, image.get("width").getAsInt());
        // The store now points at the uploaded image's id.
        assertEquals(image.get("id"), store(101).get("businessLicenseImgId"));
        // The device info cache reloads the store afterwards, so its licence image is awaited
        // rather than read at once.
        waitUntil("the store's licence", () -> DeviceInfoManager.INSTANCE.getDeviceInfo().getStore().getBusinessLicenseImg() != null);
    }

    @Test
    public void changesThePasswordAfterItsChecksAndLogsOut() throws Exception {
        open();
        click(screen, R.id.changePassword);
        ChangePasswordDialog dialog = shown(ChangePasswordDialog.class);
        // Each row is the new password, the confirmation and the expected refusal: empty, five
        // characters, no confirmation, then a mismatch.
        String[][] steps = {{"", "", "新密码不能为空"}, {"12345", "", "请设置至少6位密码"}, {"654321", "", "确认密码不能为空"},
                {"654321", "654320", "两次输入密码不一致"}};
        for (String[] step : steps) {
            type(dialog.contentView, R.id.newPassword, step[0]);
            type(dialog.contentView, R.id.confirmPassword, step[1]);
            confirm(dialog.contentView, R.id.confirm);
            assertEquals(step[2], toast());
        }
        // None of the refused attempts changed the password on the server.
        assertEquals("123456", server.account("store01").get("password").getAsString());

        // The new password field still holds 654321 from the last step, so only the confirmation
        // is retyped.
        type(dialog.contentView, R.id.confirmPassword, "654321");
        confirm(dialog.contentView, R.id.confirm);
        waitForToast("修改成功");
        assertEquals("654321", server.account("store01").get("password").getAsString());
        // A password change ends the session and opens the login screen.
        assertFalse(LoginManager.INSTANCE.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void asksToCloseTheAccount() throws Exception {
        open();
        click(screen, R.id.cancelAccount);
        ConfirmActionDialog dialog = shown(ConfirmActionDialog.class);
        // Confirming sends the request, and the dialog closes once the server accepts it.
        confirm(dialog.getWindow().getDecorView(), R.id.confirm);
        waitForToast("申请注销成功，如需取消注销申请请联系客服");
        assertFalse(dialog.isShowing());
    }
}
