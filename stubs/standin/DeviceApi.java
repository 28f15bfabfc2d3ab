// Stand-in for the app's backend: the Device tab's speaker (its online status, the ding-dong prompts
// and their sound files, the timed announcements) and the commands the app sends to a speaker.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DeviceApi {
    private DeviceApi() {
    }

    /** What one device command does to its speaker's record (a `bells` entry, which /bell/info shows). */
    interface Command {
        void apply(StandIn s, JsonObject bell, JsonObject args);
    }

    /**
     * The device commands a speaker knows, by name (the first item of each cmdList pair). To add one:
     * {@code COMMANDS.put("NAME", (s, bell, args) -> ...)}, changing the bell's record from args and
     * throwing StandIn.Fail to refuse it.
     */
    static final Map<String, Command> COMMANDS = new LinkedHashMap<>();

    static {
        COMMANDS.put("PLAY_STATUS_SET", (s, bell, a) -> bell.add("switchStatus", arg(a, "playStatus")));
        COMMANDS.put("OUT_PLAY_SWITCH_STATUS_SET", (s, bell, a) -> bell.add("outPlaySwitchStatus", arg(a, "outPlaySwitchStatus")));
        COMMANDS.put("VOLUME_LEVEL_SET", (s, bell, a) -> bell.add("volumeLevel", arg(a, "volumeLevel")));
        COMMANDS.put("PLAY_INTERVAL_SET", (s, bell, a) -> bell.add("interval", arg(a, "interval")));
        COMMANDS.put("PROMPT_CODE_SET_BY_CODE", (s, bell, a) -> {
            String code = arg(a, "code").getAsString();
            JsonObject prompt = code.isEmpty() ? new JsonObject() : prompt(s, code);
            if (prompt == null) {
                throw new StandIn.Fail(1000, "提示音不存在");
            }
            bell.addProperty("promptCode", code);
            bell.addProperty("promptContent", AccountApi.str(prompt, "content"));
        });
        COMMANDS.put("AUDIO_SET", (s, bell, a) -> {
            bell.add("audioContent", arg(a, "content"));
            bell.add("customAudioTemplateId", arg(a, "templateId"));
            bell.add("storageId", AudioApi.storageOf(s, bell, a));
        });
        COMMANDS.put("OUT_PLAY_AUDIO_SET", (s, bell, a) -> {
            bell.add("outPlayAudioContent", arg(a, "content"));
            bell.add("outAudioTemplateId", arg(a, "templateId"));
        });
        COMMANDS.put("PAYMENT_BROADCAST", (s, bell, a) -> {
            JsonObject payment = new JsonObject();
            payment.add("payType", arg(a, "payType"));
            payment.add("amount", arg(a, "amount"));
            StandIn.array(bell, "payments").add(payment);
        });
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
            JsonArray list = new JsonArray();
            for (JsonElement element : StandIn.array(s.state, "prompts")) {
                JsonObject prompt = element.getAsJsonObject().deepCopy();
                prompt.addProperty("url", s.url() + PROMPT_FILE + "?code=" + prompt.get("code").getAsString());
                list.add(prompt);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        s.route("GET", PROMPT_FILE, r -> {
            if (prompt(s, r.param("code")) == null) {
                throw new StandIn.Fail(1000, "提示音不存在");
            }
            return new StandIn.Raw("audio/wav", chime());
        });
        s.route("POST", "/api/mobile/v1/bell/machine/operate/setting", r -> {
            JsonObject account = s.user(r);
            JsonArray cmdList = r.json("cmdList").getAsJsonArray();
            JsonObject serials = new JsonObject();
            for (JsonElement no : r.json("bellNoList").getAsJsonArray()) {
                JsonObject bell = AccountApi.bell(s, no.getAsString());
                if (bell == null || bell.get("orgId").getAsInt() != account.get("orgId").getAsInt()) {
                    throw new StandIn.Fail(1000, "设备不存在");
                }
                serials.addProperty(no.getAsString(), operate(s, bell, cmdList));
            }
            return serials;
        });
        s.route("GET", "/api/mobile/v1/bell/machine/operate/getOperateStatus", r -> {
            s.user(r);
            for (JsonElement element : StandIn.array(s.state, "operations")) {
                JsonObject operation = element.getAsJsonObject();
                if (operation.get("serial").getAsString().equals(r.param("serial"))) {
                    operation.addProperty("polls", operation.get("polls").getAsInt() + 1);
                    carryOut(s, operation);
                    JsonObject status = new JsonObject();
                    status.add("status", operation.get("status"));
                    return status;
                }
            }
            throw new StandIn.Fail(1000, "操作不存在");
        });
        s.route("GET", "/api/mobile/v1/audio/bell/timer/getList", r -> {
            int orgId = s.user(r).get("orgId").getAsInt();
            List<JsonObject> timers = s.ofStore("audioTimers", orgId);
            timers.sort(Comparator.comparingInt(t -> t.get("daySeconds").getAsInt()));
            return StandIn.page(timers, r.intParam("page", 1), Math.max(1, r.intParam("pageSize", 20)));
        });
    }

    /** Where the stand-in serves a prompt's sound (query code), the url the prompt list gives. */
    static final String PROMPT_FILE = "/storage/prompt.wav";

    /**
     * Sends a cmdList ([[name, args], ...]) to a speaker and returns the operation's serial, which
     * getOperateStatus answers. A command the speaker does not know, or whose arguments it refuses,
     * refuses the whole list; a speaker that is online carries it out at once, one that is offline
     * when it is next polled while online (status 1 until then, 2 when done).
     */
    static String operate(StandIn s, JsonObject bell, JsonArray cmdList) {
        JsonObject trial = bell.deepCopy();
        for (JsonElement element : cmdList) {
            JsonArray cmd = element.getAsJsonArray();
            Command command = COMMANDS.get(cmd.get(0).getAsString());
            if (command == null) {
                throw new StandIn.Fail(1000, "不支持的指令");
            }
            command.apply(s, trial, cmd.get(1).getAsJsonObject());
        }
        JsonObject operation = new JsonObject();
        operation.addProperty("serial", String.valueOf(s.nextId()));
        operation.add("bellNo", bell.get("no"));
        operation.add("cmdList", cmdList);
        operation.addProperty("status", 1);
        operation.addProperty("polls", 0);
        StandIn.array(s.state, "operations").add(operation);
        carryOut(s, operation);
        return operation.get("serial").getAsString();
    }

    private static void carryOut(StandIn s, JsonObject operation) {
        JsonObject bell = AccountApi.bell(s, operation.get("bellNo").getAsString());
        if (operation.get("status").getAsInt() == 2 || bell == null
                || !bell.has("onlineStatus") || bell.get("onlineStatus").getAsInt() != 1) {
            return;
        }
        for (JsonElement element : operation.getAsJsonArray("cmdList")) {
            JsonArray cmd = element.getAsJsonArray();
            COMMANDS.get(cmd.get(0).getAsString()).apply(s, bell, cmd.get(1).getAsJsonObject());
        }
        operation.addProperty("status", 2);
    }

    private static JsonElement arg(JsonObject args, String name) {
        JsonElement value = args.get(name);
        if (value == null || value.isJsonNull()) {
            throw new StandIn.Fail(1000, "参数错误");
        }
        return value;
    }

    private static JsonObject prompt(StandIn s, String code) {
        for (JsonElement element : StandIn.array(s.state, "prompts")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A quarter-second two-tone chime, as a WAV file. */
    static byte[] chime() {
        byte[] samples = new byte[8000 / 4];
        for (int i = 0; i < samples.length; i++) {
            double hz = i < samples.length / 2 ? 880 : 660;
            samples[i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / 8000));
        }
        return StandIn.wav(samples);
    }
}
