// Stand-in for the app's image host (cdn.example: customer-service QR codes, tutorial covers, FAQ
// pictures, help videos): each name of the state's cdnImages is served at /image/<name> as a small
// PNG drawn from the name, each of its cdnVideos at /video/<name> as a short WAV (the player plays
// sound only).
package standin;

import com.google.gson.JsonElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

final class CdnApi {
    private CdnApi() {
    }

    /** Routes for the images and videos of the seed (routes are fixed when the stand-in starts). */
    static void install(StandIn s) {
        for (JsonElement name : StandIn.array(s.state, "cdnImages")) {
            String path = "/image/" + name.getAsString();
            s.route("GET", path, r -> {
                for (JsonElement current : StandIn.array(s.state, "cdnImages")) {
                    if (current.getAsString().equals(name.getAsString())) {
                        return png(name.getAsString());
                    }
                }
                throw new StandIn.Fail(1000, "图片不存在");
            });
        }
        for (JsonElement name : StandIn.array(s.state, "cdnVideos")) {
            s.route("GET", "/video/" + name.getAsString(), r -> {
                if (!StandIn.array(s.state, "cdnVideos").contains(name)) {
                    throw new StandIn.Fail(1000, "视频不存在");
                }
                return new StandIn.Raw("audio/wav", DeviceApi.chime());
            });
        }
    }

    /** A 96-pixel square of 8x8 black and white cells, the pattern taken from the name. */
    private static StandIn.Raw png(String name) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.BLACK);
        long bits = name.hashCode() * 0x9E3779B97F4A7C15L;
        for (int cell = 0; cell < 64; cell++) {
            if ((bits >>> cell & 1) != 0) {
                g.fillRect(8 + cell % 8 * 10, 8 + cell / 8 * 10, 10, 10);
            }
        }
        g.dispose();
        return StandIn.png(image);
    }
}
