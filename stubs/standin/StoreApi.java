// Stand-in for the app's backend: the Me tab's store management (unread count, store record saves,
// licence upload, password, speaker binding, customer link request, the account's stores, switch).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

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
        s.route("POST", "/org/command", r -> {
            JsonObject account = s.user(r);
            for (JsonObject save : saves(r)) {
                JsonObject store = own(s, account, "id", save.get("id").getAsInt());
                saveOrg(s, store, save);
            }
            return new JsonObject();
        });
        s.route("POST", "/api/mobile/v1/org/store/command", r -> {
            JsonObject account = s.user(r);
            for (JsonObject save : saves(r)) {
                JsonObject store = own(s, account, "storeId", save.get("id").getAsInt());
                copyFields(save, store);
            }
            return new JsonObject();
        });
        s.route("POST", "/common/image/upload", r -> upload(s, r));
        s.route("POST", "/user/save", r -> {
            JsonObject account = s.user(r);
            String password = r.param("password");
            if (password == null || password.length() < 6 || !password.equals(r.param("password2"))) {
                throw new StandIn.Fail(1000, "密码格式错误");
            }
            account.addProperty("password", password);
            return new JsonObject();
        });
        s.route("POST", "/bell/bind", r -> {
            JsonObject store = own(s, s.user(r), "id", r.intParam("orgId", 0));
            int orgId = store.get("id").getAsInt();
            JsonObject bell = AccountApi.bell(s, r.param("no"));
            if (bell == null) {
                throw new StandIn.Fail(1000, "设备不存在");
            }
            if (bell.has("orgId") && bell.get("orgId").getAsInt() != 0 && bell.get("orgId").getAsInt() != orgId) {
                throw new StandIn.Fail(1000, "该设备已被绑定");
            }
            if (r.intParam("isAutoUnBind", 0) == 1) {
                for (JsonElement element : StandIn.array(s.state, "bells")) {
                    JsonObject other = element.getAsJsonObject();
                    if (other.has("orgId") && other.get("orgId").getAsInt() == orgId) {
                        other.addProperty("orgId", 0);
                    }
                }
            }
            bell.addProperty("orgId", orgId);
            return new JsonObject();
        });
        s.route("POST", "/bell/unbind", r -> {
            JsonObject store = own(s, s.user(r), "id", r.intParam("orgId", 0));
            JsonObject bell = AccountApi.bell(s, r.param("no"));
            if (bell == null || !bell.has("orgId") || bell.get("orgId").getAsInt() != store.get("id").getAsInt()) {
                throw new StandIn.Fail(1000, "该设备未绑定本门店");
            }
            bell.addProperty("orgId", 0);
            return new JsonObject();
        });
        s.route("POST", "/org/store/bindApply/apply", r -> {
            JsonObject account = s.user(r);
            JsonObject store = own(s, account, "id", account.get("orgId").getAsInt());
            JsonObject customer = null;
            for (JsonElement element : StandIn.array(s.state, "customers")) {
                if (element.getAsJsonObject().get("code").getAsString().equals(r.param("customerOrgCode"))) {
                    customer = element.getAsJsonObject();
                }
            }
            if (customer == null) {
                throw new StandIn.Fail(1000, "客户不存在");
            }
            if (store.has("parentId") && store.get("parentId").getAsInt() != 0) {
                throw new StandIn.Fail(1000, "已关联客户");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("id", s.nextId());
            apply.add("storeOrgId", store.get("id"));
            apply.add("customerOrgId", customer.get("id"));
            apply.addProperty("status", "pending");
            StandIn.array(s.state, "bindApplies").add(apply);
            return new JsonObject();
        });
        s.route("POST", "/api/mobile/v1/org/department/employee/getOrgList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : StandIn.array(s.user(r), "orgIds")) {
                JsonObject store = MainApi.find(s, "stores", "id", id.getAsInt());
                if (store != null) {
                    JsonObject item = new JsonObject();
                    item.add("id", store.get("id"));
                    item.add("name", store.get("name"));
                    item.add("code", store.get("code"));
                    list.add(item);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", list.size());
            result.add("list", list);
            return result;
        });
        s.route("POST", "/api/mobile/v1/org/department/employee/changeOrg", r -> {
            JsonObject account = s.user(r);
            JsonObject store = own(s, account, "id", r.intParam("orgId", 0));
            account.add("orgId", store.get("id"));
            JsonObject result = new JsonObject();
            result.addProperty("orgId", store.get("id").getAsString());
            result.add("employeeId", account.get("employeeId"));
            return result;
        });
    }

    /** The "save" commands of a cmdList [["save",{...}], ...]. */
    private static JsonObject[] saves(StandIn.Request r) {
        JsonArray commands = r.json("cmdList").getAsJsonArray();
        JsonObject[] saves = new JsonObject[commands.size()];
        for (int i = 0; i < saves.length; i++) {
            JsonArray command = commands.get(i).getAsJsonArray();
            if (!"save".equals(command.get(0).getAsString()) || !command.get(1).getAsJsonObject().has("id")) {
                throw new StandIn.Fail(1000, "参数错误");
            }
            saves[i] = command.get(1).getAsJsonObject();
        }
        return saves;
    }

    /** One of the account's stores, found by its org id ("id") or its store id ("storeId"). */
    private static JsonObject own(StandIn s, JsonObject account, String field, int value) {
        JsonObject store = MainApi.find(s, "stores", field, value);
        if (store == null || !StandIn.array(account, "orgIds").contains(store.get("id"))) {
            throw new StandIn.Fail(1000, "门店不存在");
        }
        return store;
    }

    /** A save of the store record: a new phone needs the codes sent to it and to the old one. */
    private static void saveOrg(StandIn s, JsonObject store, JsonObject save) {
        if (save.has("addressContact")) {
            JsonObject extend = save.has("_extend_") ? save.getAsJsonObject("_extend_") : new JsonObject();
            String old = AccountApi.str(store, "addressContact");
            if (!old.isEmpty() && !AccountApi.str(extend, "smsCode2").equals(s.smsCodes.get(old))) {
                throw new StandIn.Fail(1000, "原手机号验证码错误");
            }
            s.checkSms(save.get("addressContact").getAsString(), AccountApi.str(extend, "smsCode"));
            s.smsCodes.remove(old);
        }
        if (save.has("addressRegionId")) {
            JsonObject city = region(s, save, "addressCityId", "addressProvinceId");
            JsonObject district = region(s, save, "addressRegionId", "addressCityId");
            if (MainApi.find(s, "regions", "id", save.get("addressProvinceId").getAsInt()) == null || city == null || district == null) {
                throw new StandIn.Fail(1000, "门店地区错误");
            }
        }
        if (save.has("businessLicenseImgId")) {
            JsonObject image = MainApi.find(s, "images", "id", save.get("businessLicenseImgId").getAsInt());
            if (image == null) {
                throw new StandIn.Fail(1000, "图片不存在");
            }
            JsonObject img = new JsonObject();
            img.add("id", image.get("id"));
            img.addProperty("site", s.url());
            img.addProperty("path", "/upload");
            img.add("name", image.get("name"));
            store.add("businessLicenseImg", img);
        }
        copyFields(save, store);
    }

    /** The region of the save's field whose parent is the region of its parent field, or null. */
    private static JsonObject region(StandIn s, JsonObject save, String field, String parentField) {
        JsonObject region = save.has(field) ? MainApi.find(s, "regions", "id", save.get(field).getAsInt()) : null;
        return region != null && save.has(parentField) && region.get("parentId").equals(save.get(parentField)) ? region : null;
    }

    private static void copyFields(JsonObject save, JsonObject store) {
        for (Map.Entry<String, JsonElement> field : save.entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().equals("_extend_")) {
                store.add(field.getKey(), field.getValue());
            }
        }
    }

    /**
     * A multipart upload (part "file"; query type, timestamp, userSign, userSignHash = userSign +
     * timestamp): the picture is kept and served back under /upload/name.
     */
    private static Object upload(StandIn s, StandIn.Request r) {
        s.user(r);
        String sign = r.param("userSign");
        if (sign == null || !(sign + r.param("timestamp")).equals(r.param("userSignHash"))) {
            throw new StandIn.Fail(1000, "签名错误");
        }
        byte[] file = part(r.body, "file");
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(file));
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null) {
            throw new StandIn.Fail(1000, "图片格式错误");
        }
        boolean jpeg = file.length > 2 && (file[0] & 0xff) == 0xff && (file[1] & 0xff) == 0xd8;
        int id = s.nextId();
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        image.addProperty("type", r.param("type"));
        image.addProperty("name", id + (jpeg ? ".jpg" : ".png"));
        image.addProperty("format", jpeg ? "jpeg" : "png");
        image.addProperty("width", picture.getWidth());
        image.addProperty("height", picture.getHeight());
        image.addProperty("data", Base64.getEncoder().encodeToString(file));
        StandIn.array(s.state, "images").add(image);
        s.route("GET", "/upload/" + image.get("name").getAsString(), get -> {
            JsonObject kept = MainApi.find(s, "images", "id", id);
            if (kept == null) {
                throw new StandIn.Fail(1000, "图片不存在");
            }
            return new StandIn.Raw("image/" + kept.get("format").getAsString(), Base64.getDecoder().decode(kept.get("data").getAsString()));
        });
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        return result;
    }

    /** The content of the named part of a multipart/form-data body. */
    private static byte[] part(byte[] body, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = text.substring(0, Math.max(0, text.indexOf("\r\n")));
        int header = text.indexOf("name=\"" + name + "\"");
        int start = header < 0 || boundary.isEmpty() ? -1 : text.indexOf("\r\n\r\n", header);
        int end = start < 0 ? -1 : text.indexOf("\r\n" + boundary, start + 4);
        if (end < 0) {
            throw new StandIn.Fail(1000, "缺少文件");
        }
        return Arrays.copyOfRange(body, start + 4, end);
    }
}
