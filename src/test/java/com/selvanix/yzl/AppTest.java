package com.selvanix.yzl;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import androidx.core.content.FileProvider;
import app.util.ActivityStack;
import app.util.WxApiHolder;
import com.tencent.map.geolocation.TencentLocationManager;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.selvanix.yzl.manager.AudioTemplateManager;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.manager.ScoreInfoManager;
import com.selvanix.yzl.manager.WxUserInfoManager;
import com.selvanix.yzl.network.NetworkManager;
import com.selvanix.yzl.network.SocketManager;

/**
 * Robolectric keeps static fields from one test to the next, where a real start would begin in a
 * new process: after each test its requests are stopped, the app's process-wide caches are emptied
 * as a new process has them (again as the next test begins), and its WebSocket connection is closed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void endProcess() throws Exception {
        // This test's work is stopped before its caches are emptied: work still queued on the
        // schedulers (a delayed request of a screen left open), and the requests on OkHttp's threads,
        // whose header interceptor reads the login (LoginManager.getAuthorization), would run into
        // the next test and read this test's login back into LoginManager.
        Schedulers.shutdown();
        Schedulers.start();
        Dispatcher requests = ((OkHttpClient) NetworkManager.INSTANCE.getRetrofit().callFactory()).dispatcher();
        requests.cancelAll();
        requests.executorService().shutdown();
        assertTrue("requests still running", requests.executorService().awaitTermination(30, TimeUnit.SECONDS));
        emptyCaches();
        clear(SocketManager.class, "messageListener");
        clear(SocketManager.class, "socketListener");
        Field client = SocketManager.class.getDeclaredField("socketClient");
        client.setAccessible(true);
        if (client.get(null) != null) {
            ((WebSocketClient) client.get(null)).close();
            client.set(null, null);
        }
        ((List<?>) ReflectionHelpers.getStaticField(SocketManager.class, "pendingMessages")).clear();
    }

    /**
     * Emptied again as the next test begins: a thread of the test before that still ran (the
     * WebSocket's, which sends the login on opening) may have read its login back, while the storage
     * was still the earlier test's. By now the new Application has pointed the storage at its own.
     */
    @Before
    public void emptyCaches() throws Exception {
        clear(EventBus.class, "defaultInstance");
        clear(LoginManager.class, "userInfo");
        clear(DeviceInfoManager.class, "deviceInfo");
        clear(ScoreInfoManager.class, "scoreInfo");
        clear(AudioTemplateManager.class, "audioTemplates");
        clear(WxUserInfoManager.class, "wxUserInfo");
        clear(WxApiHolder.class, "wxApi");
        clear(TencentLocationManager.class, "instance");
        ActivityStack.instance = null;
        // libraries' own: PermissionX's request in progress, FileProvider's roots
        ReflectionHelpers.setStaticField(PermissionBuilder.class, "inRequestFlow", false);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    private static void clear(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
