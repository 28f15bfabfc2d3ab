// Stand-in for the app's backend: the articles the app reads by code (settings and texts kept on
// the server, e.g. whether the ad agreement may be skipped, the Wi-Fi tutorials, the FAQ), from the
// articles of the state.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ContentApi {
    private ContentApi() {
    }

    static void install(StandIn s) {
        s.route("GET", "/api/mobile/v1/common/article/info", r -> article(s, r.param("code")));
        s.route("POST", "/api/mobile/v1/common/article/info", r -> article(s, r.param("code")));
    }

    /** The article; "{cdn}" in its content names this server's image host. */
    private static JsonObject article(StandIn s, String code) {
        for (JsonElement element : StandIn.array(s.state, "articles")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                JsonObject article = element.getAsJsonObject().deepCopy();
                article.addProperty("content", article.get("content").getAsString().replace("{cdn}", s.url()));
                return article;
            }
        }
        throw new StandIn.Fail(1000, "文章不存在");
    }
}
