// Stand-in for the app's backend: what the Ad tab reads when it opens (whether the store has joined
// the ad programme, a flag kept per store in orgFlags).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AdApi {
    private AdApi() {
    }

    static void install(StandIn s) {
        s.route("POST", "/api/mobile/v1/org/flag/checkFlag", r -> {
            s.user(r);
            String type = r.param("type");
            int orgId = r.intParam("orgId", 0);
            int result = 0;
            for (JsonElement element : StandIn.array(s.state, "orgFlags")) {
                JsonObject flag = element.getAsJsonObject();
                if (flag.get("orgId").getAsInt() == orgId && flag.get("type").getAsString().equals(type)) {
                    result = 1;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("result", result);
            return answer;
        });
    }
}
