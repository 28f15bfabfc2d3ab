package core.wifi.connect.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvanix.yzlconnect.view.OnSendPWToDeviceListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Hands the home network's name and password to the speaker once the phone has joined its access
 * point: one line of JSON {"ssid", "password"} over TCP, answered by one line {"result": 0} on
 * success. The tree names no address for the speaker, so it comes from the setting yzl.speaker
 * (host:port). The listener gets the speaker's result, or -1 when it cannot be reached or does not
 * answer. Run it off the main thread.
 */
public final class SendPasswordTask implements Runnable {
    public final String ssid;
    public final String password;
    public final OnSendPWToDeviceListener listener;

    public SendPasswordTask(String ssid, String password, OnSendPWToDeviceListener listener) {
        this.ssid = ssid;
        this.password = password;
        this.listener = listener;
    }

    @Override
    public final void run() {
        int result = -1;
        String[] address = System.getProperty("yzl.speaker", "").split(":");
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(address[0], Integer.parseInt(address[1])), 5000);
            socket.setSoTimeout(10000);
            JsonObject message = new JsonObject();
            message.addProperty("ssid", ssid);
            message.addProperty("password", password);
            OutputStream out = socket.getOutputStream();
            out.write((message + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            String answer = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (answer != null) {
                result = JsonParser.parseString(answer).getAsJsonObject().get("result").getAsInt();
            }
        } catch (Exception e) {
            // No setting, no speaker at the address, or no answer: the result stays -1.
        }
        listener.complete(result);
    }
}
