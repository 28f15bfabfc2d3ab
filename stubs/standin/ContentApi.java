// Stand-in for the app's backend: the articles the app reads by code (settings and texts kept on
// the server, e.g. whether the ad agreement may be skipped), from the articles of the state.
package standin;

import com.google.gson.JsonElement;

final class ContentApi {
    private ContentApi() {
    }

    static void install(StandIn s) {
        s.route("GET", "/api/mobile/v1/common/article/info", r -> {
            for (JsonElement element : StandIn.array(s.state, "articles")) {
                if (element.getAsJsonObject().get("code").getAsString().equals(r.param("code"))) {
                    return element;
                }
            }
            throw new StandIn.Fail(1000, "文章不存在");
        });
    }
}
