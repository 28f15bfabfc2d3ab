// Stand-in for the app's backend: the account endpoints (login by password and picture captcha,
// by SMS code, password reset, registration of a store with its speaker, regions).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

final class AccountApi {
    private AccountApi() {
    }

    static void install(StandIn s) {
        s.route("GET", "/user/login/captcha", r -> captchaImage(s.issueCaptcha(r.param("captchaKey"))));
        s.route("POST", "/message/sms/send", r -> {
            String mobile = r.param("mobile");
            if (mobile == null || mobile.length() != 11) {
                throw new StandIn.Fail(1000, "手机号格式错误");
            }
            s.issueSms(mobile);
            return new JsonObject();
        });
        s.route("POST", "/user/captchaLogin", r -> {
            s.checkCaptcha(r.param("captchaKey"), r.param("code"));
            JsonObject account = s.account(r.param("account"));
            if (account == null || !account.get("password").getAsString().equals(r.param("password"))) {
                throw new StandIn.Fail(1000, "账号或密码错误");
            }
            return userInfo(s, account);
        });
        s.route("POST", "/user/smsLogin", r -> {
            s.checkSms(r.param("account"), r.param("code"));
            JsonObject account = s.account(r.param("account"));
            if (account == null) {
                throw new StandIn.Fail(1009, "当前手机号暂未注册");
            }
            return userInfo(s, account);
        });
        s.route("POST", "/api/mobile/v1/user/saveBySms", r -> {
            s.checkSms(r.param("mobile"), r.param("code"));
            JsonObject account = s.account(r.param("mobile"));
            if (account == null) {
                throw new StandIn.Fail(1000, "该手机号未注册");
            }
            String password = r.param("password");
            if (password == null || password.length() < 6 || !password.equals(r.param("password2"))) {
                throw new StandIn.Fail(1000, "密码格式错误");
            }
            account.addProperty("password", password);
            return new JsonObject();
        });
        s.route("POST", "/bell/checkRegisterStatus", r -> {
            JsonObject bell = bell(s, r.param("no"));
            if (bell != null && bell.has("orgId") && bell.get("orgId").getAsInt() != 0) {
                throw new StandIn.Fail(1000, "该设备已被绑定");
            }
            return new JsonObject();
        });
        s.route("GET", "/api/mobile/v1/common/region/getAllIdByCoordinate", r -> nearestRegion(s,
                Double.parseDouble(r.param("lat")), Double.parseDouble(r.param("lng"))));
        s.route("POST", "/common/options", r -> options(s, r.param("type"), r.intParam("level", 1), r.intParam("parentId", 0)));
        s.route("POST", "/user/register/user", r -> register(s, r));
        s.route("POST", "/api/mobile/v1/user/tmpLogin", r -> {
            JsonObject account = s.account(r.param("account"));
            JsonElement pending = account == null ? null : account.remove("registerCode");
            if (pending == null || !pending.getAsString().equals(r.param("captchaKey") + ":" + r.param("code"))) {
                throw new StandIn.Fail(1000, "登录失败");
            }
            return userInfo(s, account);
        });
    }

    /** The app's UserInfo for a new session. */
    static JsonObject userInfo(StandIn s, JsonObject account) {
        JsonObject user = new JsonObject();
        user.add("id", account.get("id"));
        user.add("account", account.get("account"));
        user.add("mobile", account.get("mobile"));
        user.add("name", account.get("name"));
        JsonObject info = new JsonObject();
        info.add("employeeId", account.get("employeeId"));
        info.add("orgId", account.get("orgId"));
        info.addProperty("orgQty", StandIn.array(account, "orgIds").size());
        info.add("user", user);
        info.addProperty("userSign", s.newSession(account));
        return info;
    }

    static JsonObject bell(StandIn s, String no) {
        for (JsonElement element : StandIn.array(s.state, "bells")) {
            if (element.getAsJsonObject().get("no").getAsString().equals(no)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A new store with the speaker bound to it, owned by a new account, or by the phone's account
     * when it has one (a store added from the store list): the new store becomes its current one.
     */
    private static Object register(StandIn s, StandIn.Request r) {
        String mobile = r.param("mobile");
        JsonObject extend = r.json("_extend_").getAsJsonObject();
        s.checkSms(mobile, str(extend, "smsCode"));
        String no = str(extend, "bellNo");
        if (no.isEmpty()) {
            throw new StandIn.Fail(1000, "设备号不能为空");
        }
        JsonObject bell = bell(s, no);
        if (bell != null && bell.has("orgId") && bell.get("orgId").getAsInt() != 0) {
            throw new StandIn.Fail(1000, "该设备已被绑定");
        }
        int orgId = s.nextId();
        JsonObject store = new JsonObject();
        store.addProperty("id", orgId);
        store.addProperty("storeId", s.nextId());
        store.addProperty("code", "S" + orgId);
        store.addProperty("name", "");
        store.addProperty("addressContact", mobile);
        store.addProperty("addressDetail", str(extend, "orgAddressDetail"));
        String regionId = str(extend, "orgAddressRegionId");
        if (!regionId.isEmpty()) {
            store.addProperty("addressRegionId", Integer.parseInt(regionId));
        }
        store.addProperty("lat", str(extend, "lat"));
        store.addProperty("lng", str(extend, "lng"));
        StandIn.array(s.state, "stores").add(store);
        if (bell == null) {
            bell = new JsonObject();
            bell.addProperty("no", no);
            StandIn.array(s.state, "bells").add(bell);
        }
        bell.addProperty("orgId", orgId);
        JsonObject account = s.account(mobile);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("id", s.nextId());
            account.addProperty("account", r.param("account"));
            account.addProperty("mobile", mobile);
            account.addProperty("password", r.param("password"));
            account.addProperty("name", "");
            account.addProperty("employeeId", s.nextId());
            StandIn.array(s.state, "accounts").add(account);
        }
        account.addProperty("orgId", orgId);
        StandIn.array(account, "orgIds").add(orgId);
        String code = String.valueOf(s.nextId());
        account.addProperty("registerCode", r.param("captchaKey") + ":" + code);
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("id", account.get("id").getAsString());
        return result;
    }

    static String str(JsonObject owner, String name) {
        JsonElement value = owner.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Regions (type commonRegion, one level under a parent) or the kinds of area (commonArea). */
    private static Object options(StandIn s, String type, int level, int parentId) {
        JsonArray list = new JsonArray();
        if ("commonArea".equals(type)) {
            list = StandIn.array(s.state, "areas");
        } else {
            for (JsonElement element : StandIn.array(s.state, "regions")) {
                JsonObject region = element.getAsJsonObject();
                if (region.get("level").getAsInt() == level && (level == 1 || region.get("parentId").getAsInt() == parentId)) {
                    JsonObject item = new JsonObject();
                    item.add("id", region.get("id"));
                    item.add("name", region.get("name"));
                    item.add("code", region.get("code"));
                    list.add(item);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", list.size());
        result.addProperty("pageCount", 1);
        result.add("list", list);
        return result;
    }

    /** The district whose centre is nearest, with its province and city. */
    private static Object nearestRegion(StandIn s, double lat, double lng) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement element : StandIn.array(s.state, "regions")) {
            JsonObject region = element.getAsJsonObject();
            if (!region.has("lat")) {
                continue;
            }
            double dLat = region.get("lat").getAsDouble() - lat;
            double dLng = region.get("lng").getAsDouble() - lng;
            if (dLat * dLat + dLng * dLng < bestDistance) {
                bestDistance = dLat * dLat + dLng * dLng;
                best = region;
            }
        }
        if (best == null) {
            throw new StandIn.Fail(1000, "未找到地区");
        }
        JsonArray ids = new JsonArray();
        StringBuilder address = new StringBuilder();
        for (JsonObject region = best; region != null; region = region(s, region.get("parentId").getAsInt())) {
            ids.add(region.get("id"));
            address.insert(0, region.get("name").getAsString());
        }
        JsonObject result = new JsonObject();
        result.addProperty("address", address.toString());
        result.add("regionId", best.get("id"));
        result.add("list", ids);
        return result;
    }

    private static JsonObject region(StandIn s, int id) {
        for (JsonElement element : StandIn.array(s.state, "regions")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A picture of the code, as a PNG. */
    private static StandIn.Raw captchaImage(String code) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 32));
        g.drawString(code, 12, 36);
        g.dispose();
        return StandIn.png(image);
    }
}
