// Stand-in for the app's backend: what the Device tab reads when it opens and on each minute (the
// speaker's online status, the list of ding-dong prompts).
package standin;

import com.google.gson.JsonObject;

final class DeviceApi {
    private DeviceApi() {
    }

    static void install(StandIn s) {
        s.route("GET", "/api/mobile/v1/bell/onlineStatus", r -> {
            s.user(r);
            JsonObject bell = AccountApi.bell(s, r.param("no"));
            if (bell == null) {
                throw new StandIn.Fail(1000, "设备不存在");
            }
            JsonObject status = new JsonObject();
            status.addProperty("onlineStatus", bell.has("onlineStatus") ? bell.get("onlineStatus").getAsInt() : 0);
            return status;
        });
        s.route("GET", "/api/mobile/v1/audio/bell/storage/getPromptList", r -> {
            s.user(r);
            JsonObject result = new JsonObject();
            result.add("list", StandIn.array(s.state, "prompts"));
            return result;
        });
    }
}
