// Stand-in for the app's backend: the main screen's record of the store and its speaker
// (/bell/info, the DeviceInfoBean every screen reads), built from the session's current store.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MainApi {
    private MainApi() {
    }

    static void install(StandIn s) {
        s.route("GET", "/api/mobile/v1/bell/info", r -> deviceInfo(s, s.user(r)));
    }

    /**
     * The account's current store (stores[].id == orgId) and the speaker bound to it (bells[].orgId),
     * with what that speaker last reported (bellReports[no]); no speaker leaves info and openBellInfo out.
     */
    static JsonObject deviceInfo(StandIn s, JsonObject account) {
        int orgId = account.get("orgId").getAsInt();
        JsonObject store = find(s, "stores", "id", orgId);
        if (store == null) {
            throw new StandIn.Fail(1000, "门店不存在");
        }
        JsonObject result = new JsonObject();
        result.add("store", store(s, store));
        JsonObject bell = find(s, "bells", "orgId", orgId);
        if (bell != null) {
            result.add("info", bell.deepCopy());
            result.add("openBellInfo", openBellInfo(s, bell));
        }
        return result;
    }

    private static JsonObject store(StandIn s, JsonObject record) {
        JsonObject store = record.deepCopy();
        store.add("orgId", record.get("id"));
        store.add("id", record.get("storeId"));
        StringBuilder region = new StringBuilder();
        for (String key : new String[]{"addressProvinceId", "addressCityId", "addressRegionId"}) {
            JsonObject named = record.has(key) ? find(s, "regions", "id", record.get(key).getAsInt()) : null;
            if (named != null) {
                region.append(named.get("name").getAsString());
            }
        }
        if (region.length() > 0) {
            store.addProperty("addressRegion", region.toString());
        }
        return store;
    }

    private static JsonObject openBellInfo(StandIn s, JsonObject bell) {
        String no = bell.get("no").getAsString();
        JsonObject open = new JsonObject();
        JsonObject report = s.state.has("bellReports") ? s.state.getAsJsonObject("bellReports").getAsJsonObject(no) : null;
        if (report != null) {
            open = report.deepCopy();
        }
        open.addProperty("bellNo", no);
        open.addProperty("onlineStatus", bell.has("onlineStatus") ? bell.get("onlineStatus").getAsInt() : 0);
        copy(bell, "volumeLevel", open, "volumeLevel");
        copy(bell, "interval", open, "interval");
        copy(bell, "switchStatus", open, "playStatus");
        return open;
    }

    private static void copy(JsonObject from, String name, JsonObject to, String as) {
        if (from.has(name)) {
            to.add(as, from.get(name));
        }
    }

    /** The first object of the state's array whose integer field equals the value. */
    static JsonObject find(StandIn s, String array, String field, int value) {
        for (JsonElement element : StandIn.array(s.state, array)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && item.get(field).getAsInt() == value) {
                return item;
            }
        }
        return null;
    }
}
