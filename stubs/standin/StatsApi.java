// Stand-in for the app's backend: the Home tab's visitor statistics (today by hour, the last seven
// days), summed from the counts the store's speaker reported (visits, by days ago and hour).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

final class StatsApi {
    private StatsApi() {
    }

    private static final String[] COUNTS = {"visitIn", "visitOut", "induct", "broadcast"};

    static void install(StandIn s) {
        s.route("POST", "/statistics/open/bell/getHourStat", r -> {
            int orgId = s.user(r).get("orgId").getAsInt();
            String field = "visit".equals(r.param("type")) ? "visitIn" : "broadcast".equals(r.param("type")) ? "broadcast" : null;
            if (field == null || r.param("date") == null) {
                throw new StandIn.Fail(1000, "参数错误");
            }
            long daysAgo;
            try {
                daysAgo = ChronoUnit.DAYS.between(LocalDate.parse(r.param("date")), LocalDate.now());
            } catch (DateTimeParseException e) {
                throw new StandIn.Fail(1000, "日期格式错误");
            }
            JsonObject hours = new JsonObject();
            for (int hour = 0; hour < 24; hour++) {
                JsonObject stat = new JsonObject();
                stat.addProperty("hour", hour);
                stat.addProperty("total", sum(s, orgId, daysAgo, hour, field));
                hours.add(String.valueOf(hour), stat);
            }
            return hours;
        });
        s.route("POST", "/api/store/v2/getNearlySevenDaysData", r -> {
            int orgId = s.user(r).get("orgId").getAsInt();
            JsonArray days = new JsonArray();
            for (int daysAgo = 0; daysAgo < 7; daysAgo++) {
                JsonObject day = new JsonObject();
                day.addProperty("date", LocalDate.now().minusDays(daysAgo).toString());
                for (String field : COUNTS) {
                    day.addProperty(field, sum(s, orgId, daysAgo, -1, field));
                }
                day.add("visit", day.get("visitIn"));
                days.add(day);
            }
            return days;
        });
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
