// Stand-in for the app's backend: the Ad tab (the store's joining of the ad programme, a flag kept
// per store in orgFlags; the adverts on offer, with the small audio files it serves for them; the store's
// ad setting in storeAdverts, which the speaker plays).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


final class AdApi {
    private AdApi() {
    }

    static void install(StandIn s) {
        s.route("POST", "/api/mobile/v1/org/flag/checkFlag", r -> {
            s.user(r);
            JsonObject answer = new JsonObject();
            answer.addProperty("result", flag(s, r.intParam("orgId", 0), r.param("type")) != null ? 1 : 0);
            return answer;
        });
        s.route("POST", "/api/mobile/v1/org/flag/command", r -> {
            s.user(r);
            for (JsonElement element : r.json("cmdList").getAsJsonArray()) {
                JsonArray cmd = element.getAsJsonArray();
                JsonObject flag = cmd.get(1).getAsJsonObject();
                if (!"add".equals(cmd.get(0).getAsString()) || !flag.has("orgId") || flag.get("orgId").isJsonNull()) {
                    throw new StandIn.Fail(1000, "参数错误");
                }
                if (flag(s, flag.get("orgId").getAsInt(), AccountApi.str(flag, "type")) == null) {
                    StandIn.array(s.state, "orgFlags").add(flag);
                }
            }
            return new JsonObject();
        });
        s.route("GET", "/api/mobile/v1/org/store/advert/paster/info", r -> {
            JsonObject info = setting(s, s.user(r)).deepCopy();
            JsonObject answer = new JsonObject();
            answer.add("info", info);
            return answer;
        });
        s.route("POST", "/api/mobile/v1/org/store/advert/paster/editStatus", r -> {
            setting(s, s.user(r)).addProperty("status", status(r));
            return new JsonObject();
        });
        s.route("GET", "/api/mobile/v1/org/store/advert/paster/getAdvertList", r -> {
            JsonObject setting = setting(s, s.user(r));
            JsonArray list = new JsonArray();
            for (JsonElement element : StandIn.array(s.state, "adverts")) {
                JsonObject advert = element.getAsJsonObject().deepCopy();
                advert.addProperty("url", advert.has("audioFile") ? s.url() + "/advert/audio?file=" + AccountApi.str(advert, "audioFile") : "");
                list.add(advert);
            }
            JsonObject answer = new JsonObject();
            answer.add("advertCode", setting.get("advertCode"));
            answer.add("list", list);
            return answer;
        });
        s.route("POST", "/api/mobile/v1/org/store/advert/paster/save", r -> {
            JsonObject account = s.user(r);
            String codes = r.param("advertCode");
            for (String code : codes == null ? new String[0] : codes.split(",")) {
                if (advert(s, code) == null) {
                    throw new StandIn.Fail(1000, "广告不存在");
                }
            }
            JsonObject setting = setting(s, account);
            setting.addProperty("status", status(r));
            setting.addProperty("advertCode", codes == null ? "" : codes);
            // The speaker plays what its store's setting names.
            JsonObject bell = MainApi.find(s, "bells", "orgId", account.get("orgId").getAsInt());
            if (bell != null) {
                bell.addProperty("pasterListCode", setting.get("advertCode").getAsString());
            }
            return new JsonObject();
        });
        s.route("GET", "/advert/audio", r -> {
            for (JsonElement element : StandIn.array(s.state, "adverts")) {
                JsonObject advert = element.getAsJsonObject();
                if (advert.has("audioFile") && advert.get("audioFile").getAsString().equals(r.param("file"))) {
                    // Whichever advert matches, the file served is only a generated 440 Hz tone
                    // lasting the advert's seconds (one second when unset), not a recording of the
                    // advert.
                    return new StandIn.Raw("audio/wav", tone(advert.has("seconds") ? advert.get("seconds").getAsInt() : 1));
                }
            }
            throw new StandIn.Fail(1000, "文件不存在");
        });
    }

    private static JsonObject flag(StandIn s, int orgId, String type) {
        for (JsonElement element : StandIn.array(s.state, "orgFlags")) {
            JsonObject flag = element.getAsJsonObject();
            if (flag.get("orgId").getAsInt() == orgId && flag.get("type").getAsString().equals(type)) {
                return flag;
            }
        }
        return null;
    }

    private static JsonObject advert(StandIn s, String code) {
        for (JsonElement element : StandIn.array(s.state, "adverts")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The ad setting of the account's current store, made (ads off, no choice) on first use. */
    private static JsonObject setting(StandIn s, JsonObject account) {
        int orgId = account.get("orgId").getAsInt();
        JsonObject setting = MainApi.find(s, "storeAdverts", "orgId", orgId);
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("orgId", orgId);
            setting.addProperty("status", 0);
            setting.addProperty("advertCode", "");
            StandIn.array(s.state, "storeAdverts").add(setting);
        }
        return setting;
    }

    private static int status(StandIn.Request r) {
        int status = r.intParam("status", -1);
        if (status != 0 && status != 1) {
            throw new StandIn.Fail(1000, "参数错误");
        }
        return status;
    }

    /** A WAV file of a 440 Hz tone lasting the advert's seconds. */
    static byte[] tone(int seconds) {
        byte[] samples = new byte[8000 * seconds];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (byte) (128 + (int) (60 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return StandIn.wav(samples);
    }
}
