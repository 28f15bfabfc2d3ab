// Stand-in for the app's backend: the store's staff (the list, binding a phone by the SMS code sent
// to it, unbinding with the code sent to the store's phone), kept in the state's employees.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StaffApi {
    private StaffApi() {
    }

    static void install(StandIn s) {
        s.route("POST", "/org/department/employee/getList", r -> {
            int orgId = s.user(r).get("orgId").getAsInt();
            JsonArray list = new JsonArray();
            s.ofStore("employees", orgId).forEach(list::add);
            JsonObject result = new JsonObject();
            result.addProperty("count", list.size());
            result.add("list", list);
            return result;
        });
        s.route("POST", "/org/department/employee/smsBindUser", r -> {
            int orgId = s.user(r).get("orgId").getAsInt();
            String mobile = r.param("mobile");
            s.checkSms(mobile, r.param("smsCode"));
            if (employee(s, orgId, "mobile", mobile) != null) {
                throw new StandIn.Fail(1000, "该员工已绑定");
            }
            JsonObject account = s.account(mobile);
            JsonObject employee = new JsonObject();
            employee.addProperty("id", s.nextId());
            employee.addProperty("orgId", orgId);
            employee.addProperty("mobile", mobile);
            employee.addProperty("account", account == null ? mobile : account.get("account").getAsString());
            StandIn.array(s.state, "employees").add(employee);
            return new JsonObject();
        });
        s.route("POST", "/org/department/employee/unBindBySms", r -> {
            int orgId = s.user(r).get("orgId").getAsInt();
            JsonObject store = MainApi.find(s, "stores", "id", orgId);
            String mobile = r.param("mobile");
            if (store == null || !store.get("addressContact").getAsString().equals(mobile)) {
                throw new StandIn.Fail(1000, "手机号与门店联系电话不符");
            }
            s.checkSms(mobile, r.param("code"));
            JsonObject employee = employee(s, orgId, "id", r.param("id"));
            if (employee == null) {
                throw new StandIn.Fail(1000, "员工不存在");
            }
            StandIn.array(s.state, "employees").remove(employee);
            return new JsonObject();
        });
    }

    private static JsonObject employee(StandIn s, int orgId, String field, String value) {
        for (JsonElement element : StandIn.array(s.state, "employees")) {
            JsonObject employee = element.getAsJsonObject();
            if (employee.get("orgId").getAsInt() == orgId && employee.get(field).getAsString().equals(value)) {
                return employee;
            }
        }
        return null;
    }
}
