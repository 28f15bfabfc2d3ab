// Stand-in for the app's backend: the image upload (a multipart part "file"), kept in the state's
// images with what was sent about it.
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class ImageApi {
    private ImageApi() {
    }

    static void install(StandIn s) {
        s.route("POST", "/common/image/upload", r -> {
            JsonObject account = s.user(r);
            String type = r.param("type");
            if (type == null || type.isEmpty() || !r.authorization.equals(r.param("userSign"))) {
                throw new StandIn.Fail(1000, "参数错误");
            }
            // Bytes as ISO-8859-1 characters, one for one, so that the parts can be cut as text.
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            String boundary = body.startsWith("--") ? body.substring(0, body.indexOf("\r\n")) : null;
            String name = null;
            int size = -1;
            for (String part : boundary == null ? new String[0] : body.split(boundary)) {
                int end = part.indexOf("\r\n\r\n");
                if (end > 0 && part.substring(0, end).contains("name=\"file\"")) {
                    int at = part.indexOf("filename=\"");
                    name = at < 0 ? "" : part.substring(at + 10, part.indexOf('"', at + 10));
                    size = part.length() - end - 4 - 2;
                }
            }
            if (name == null || size <= 0) {
                throw new StandIn.Fail(1000, "上传文件为空");
            }
            int id = s.nextId();
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
            JsonObject image = new JsonObject();
            image.addProperty("id", id);
            image.addProperty("type", type);
            image.addProperty("orgId", account.get("orgId").getAsInt());
            image.addProperty("name", name);
            image.addProperty("ext", ext);
            image.addProperty("size", size);
            image.addProperty("site", s.url());
            image.addProperty("path", "/upload/" + type + "/" + id + (ext.isEmpty() ? "" : "." + ext));
            StandIn.array(s.state, "images").add(image);
            return image;
        });
    }
}
