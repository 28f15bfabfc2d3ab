// Stand-in for the app's backend: feedback (its types, and the suggestions sent, with the ids of
// their uploaded images), kept in the state's suggestionTypes and suggestions.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SuggestApi {
    private SuggestApi() {
    }

    static void install(StandIn s) {
        s.route("GET", "/api/mobile/v1/org/suggestion/cate/getList", r -> {
            s.user(r);
            JsonObject result = new JsonObject();
            result.add("list", StandIn.array(s.state, "suggestionTypes"));
            return result;
        });
        s.route("POST", "/api/mobile/v1/org/suggestion/command", r -> {
            JsonObject account = s.user(r);
            for (JsonElement command : r.json("cmdList").getAsJsonArray()) {
                JsonArray pair = command.getAsJsonArray();
                if (!"add".equals(pair.get(0).getAsString())) {
                    throw new StandIn.Fail(1000, "不支持的操作");
                }
                JsonObject suggestion = pair.get(1).getAsJsonObject().deepCopy();
                if (MainApi.find(s, "suggestionTypes", "id", suggestion.get("cateId").getAsInt()) == null) {
                    throw new StandIn.Fail(1000, "反馈类型不存在");
                }
                if (AccountApi.str(suggestion, "suggestion").isEmpty()) {
                    throw new StandIn.Fail(1000, "反馈内容不能为空");
                }
                for (int i = 1; i <= 4; i++) {
                    if (suggestion.has("imageId" + i) && MainApi.find(s, "images", "id", suggestion.get("imageId" + i).getAsInt()) == null) {
                        throw new StandIn.Fail(1000, "图片不存在");
                    }
                }
                suggestion.addProperty("id", s.nextId());
                suggestion.addProperty("orgId", account.get("orgId").getAsInt());
                suggestion.add("account", account.get("account"));
                StandIn.array(s.state, "suggestions").add(suggestion);
            }
            return new JsonObject();
        });
    }
}
