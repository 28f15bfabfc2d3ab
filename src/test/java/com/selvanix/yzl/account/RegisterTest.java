package com.selvanix.yzl.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.selvanix.yzl.JobTest;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.BarcodeScannerActivity;
import com.selvanix.yzl.activity.LoginActivity;
import com.selvanix.yzl.activity.MainActivity;
import com.selvanix.yzl.activity.RegisterActivity;
import com.selvanix.yzl.activity.StoreActivity;
import com.selvanix.yzl.entity.AnPair;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.model.RegisterViewModel;
import com.selvanix.yzl.view.AnTabbarView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.listeners.BarcodeScannerResultListener;

/** Register a store with its speaker, from the login screen or as a store its owner adds. */
public class RegisterTest extends JobTest {

    /** What the view model has learnt so far (the location's region, the device check). */
    private static Object learnt(RegisterActivity register, String field) {
        // A renamed field becomes an unchecked AssertionError. This matters because the
        // BooleanSupplier lambdas passed to waitUntil cannot throw checked reflection exceptions.
        try {
            Field f = RegisterViewModel.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(register.viewModel);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitForTheDeviceCheck(RegisterActivity register) throws InterruptedException {
        // Waits until the check result's first value equals TRUE. A refused number never reaches
        // that state, so the refusal case waits on its toast instead.
        waitUntil("the device check", () -> Boolean.TRUE.equals(((AnPair) learnt(register, "deviceStatus")).getFirst()));
    }

    /**
     * Moving focus from the device field to the phone field is what starts the check of a typed
     * number. idle then runs the focus callbacks.
     */
    private static void leaveTheDeviceField(View root) {
        root.findViewById(R.id.deviceNo).requestFocus();
        root.findViewById(R.id.phone).requestFocus();
        idle();
    }

    private static void enterTheSmsCode(View root, String phone) throws InterruptedException {
        click(root, R.id.smsCodeLayout);
        waitUntil("the SMS code", () -> server.smsCodes.containsKey(phone));
        type(root, R.id.verificationCode, server.smsCodes.get(phone));
    }

    private RegisterActivity openFromTheLoginScreen() throws Exception {
        LoginActivity login = (LoginActivity) startApp();
        click(login.passwordView, R.id.register);
        allow(login);
        return follow(login);
    }

    @Test
    public void registersAStoreWithAScannedSpeakerWhereTheOwnerStands() throws Exception {
        RegisterActivity register = openFromTheLoginScreen();
        View root = register.getWindow().getDecorView();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.49);
        // The simulated GPS fix reaches the screen's location listener. Its region lookup answers
        // asynchronously, so the test waits for the view model to hold the region.
        shadowOf(register.getSystemService(LocationManager.class)).simulateLocation(here);
        waitUntil("the region of the location", () -> learnt(register, "latlngAreaInfoEntity") != null);

        click(root, R.id.scan);
        // The scan button asks for the camera through PermissionX. allow answers that request,
        // after which the scanner is started for a result.
        allow(register);
        ShadowActivity.IntentForResult scan = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(BarcodeScannerActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // The scanner is built from the recorded intent and fed a decoded QR result directly, so
        // no camera frame is needed. Its result is then delivered to the register screen under the
        // recorded request.
        BarcodeScannerActivity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, scan.intent).setup().get();
        new BarcodeScannerResultListener(scanner).handleResult(new Result("B10000002", null, null, BarcodeFormat.QR_CODE));
        shadowOf(register).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitForTheDeviceCheck(register);

        type(root, R.id.phone, "13900000009");
        enterTheSmsCode(root, "13900000009");
        confirm(root, R.id.submit);
        waitUntil("the main screen", () -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        // The new account is looked up by its phone. Its orgId must match both the logged-in user
        // and the id of the last store added.
        int orgId = server.account("13900000009").get("orgId").getAsInt();
        assertEquals(orgId, LoginManager.INSTANCE.getUser().getOrgId());
        JsonArray stores = server.state.getAsJsonArray("stores");
        JsonObject store = stores.get(stores.size() - 1).getAsJsonObject();
        assertEquals(orgId, store.get("id").getAsInt());
        // The region id and address text must come from the location lookup made for the simulated
        // position.
        assertEquals(310101, store.get("addressRegionId").getAsInt());
        assertEquals("上海市上海市黄浦区", store.get("addressDetail").getAsString());
        assertEquals(orgId, server.state.getAsJsonArray("bells").get(1).getAsJsonObject().get("orgId").getAsInt());
    }

    @Test
    public void addsAStoreToItsOwnersList() throws Exception {
        // Counted before the run, so the org id appended by the add can be found at this index
        // afterwards.
        int storesBefore = server.account("13800000001").getAsJsonArray("orgIds").size();
        logIn("store01", "123456");
        MainActivity main = (MainActivity) startApp();
        ((AnTabbarView) main.findViewById(R.id.tabbarView)).getButtons().get(3).performClick();
        click(main.getWindow().getDecorView(), R.id.changeStore);
        StoreActivity stores = follow(main);
        click(stores.getWindow().getDecorView(), R.id.addStore);
        // Kept so that the register screen's result can be handed back to the store list, which
        // then shows the success toast.
        ShadowActivity.IntentForResult add = shadowOf(stores).getNextStartedActivityForResult();
        RegisterActivity register = follow(stores);
        View root = register.getWindow().getDecorView();
        // Opened for a logged-in owner, the form comes filled in with the owner's phone.
        assertEquals("13800000001", ((TextView) root.findViewById(R.id.phone)).getText().toString());

        type(root, R.id.deviceNo, "B10000002");
        leaveTheDeviceField(root);
        waitForTheDeviceCheck(register);
        enterTheSmsCode(root, "13800000001");
        confirm(root, R.id.submit);
        waitUntil("the new store", register::isFinishing);
        shadowOf(stores).receiveResult(add.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertEquals("新增门店成功", toast());

        JsonArray orgIds = server.account("13800000001").getAsJsonArray("orgIds");
        assertEquals(storesBefore + 1, orgIds.size());
        // The new org id sits at the old size, and the app must have switched the user to it.
        int orgId = orgIds.get(storesBefore).getAsInt();
        assertEquals(orgId, LoginManager.INSTANCE.getUser().getOrgId());
        // Device info for the new store loads asynchronously after the switch, so the test waits
        // until it names the new org before reading its bell.
        waitUntil("the new store's info", () -> DeviceInfoManager.INSTANCE.getDeviceInfo() != null
                && DeviceInfoManager.INSTANCE.getDeviceInfo().getStore().getOrgId() == orgId);
        assertEquals("B10000002", DeviceInfoManager.INSTANCE.getDeviceInfo().getOpenBellInfo().getBellNo());
    }

    @Test
    public void checksTheFormBeforeRegistering() throws Exception {
        RegisterActivity register = openFromTheLoginScreen();
        View root = register.getWindow().getDecorView();
        // With every field empty, the first message is about the device number, before the phone
        // or the code.
        confirm(root, R.id.submit);
        assertEquals("设备号不能为空", toast());

        type(root, R.id.deviceNo, "B10000001");
        leaveTheDeviceField(root);
        waitUntil("the refusal", () -> "该设备已被绑定".equals(toast()));
        ShadowToast.reset();
        confirm(root, R.id.submit);
        assertEquals("该设备已被绑定", toast());

        type(root, R.id.deviceNo, "B10000002");
        leaveTheDeviceField(root);
        waitForTheDeviceCheck(register);
        confirm(root, R.id.submit);
        assertEquals("手机号不能为空", toast());
        type(root, R.id.phone, "13900000009");
        confirm(root, R.id.submit);
        assertEquals("验证码不能为空", toast());
        assertEquals(1, server.state.getAsJsonArray("accounts").size());
    }
}
