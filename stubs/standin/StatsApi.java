// Stand-in for the app's backend: the visitor statistics (today by hour, the seven days before
// today, a day's visits and broadcasts by hour, a range of days and its Excel export), all summed
// from the one record of what the store's speaker counted (visits, by days ago and hour).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class StatsApi {
    private StatsApi() {
    }

    private static final String[] COUNTS = {"visitIn", "visitOut", "induct", "broadcast"};

    static void install(StandIn s) {
        s.route("POST", "/statistics/open/bell/getHourStat", r -> {
            int orgId = s.user(r).get("orgId").getAsInt();
            String field = "visit".equals(r.param("type")) ? "visitIn" : "broadcast".equals(r.param("type")) ? "broadcast" : null;
            if (field == null) {
                throw new StandIn.Fail(1000, "参数错误");
            }
            long daysAgo = daysAgo(date(r.param("date")));
            JsonObject hours = new JsonObject();
            for (int hour = 0; hour < 24; hour++) {
                JsonObject stat = new JsonObject();
                stat.addProperty("hour", hour);
                stat.addProperty("total", sum(s, orgId, daysAgo, hour, field));
                hours.add(String.valueOf(hour), stat);
            }
            return hours;
        });
        // The seven days before today, newest first (today is the hourly chart's; the day detail
        // offers the same seven days).
        s.route("POST", "/api/store/v2/getNearlySevenDaysData", r -> {
            int orgId = s.user(r).get("orgId").getAsInt();
            JsonArray days = new JsonArray();
            for (int daysAgo = 1; daysAgo <= 7; daysAgo++) {
                days.add(day(s, orgId, LocalDate.now().minusDays(daysAgo)));
            }
            return days;
        });
        s.route("POST", "/api/mobile/v1/bell/getVisitBroadcast", r -> {
            int orgId = s.user(r).get("orgId").getAsInt();
            long daysAgo = daysAgo(date(r.param("date")));
            JsonArray list = new JsonArray();
            for (int hour = 0; hour < 24; hour++) {
                JsonObject stat = new JsonObject();
                stat.addProperty("hour", hour);
                stat.addProperty("visit", sum(s, orgId, daysAgo, hour, "visitIn"));
                stat.addProperty("broadcast", sum(s, orgId, daysAgo, hour, "broadcast"));
                list.add(stat);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        // Each day from startDate to endDate, oldest first; days without counts only with
        // isFillDate=1. With isExport=1 (a download: the session and the store come in the query)
        // the answer is the Excel file of those days.
        s.route("GET", "/api/store/v2/statistics/store/day/getList", r -> {
            boolean export = "1".equals(r.param("isExport"));
            JsonObject account = s.user(export
                    ? new StandIn.Request(r.method, r.path, r.query, r.form, r.param("Authorization"), r.body) : r);
            int orgId = export ? storeByCode(s, account, r.param("storeCode")) : account.get("orgId").getAsInt();
            LocalDate start = date(r.param("startDate"));
            LocalDate end = date(r.param("endDate"));
            boolean fill = "1".equals(r.param("isFillDate"));
            JsonArray list = new JsonArray();
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                if (fill || counted(s, orgId, daysAgo(d))) {
                    list.add(day(s, orgId, d));
                }
            }
            if (export) {
                List<List<Object>> rows = new ArrayList<>();
                rows.add(Arrays.asList("日期", "客流量", "播报量", "进感应", "出感应"));
                for (JsonElement element : list) {
                    JsonObject day = element.getAsJsonObject();
                    rows.add(Arrays.asList(day.get("date").getAsString(), day.get("visit").getAsInt(),
                            day.get("broadcast").getAsInt(), day.get("visitIn").getAsInt(), day.get("visitOut").getAsInt()));
                }
                return new StandIn.Raw("application/vnd.ms-excel", Xls.workbook("数据", rows));
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", list.size());
            result.addProperty("pageCount", 1);
            result.add("list", list);
            return result;
        });
    }

    /** One day's counts of the store: date, visit (the visitors in), visitIn, visitOut, induct, broadcast. */
    private static JsonObject day(StandIn s, int orgId, LocalDate date) {
        JsonObject day = new JsonObject();
        day.addProperty("date", date.toString());
        for (String field : COUNTS) {
            day.addProperty(field, sum(s, orgId, daysAgo(date), -1, field));
        }
        day.add("visit", day.get("visitIn"));
        return day;
    }

    /** The store (its orgId) whose code is given, when the account may see it. */
    private static int storeByCode(StandIn s, JsonObject account, String code) {
        for (JsonElement element : StandIn.array(s.state, "stores")) {
            JsonObject store = element.getAsJsonObject();
            if (store.get("code").getAsString().equals(code) && account.getAsJsonArray("orgIds").contains(store.get("id"))) {
                return store.get("id").getAsInt();
            }
        }
        throw new StandIn.Fail(1000, "门店不存在");
    }

    private static LocalDate date(String text) {
        if (text == null) {
            throw new StandIn.Fail(1000, "参数错误");
        }
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new StandIn.Fail(1000, "日期格式错误");
        }
    }

    private static long daysAgo(LocalDate date) {
        return ChronoUnit.DAYS.between(date, LocalDate.now());
    }

    private static boolean counted(StandIn s, int orgId, long daysAgo) {
        for (JsonElement element : StandIn.array(s.state, "visits")) {
            JsonObject visit = element.getAsJsonObject();
            if (visit.get("orgId").getAsInt() == orgId && visit.get("daysAgo").getAsLong() == daysAgo) {
                return true;
            }
        }
        return false;
    }

    /** The sum of one count of the store's visits on a day, in one hour or (hour -1) the whole day. */
    static int sum(StandIn s, int orgId, long daysAgo, int hour, String field) {
        int total = 0;
        for (JsonElement element : StandIn.array(s.state, "visits")) {
            JsonObject visit = element.getAsJsonObject();
            if (visit.get("orgId").getAsInt() == orgId && visit.get("daysAgo").getAsLong() == daysAgo
                    && (hour < 0 || visit.get("hour").getAsInt() == hour) && visit.has(field)) {
                total += visit.get(field).getAsInt();
            }
        }
        return total;
    }
}
