// Sign-in stand-in for WeChat's authorisation service (api.weixin.qq.com, which cannot be had
// here): the WeChat app on the phone hands an auth code to the app (authorize, called where the
// user approves), and the service exchanges a code it issued for a token and openid
// (/sns/oauth2/access_token) and gives the user's info for them (/sns/userinfo), in WeChat's own
// JSON, errors as {errcode, errmsg}. The users are wechatUsers; codes and tokens live in the state.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

public final class WeChatStandIn {
    private static final SecureRandom RANDOM = new SecureRandom();

    private WeChatStandIn() {
    }

    static void install(StandIn s) {
        s.route("GET", "/sns/oauth2/access_token", r -> {
            JsonObject codes = map(s, "wechatCodes");
            String code = r.param("code");
            if (isEmpty(r.param("appid")) || isEmpty(r.param("secret")) || !"authorization_code".equals(r.param("grant_type"))) {
                return error(40013, "invalid appid");
            }
            if (code == null || !codes.has(code)) {
                return error(40029, "invalid code");
            }
            String openid = codes.remove(code).getAsString();
            String token = token();
            map(s, "wechatTokens").addProperty(token, openid);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 7200);
            answer.addProperty("refresh_token", token());
            answer.addProperty("openid", openid);
            answer.addProperty("scope", "snsapi_userinfo");
            answer.add("unionid", user(s, openid).get("unionid"));
            return json(answer);
        });
        s.route("GET", "/sns/userinfo", r -> {
            JsonElement openid = map(s, "wechatTokens").get(String.valueOf(r.param("access_token")));
            if (openid == null || !openid.getAsString().equals(r.param("openid"))) {
                return error(40001, "invalid credential, access_token is invalid or not latest");
            }
            JsonObject answer = user(s, openid.getAsString()).deepCopy();
            answer.add("privilege", new JsonArray());
            return json(answer);
        });
    }

    /** The WeChat user approves the app's request: the auth code WeChat hands to the app. */
    public static String authorize(StandIn s, String openid) {
        synchronized (s) {
            user(s, openid);
            String code = token();
            map(s, "wechatCodes").addProperty(code, openid);
            return code;
        }
    }

    private static JsonObject user(StandIn s, String openid) {
        for (JsonElement element : StandIn.array(s.state, "wechatUsers")) {
            if (element.getAsJsonObject().get("openid").getAsString().equals(openid)) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("no WeChat user " + openid);
    }

    private static JsonObject map(StandIn s, String name) {
        if (!s.state.has(name)) {
            s.state.add(name, new JsonObject());
        }
        return s.state.getAsJsonObject(name);
    }

    private static String token() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static StandIn.Raw error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errcode", code);
        answer.addProperty("errmsg", message);
        return json(answer);
    }

    private static StandIn.Raw json(JsonObject answer) {
        return new StandIn.Raw("application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
