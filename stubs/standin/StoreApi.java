// Stand-in for the app's backend: what the Me tab reads when it opens (the count of the store's
// unread announcements).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StoreApi {
    private StoreApi() {
    }

    static void install(StandIn s) {
        s.route("POST", "/org/announcement/relate/getOwnCount", r -> {
            int orgId = s.user(r).get("orgId").getAsInt();
            int count = 0;
            for (JsonElement element : StandIn.array(s.state, "announcements")) {
                JsonObject announcement = element.getAsJsonObject();
                if (announcement.get("orgId").getAsInt() == orgId && announcement.get("isRead").getAsInt() == 0) {
                    count++;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", count);
            return result;
        });
    }
}
