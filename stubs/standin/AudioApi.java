// Stand-in for the app's backend: a store's audio library (its default texts and the timed texts of
// audioTimers), the voice templates and their avatars, and voice synthesis.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class AudioApi {
    private AudioApi() {
    }

    /** Where the stand-in serves a template's avatar (query id) and a synthesised voice (query templateId, content). */
    static final String AVATAR_FILE = "/storage/avatar.svg";
    static final String VOICE_FILE = "/storage/voice.wav";

    static void install(StandIn s) {
        s.route("POST", "/api/mobile/v1/audio/bell/collect/getStoreAudioCollectList", r -> {
            int orgId = s.user(r).get("orgId").getAsInt();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject collect : s.ofStore("audioCollects", orgId)) {
                JsonObject item = collect.deepCopy();
                item.add("name", template(s, collect.get("templateId").getAsInt()).get("name"));
                mine.add(item);
            }
            return StandIn.page(mine, r.intParam("page", 1), Math.max(1, r.intParam("pageSize", 20)));
        });
        s.route("POST", "/api/mobile/v1/audio/bell/collect/command", r -> delete(s, r, "audioCollects"));
        s.route("POST", "/api/mobile/v1/audio/bell/timer/command", r -> delete(s, r, "audioTimers"));
        s.route("POST", "/api/mobile/v1/audio/bell/template/getAudioTemplateArrayList", r -> {
            s.user(r);
            JsonArray list = new JsonArray();
            for (JsonElement element : StandIn.array(s.state, "audioTemplates")) {
                JsonObject template = element.getAsJsonObject().deepCopy();
                template.addProperty("avatar", s.url() + AVATAR_FILE + "?id=" + template.get("id").getAsInt());
                template.remove("color");
                list.add(template);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        s.route("GET", AVATAR_FILE, r -> {
            String color = AccountApi.str(template(s, r.intParam("id", 0)), "color");
            // Each avatar is drawn on the fly as a 48-pixel circle filled with the template's
            // stored colour, rather than served as a stored picture.
            String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"48\" height=\"48\" viewBox=\"0 0 48 48\">"
                    + "<circle cx=\"24\" cy=\"24\" r=\"24\" fill=\"" + color + "\"/></svg>";
            return new StandIn.Raw("image/svg+xml", svg.getBytes(StandardCharsets.UTF_8));
        });
        s.route("POST", "/audio/bell/storage/synthesis", r -> {
            s.user(r);
            JsonObject info = voice(s, r, 0);
            info.remove("id");
            JsonObject result = new JsonObject();
            result.add("info", info);
            return result;
        });
        s.route("GET", VOICE_FILE, r -> {
            voice(s, r, 0);
            // Content and templateId are only checked here. Every voice is served as the same
            // quarter-second chime, whereas synthesis proper gives the text spoken in the
            // template's voice.
            return new StandIn.Raw("audio/wav", DeviceApi.chime());
        });
        s.route("POST", "/api/mobile/v1/audio/bell/storage/synthesisToList", r -> {
            JsonObject account = s.user(r);
            int orgId = account.get("orgId").getAsInt();
            JsonObject result = new JsonObject();
            if ("COLLECT_LIST".equals(r.param("operate"))) {
                JsonObject storage = voice(s, r, s.nextId());
                JsonObject collect = new JsonObject();
                collect.addProperty("id", s.nextId());
                collect.addProperty("orgId", orgId);
                collect.add("storageId", storage.get("id"));
                collect.add("content", storage.get("content"));
                collect.add("templateId", storage.get("templateId"));
                StandIn.array(s.state, "audioCollects").add(collect);
                play(s, orgId, storage);
                result.addProperty("collectId", collect.get("id").getAsString());
                result.add("info", storage);
            } else if ("TIMER_LIST".equals(r.param("operate"))) {
                JsonObject timer = new JsonObject();
                timer.addProperty("id", s.nextId());
                timer.addProperty("orgId", orgId);
                setTimer(s, r, timer);
                StandIn.array(s.state, "audioTimers").add(timer);
                result.add("info", timer.get("storage"));
            } else {
                throw new StandIn.Fail(1000, "参数错误");
            }
            return result;
        });
        s.route("POST", "/api/mobile/v1/audio/bell/collect/updateAudioCollect", r -> {
            int orgId = s.user(r).get("orgId").getAsInt();
            JsonObject collect = owned(s, "audioCollects", orgId, r.intParam("collectId", 0));
            JsonObject storage = voice(s, r, s.nextId());
            collect.add("storageId", storage.get("id"));
            collect.add("content", storage.get("content"));
            collect.add("templateId", storage.get("templateId"));
            MainApi.find(s, "stores", "id", orgId).addProperty("timerSwitch", 0);
            JsonObject result = new JsonObject();
            result.addProperty("commandNo", play(s, orgId, storage));
            result.add("storage", storage);
            return result;
        });
        s.route("POST", "/api/mobile/v1/audio/bell/timer/updateAudioTimer", r -> {
            int orgId = s.user(r).get("orgId").getAsInt();
            setTimer(s, r, owned(s, "audioTimers", orgId, r.intParam("timerId", 0)));
            return new JsonObject();
        });
    }

    /**
     * AUDIO_SET names a text and a template, not a stored voice: the speaker's storageId is the
     * store's default text that has both, if any.
     */
    static JsonElement storageOf(StandIn s, JsonObject bell, JsonObject args) {
        for (JsonElement element : StandIn.array(s.state, "audioCollects")) {
            JsonObject collect = element.getAsJsonObject();
            if (collect.get("orgId").equals(bell.get("orgId")) && collect.get("content").equals(args.get("content"))
                    && collect.get("templateId").equals(args.get("templateId"))) {
                return collect.get("storageId");
            }
        }
        return JsonNull.INSTANCE;
    }

    /** [["delete",[id, ...]]] on the session store's items of a list. */
    private static Object delete(StandIn s, StandIn.Request r, String list) {
        int orgId = s.user(r).get("orgId").getAsInt();
        for (JsonElement element : r.json("cmdList").getAsJsonArray()) {
            JsonArray cmd = element.getAsJsonArray();
            if (!"delete".equals(cmd.get(0).getAsString())) {
                throw new StandIn.Fail(1000, "不支持的指令");
            }
            for (JsonElement id : cmd.get(1).getAsJsonArray()) {
                StandIn.array(s.state, list).remove(owned(s, list, orgId, id.getAsInt()));
            }
        }
        return new JsonObject();
    }

    private static JsonObject owned(StandIn s, String list, int orgId, int id) {
        for (JsonElement element : StandIn.array(s.state, list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("id").getAsInt() == id && item.get("orgId").getAsInt() == orgId) {
                return item;
            }
        }
        throw new StandIn.Fail(1000, "音频不存在");
    }

    private static JsonObject template(StandIn s, int id) {
        JsonObject template = MainApi.find(s, "audioTemplates", "id", id);
        if (template == null) {
            throw new StandIn.Fail(1000, "音色不存在");
        }
        return template;
    }

    /** The voice of a request's content and templateId, as a stored voice with that id. */
    private static JsonObject voice(StandIn s, StandIn.Request r, int id) {
        String content = r.param("content");
        int templateId = r.intParam("templateId", 0);
        template(s, templateId);
        if (content == null || content.isEmpty()) {
            throw new StandIn.Fail(1000, "音频内容不能为空");
        }
        JsonObject voice = new JsonObject();
        voice.addProperty("id", id);
        voice.addProperty("content", content);
        voice.addProperty("templateId", templateId);
        voice.addProperty("url", s.url() + VOICE_FILE + "?templateId=" + templateId
                + "&content=" + URLEncoder.encode(content, StandardCharsets.UTF_8));
        return voice;
    }

    /** A timed text's voice and start; a start that another of the store's timed texts has is refused. */
    private static void setTimer(StandIn s, StandIn.Request r, JsonObject timer) {
        int hour = r.intParam("hour", -1);
        int minute = r.intParam("minute", -1);
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
            throw new StandIn.Fail(1000, "请设置开始时间");
        }
        for (JsonElement element : StandIn.array(s.state, "audioTimers")) {
            JsonObject other = element.getAsJsonObject();
            if (other != timer && other.get("orgId").equals(timer.get("orgId"))
                    && other.get("daySeconds").getAsInt() == hour * 3600 + minute * 60) {
                throw new StandIn.Fail(1000, "该时间已有定时音频");
            }
        }
        JsonObject storage = voice(s, r, s.nextId());
        JsonObject template = new JsonObject();
        template.add("id", storage.get("templateId"));
        template.add("name", template(s, storage.get("templateId").getAsInt()).get("name"));
        timer.addProperty("hour", hour);
        timer.addProperty("minute", minute);
        timer.addProperty("daySeconds", hour * 3600 + minute * 60);
        timer.add("storage", storage);
        timer.add("template", template);
    }

    /** Has the store's speaker play a stored voice, as the command endpoint does; the operation's serial. */
    private static String play(StandIn s, int orgId, JsonObject storage) {
        JsonObject bell = MainApi.find(s, "bells", "orgId", orgId);
        if (bell == null) {
            throw new StandIn.Fail(1000, "设备不存在");
        }
        JsonObject args = new JsonObject();
        args.add("content", storage.get("content"));
        args.add("templateId", storage.get("templateId"));
        JsonArray cmd = new JsonArray();
        cmd.add("AUDIO_SET");
        cmd.add(args);
        JsonArray cmdList = new JsonArray();
        cmdList.add(cmd);
        return DeviceApi.operate(s, bell, cmdList);
    }
}
