// Stand-in for the app's WebSocket server (the session that pushes visit notices): Java-WebSocket's
// server on this machine; it checks the auth sign against the HTTP stand-in's sessions.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Messages are JSON objects named by cmd: AUTH {bellNo, sign} opens a session for a speaker of the
 * sign's account, HEARTBEAT {bellNo} keeps it, RNOTICE / UNNOTICE {bellNo, type} subscribe to and
 * unsubscribe the account from a speaker's notices (kept in the state's noticeSubscriptions, so they
 * outlast a connection); each is answered {cmd, bellNo, error, message} (error 0 or as jobs.md 2.3).
 * {@link #notice} pushes a notice {cmd: NOTICE, type, bellNo, message, error: 0} to the open
 * sessions of the accounts subscribed to it.
 */
public final class SocketStandIn extends WebSocketServer {

    /** A connection's session: the account and speaker it authenticated for. */
    private static final class Session {
        String account;
        String bellNo;
    }

    private final StandIn http;
    private final CountDownLatch started = new CountDownLatch(1);
    /** Every message the app sent since the last reset, in order. */
    public final List<JsonObject> received = new CopyOnWriteArrayList<>();

    private SocketStandIn(StandIn http) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.http = http;
        setReuseAddr(true);
    }

    /** Starts the server on a free port (its threads are daemons, as the HTTP stand-in's are). */
    static SocketStandIn start(StandIn http) {
        SocketStandIn[] server = new SocketStandIn[1];
        Thread starter = new Thread(() -> {
            server[0] = new SocketStandIn(http);
            server[0].start();
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
            if (!server[0].started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("the WebSocket stand-in did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return server[0];
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort();
    }

    /** Forgets what the app sent and ends every connection, as a new server would. */
    void reset() {
        received.clear();
        for (WebSocket connection : getConnections()) {
            connection.close();
        }
    }

    /** Ends every connection (as a network drop would); the app's next message opens a new one. */
    public void drop() {
        for (WebSocket connection : getConnections()) {
            connection.closeConnection(1006, "dropped");
        }
    }

    /** Pushes a notice of a type (visit) for a speaker to the sessions subscribed to it; returns how many. */
    public int notice(String bellNo, String type, String message) {
        JsonObject notice = answer("NOTICE", bellNo, 0, message);
        notice.addProperty("type", type);
        int sent = 0;
        for (WebSocket connection : getConnections()) {
            Session session = connection.getAttachment();
            boolean subscribed;
            synchronized (http) {
                subscribed = session != null && subscription(session.account, bellNo, type) != null;
            }
            if (subscribed && bellNo.equals(session.bellNo) && connection.isOpen()) {
                connection.send(notice.toString());
                sent++;
            }
        }
        return sent;
    }

    /** The number of open sessions authenticated for a speaker. */
    public int sessions(String bellNo) {
        int count = 0;
        for (WebSocket connection : getConnections()) {
            Session session = connection.getAttachment();
            if (session != null && bellNo.equals(session.bellNo) && connection.isOpen()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket connection, int code, String reason, boolean remote) {
    }

    @Override
    public void onMessage(WebSocket connection, String text) {
        JsonObject message;
        try {
            message = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            connection.send(answer("", null, 1000, "参数错误").toString());
            return;
        }
        received.add(message);
        String cmd = AccountApi.str(message, "cmd");
        String bellNo = AccountApi.str(message, "bellNo");
        JsonObject answer;
        synchronized (http) {
            answer = handle(connection, cmd, bellNo, message);
        }
        connection.send(answer.toString());
    }

    private JsonObject handle(WebSocket connection, String cmd, String bellNo, JsonObject message) {
        Session session = connection.getAttachment();
        if ("AUTH".equals(cmd)) {
            String name = http.sessions.get(AccountApi.str(message, "sign"));
            JsonObject account = name == null ? null : http.account(name);
            if (account == null) {
                connection.setAttachment(null);
                return answer(cmd, bellNo, 1001, "登录已过期，请重新登录");
            }
            JsonObject bell = AccountApi.bell(http, bellNo);
            if (bell == null || !bell.has("orgId") || bell.get("orgId").getAsInt() != account.get("orgId").getAsInt()) {
                connection.setAttachment(null);
                return answer(cmd, bellNo, 1000, "设备不属于当前门店");
            }
            session = new Session();
            session.account = name;
            session.bellNo = bellNo;
            connection.setAttachment(session);
            return answer(cmd, bellNo, 0, "ok");
        }
        if (session == null || !session.bellNo.equals(bellNo)) {
            return answer(cmd, bellNo, 1001, "未鉴权");
        }
        switch (cmd) {
            case "HEARTBEAT":
                return answer(cmd, bellNo, 0, "ok");
            case "RNOTICE":
            case "UNNOTICE": {
                String type = AccountApi.str(message, "type");
                JsonObject subscription = subscription(session.account, bellNo, type);
                if (cmd.equals("RNOTICE") && subscription == null) {
                    subscription = new JsonObject();
                    subscription.addProperty("account", session.account);
                    subscription.addProperty("bellNo", bellNo);
                    subscription.addProperty("type", type);
                    StandIn.array(http.state, "noticeSubscriptions").add(subscription);
                } else if (cmd.equals("UNNOTICE") && subscription != null) {
                    StandIn.array(http.state, "noticeSubscriptions").remove(subscription);
                }
                JsonObject answer = answer(cmd, bellNo, 0, "ok");
                answer.addProperty("type", type);
                return answer;
            }
            default:
                return answer(cmd, bellNo, 1000, "未知指令");
        }
    }

    private JsonObject subscription(String account, String bellNo, String type) {
        for (JsonElement element : StandIn.array(http.state, "noticeSubscriptions")) {
            JsonObject subscription = element.getAsJsonObject();
            if (AccountApi.str(subscription, "account").equals(account) && AccountApi.str(subscription, "bellNo").equals(bellNo)
                    && AccountApi.str(subscription, "type").equals(type)) {
                return subscription;
            }
        }
        return null;
    }

    private static JsonObject answer(String cmd, String bellNo, int error, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("cmd", cmd);
        if (bellNo != null) {
            answer.addProperty("bellNo", bellNo);
        }
        answer.addProperty("error", error);
        answer.addProperty("message", message);
        return answer;
    }

    @Override
    public void onError(WebSocket connection, Exception e) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
