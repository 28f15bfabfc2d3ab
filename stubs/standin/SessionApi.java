// Stand-in for the app's backend: what the store info and main screens read on opening, the
// session's store and speaker (bell info); an unknown session answers 1001, as everywhere.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SessionApi {
    private SessionApi() {
    }

    static void install(StandIn s) {
        // The WebSocket is not served here: the connection the main screen opens for a store with a
        // speaker ends at this machine.
        System.setProperty("yzl.ws", s.url().replace("http:", "ws:"));
        s.route("GET", "/api/mobile/v1/bell/info", r -> bellInfo(s, s.user(r).get("orgId").getAsInt()));
    }

    /** The store of the session and the speaker bound to it (none: no openBellInfo). */
    static JsonObject bellInfo(StandIn s, int orgId) {
        JsonObject result = new JsonObject();
        for (JsonElement element : StandIn.array(s.state, "stores")) {
            if (element.getAsJsonObject().get("id").getAsInt() == orgId) {
                JsonObject store = element.getAsJsonObject().deepCopy();
                store.addProperty("orgId", orgId);
                StringBuilder region = new StringBuilder();
                for (String level : new String[]{"addressProvinceId", "addressCityId", "addressRegionId"}) {
                    for (JsonElement r : StandIn.array(s.state, "regions")) {
                        if (store.has(level) && r.getAsJsonObject().get("id").equals(store.get(level))) {
                            region.append(r.getAsJsonObject().get("name").getAsString());
                        }
                    }
                }
                store.addProperty("addressRegion", region.toString());
                result.add("store", store);
            }
        }
        for (JsonElement element : StandIn.array(s.state, "bells")) {
            JsonObject bell = element.getAsJsonObject();
            if (bell.has("orgId") && bell.get("orgId").getAsInt() == orgId) {
                JsonObject open = new JsonObject();
                open.add("bellNo", bell.get("no"));
                open.add("onlineStatus", bell.get("onlineStatus"));
                result.add("info", bell.deepCopy());
                result.add("openBellInfo", open);
            }
        }
        return result;
    }
}
