// Stand-in for the store's speaker in pairing mode (a device): it listens on this machine where the
// phone reaches the speaker once it has joined the speaker's access point, takes the home network's
// name and password, answers success and reports itself online to the backend stand-in.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The speaker is the seed's "speaker" {no, pairing}: a bell of the state. One connection carries one
 * line of JSON {ssid, password}; a speaker in pairing mode keeps it as the speaker's "wifi", sets its
 * bell's onlineStatus to 1 and answers {"result": 0}; out of pairing mode it closes without an
 * answer. The system property yzl.speaker (host:port) points the app at it.
 */
public final class SpeakerStandIn {
    private final StandIn http;
    private final ServerSocket listener;

    private SpeakerStandIn(StandIn http) throws IOException {
        this.http = http;
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "speaker stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    static SpeakerStandIn start(StandIn http) throws IOException {
        return new SpeakerStandIn(http);
    }

    public String address() {
        return "127.0.0.1:" + listener.getLocalPort();
    }

    private void serve() {
        while (true) {
            try (Socket phone = listener.accept()) {
                String line = new BufferedReader(new InputStreamReader(phone.getInputStream(), StandardCharsets.UTF_8)).readLine();
                synchronized (http) {
                    JsonObject speaker = http.state.getAsJsonObject("speaker");
                    if (line == null || !speaker.get("pairing").getAsBoolean()) {
                        continue;
                    }
                    speaker.add("wifi", JsonParser.parseString(line).getAsJsonObject());
                    AccountApi.bell(http, speaker.get("no").getAsString()).addProperty("onlineStatus", 1);
                }
                OutputStream out = phone.getOutputStream();
                out.write("{\"result\":0}\n".getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException | RuntimeException e) {
                // A connection that broke off or sent no JSON: the speaker waits for the next one.
            }
        }
    }
}
