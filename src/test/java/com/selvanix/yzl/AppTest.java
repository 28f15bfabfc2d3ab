package com.selvanix.yzl;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.ActivityStack;
import app.util.WxApiHolder;
import com.selvanix.yzl.manager.AudioTemplateManager;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.manager.ScoreInfoManager;
import com.selvanix.yzl.manager.WxUserInfoManager;
import com.selvanix.yzl.network.SocketManager;

/**
 * Robolectric keeps static fields from one test to the next, where a real start would begin in a
 * new process: after each test the app's process-wide caches are emptied as a new process has them,
 * and its WebSocket connection is closed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void endProcess() throws Exception {
        clear(EventBus.class, "defaultInstance");
        clear(LoginManager.class, "userInfo");
        clear(DeviceInfoManager.class, "deviceInfo");
        clear(ScoreInfoManager.class, "scoreInfo");
        clear(AudioTemplateManager.class, "audioTemplates");
        clear(WxUserInfoManager.class, "wxUserInfo");
        clear(WxApiHolder.class, "wxApi");
        ActivityStack.instance = null;
        clear(SocketManager.class, "messageListener");
        clear(SocketManager.class, "socketListener");
        Field client = SocketManager.class.getDeclaredField("socketClient");
        client.setAccessible(true);
        if (client.get(null) != null) {
            ((WebSocketClient) client.get(null)).close();
            client.set(null, null);
        }
    }

    private static void clear(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
