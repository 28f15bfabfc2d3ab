// Stand-in for the app's backend: the store's announcements (the list a page at a time, and the
// page of one announcement, which marks it read), kept in the state's announcements.
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

final class MessageApi {
    /** Announcements on one page of the list. */
    static final int PAGE_SIZE = 10;

    private MessageApi() {
    }

    static void install(StandIn s) {
        s.route("POST", "/org/announcement/relate/getOwnList", r -> {
            List<JsonObject> own = s.ofStore("announcements", s.user(r).get("orgId").getAsInt());
            own.sort(Comparator.comparingInt((JsonObject a) -> a.get("createTime").getAsInt())
                    .thenComparingInt(a -> a.get("id").getAsInt()).reversed());
            JsonObject result = StandIn.page(own, r.intParam("page", 1), PAGE_SIZE);
            result.getAsJsonArray("list").forEach(item -> item.getAsJsonObject().remove("content"));
            return result;
        });
        // The page the app's web view opens; the session comes in the address, not in a header.
        s.route("GET", "/mobile/org/announcement/relate/info", r -> {
            String account = r.param("Authorization") == null ? null : s.sessions.get(r.param("Authorization"));
            if (account == null) {
                throw new StandIn.Fail(1001, "登录已过期，请重新登录");
            }
            int id = r.intParam("id", 0);
            JsonObject announcement = null;
            for (JsonObject item : s.ofStore("announcements", s.account(account).get("orgId").getAsInt())) {
                if (item.get("id").getAsInt() == id) {
                    announcement = item;
                }
            }
            if (announcement == null) {
                throw new StandIn.Fail(1000, "公告不存在");
            }
            if (r.intParam("isRead", 0) == 1) {
                announcement.addProperty("isRead", 1);
            }
            String html = "<html><body><h3>" + announcement.get("title").getAsString() + "</h3><p>"
                    + (announcement.has("content") ? announcement.get("content") : announcement.get("subtitle")).getAsString()
                    + "</p></body></html>";
            return new StandIn.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }
}
