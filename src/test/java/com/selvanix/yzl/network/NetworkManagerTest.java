/*
 * Starts a local HTTP server that records each request's Authorization header, then sends requests
 * through the OkHttp client behind the app's Retrofit instance so that its interceptors run. One
 * test saves a user with a sign and exempts a path; the other sends with no user saved.
 */
package com.selvanix.yzl.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selvanix.yzl.AppTest;
import com.selvanix.yzl.entity.UserInfo;
import com.selvanix.yzl.manager.LoginManager;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The app's HTTP client sends the login's sign as Authorization, except to the exempt paths. */
public class NetworkManagerTest extends AppTest {

    private HttpServer server;
    /**
     * Volatile because the server's handler thread writes it and the test thread reads it.
     */
    private volatile String authorization;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free loopback port, and a backlog of 0 keeps the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            // A length of -1 sends a response with no body, enough for the call to finish.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String sentAuthorization(String path) throws Exception {
        // Cleared first so a value from an earlier call is never read back.
        authorization = null;
        OkHttpClient client = (OkHttpClient) NetworkManager.INSTANCE.getRetrofit().callFactory();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        // The call is synchronous and the handler records the header before replying, so it is set
        // by the time execute returns.
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        return authorization;
    }

    @Test
    public void theSignGoesWithEveryRequestButTheExemptOnes() throws Exception {
        UserInfo user = new UserInfo();
        user.setUserSign("sign-1");
        LoginManager.INSTANCE.saveUser(user);
        // Exempts the captcha login path from the header, registered under a key.
        NetworkManager.INSTANCE.addHeaderPreventInterceptorUrls("captchaLogin", "/user/captchaLogin");

        assertEquals("sign-1", sentAuthorization("/api/mobile/v1/bell/info"));
        assertNull(sentAuthorization("/user/captchaLogin"));
    }

    @Test
    public void noLoginNoHeader() throws Exception {
        assertNull(sentAuthorization("/api/mobile/v1/bell/info"));
    }
}
