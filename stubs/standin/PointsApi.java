// Stand-in for the app's backend: the store's ad coins (the wallet in points, the coins earned per
// day in pointsEarned) and their withdrawal as cash (withdrawals, at most withdrawalConfig's number
// a month, each confirmed by an SMS code sent to the store's phone).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

final class PointsApi {
    private PointsApi() {
    }

    static void install(StandIn s) {
        s.route("POST", "/api/mobile/v1/third/advert/points/info", r -> {
            s.user(r);
            JsonObject answer = new JsonObject();
            answer.add("info", wallet(s, r.intParam("orgId", 0)).deepCopy());
            return answer;
        });
        s.route("POST", "/api/mobile/v1/third/advert/points/total", r -> {
            s.user(r);
            int orgId = r.intParam("orgId", 0);
            int yesterday = 0;
            int total = 0;
            for (JsonElement element : StandIn.array(s.state, "pointsEarned")) {
                JsonObject earned = element.getAsJsonObject();
                if (earned.get("orgId").getAsInt() == orgId) {
                    total += earned.get("points").getAsInt();
                    yesterday += earned.get("daysAgo").getAsInt() == 1 ? earned.get("points").getAsInt() : 0;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("yesterday", yesterday);
            answer.addProperty("total", total);
            return answer;
        });
        s.route("GET", "/api/mobile/v1/common/config/getWithdrawalMonthQty", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("withdrawalMonthQty", String.valueOf(monthQty(s)));
            return answer;
        });
        s.route("POST", "/api/mobile/v1/third/advert/points/createWithdrawal", r -> {
            JsonObject account = s.user(r);
            int orgId = r.intParam("orgId", 0);
            JsonObject store = MainApi.find(s, "stores", "id", orgId);
            if (store == null || orgId != account.get("orgId").getAsInt()) {
                throw new StandIn.Fail(1000, "门店不存在");
            }
            s.checkSms(AccountApi.str(store, "addressContact"), r.param("smsCode"));
            String way = r.param("way");
            String payee = r.param("account");
            if (!"WECHAT_PAY".equals(way) || payee == null || payee.isEmpty()) {
                throw new StandIn.Fail(1000, "收款账号错误");
            }
            if (thisMonth(s, orgId).size() >= monthQty(s)) {
                throw new StandIn.Fail(1000, "本月提现次数已用完");
            }
            BigDecimal cash = new BigDecimal(r.param("amount") == null ? "0" : r.param("amount"));
            JsonObject wallet = wallet(s, orgId);
            BigDecimal available = wallet.get("realAmount").getAsBigDecimal();
            if (cash.signum() <= 0 || cash.compareTo(available) > 0) {
                throw new StandIn.Fail(1000, "可提现金额不足");
            }
            BigDecimal coins = cash.multiply(wallet.get("pointsMoneyRatio").getAsBigDecimal());
            wallet.addProperty("realAmount", available.subtract(cash));
            wallet.addProperty("amount", new BigDecimal(wallet.get("amount").getAsString()).subtract(coins).stripTrailingZeros().toPlainString());
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("id", s.nextId());
            withdrawal.addProperty("orgId", orgId);
            withdrawal.addProperty("way", way);
            withdrawal.addProperty("account", payee);
            withdrawal.addProperty("info", r.param("info"));
            withdrawal.addProperty("amount", coins.stripTrailingZeros().toPlainString());
            withdrawal.addProperty("exchangeAmount", cash.stripTrailingZeros().toPlainString());
            withdrawal.addProperty("status", "UN_CHECK");
            withdrawal.addProperty("checkRemark", "");
            withdrawal.addProperty("createTime", Instant.now().getEpochSecond());
            StandIn.array(s.state, "withdrawals").add(withdrawal);
            return new JsonObject();
        });
        s.route("POST", "/api/mobile/v1/third/advert/points/getWithdrawalList", r -> {
            int orgId = s.user(r).get("orgId").getAsInt();
            List<JsonObject> mine = s.ofStore("withdrawals", orgId);
            mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return StandIn.page(mine, r.intParam("page", 1), Math.max(1, r.intParam("pageSize", 10)));
        });
    }

    /** The store's wallet: coins (amount), the cash they are worth (realAmount), coins to a yuan. */
    private static JsonObject wallet(StandIn s, int orgId) {
        JsonObject wallet = MainApi.find(s, "points", "orgId", orgId);
        if (wallet == null) {
            throw new StandIn.Fail(1000, "门店不存在");
        }
        return wallet;
    }

    private static int monthQty(StandIn s) {
        return s.state.getAsJsonObject("withdrawalConfig").get("withdrawalMonthQty").getAsInt();
    }

    private static List<JsonObject> thisMonth(StandIn s, int orgId) {
        ZoneId zone = ZoneId.systemDefault();
        YearMonth now = YearMonth.now(zone);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : StandIn.array(s.state, "withdrawals")) {
            JsonObject withdrawal = element.getAsJsonObject();
            if (withdrawal.get("orgId").getAsInt() == orgId
                    && YearMonth.from(Instant.ofEpochSecond(withdrawal.get("createTime").getAsLong()).atZone(zone)).equals(now)) {
                found.add(withdrawal);
            }
        }
        return found;
    }
}
