// Part of the company server's replacement (see StandInServer): the urine standard table and the
// test records (urine, pregnancy, ovulation, heart rate) of the signed-in user. Urine tests arrive
// DES-encrypted with the app's own Des, as the app sends them, and are judged against the
// standard table by nearest colour.
package standin.server;

import com.cysania.customer.utils.Color;
import com.cysania.customer.utils.security.Des;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

class DetectionRoutes implements StandInServer.Routes {
    /** The urine items in the order of the standard table, 7 levels each. */
    static final String[] ITEMS = {"leu", "nit", "ubg", "pro", "ph", "bld", "sg", "ket", "bil", "glu", "vc"};
    private static final int LEVELS = 7;

    @Override
    public Object answer(StandInServer server, StandInServer.Request request) {
        if (request.route.equals("users/getStandardData.json")) {
            return StandInServer.reply(200, "获取成功", server.list("standard"));
        }
        String kind;
        switch (request.route) {
            case "users/saveUrineData.json":
                kind = "urine";
                break;
            case "users/savePregnancyData.json":
                kind = "pregnant";
                break;
            case "users/saveOvulationData.json":
                kind = "ovulation";
                break;
            case "users/saveHeartrateData.json":
                kind = "heartrate";
                break;
            default:
                return null;
        }
        JsonObject account = server.account(request);
        if (account == null) {
            return StandInServer.expired();
        }
        JsonObject record;
        try {
            String sent = request.param("reqJsonDesStr");
            JsonObject item = JsonParser.parseString(kind.equals("urine") ? Des.decode(sent) : sent).getAsJsonObject();
            record = record(server, kind, item);
        } catch (Exception e) {
            return StandInServer.reply(400, "数据有误", null);
        }
        JsonArray records = server.list(kind);
        record.addProperty("id", StandInServer.nextId(records));
        record.addProperty("userId", account.get("id").getAsInt());
        record.addProperty("createTime", System.currentTimeMillis());
        records.add(record);
        return StandInServer.reply(200, "保存成功", record);
    }

    private static JsonObject record(StandInServer server, String kind, JsonObject item) {
        JsonObject record = new JsonObject();
        switch (kind) {
            case "urine":
                judge(server.list("standard"), item, record);
                record.addProperty("sourceData", item.get("sourceData").getAsString());
                record.addProperty("groupDate", System.currentTimeMillis());
                break;
            case "pregnant":
                record.addProperty("pre", item.get("pregnancyResult").getAsInt());
                break;
            case "ovulation":
                record.addProperty("ovu", item.get("ovulationResult").getAsInt());
                break;
            default:
                record.addProperty("heartRate", item.get("averageCardiotach").getAsInt());
                record.addProperty("result", item.get("result").getAsString());
                record.add("cardiotach", item.get("cardiotach"));
        }
        return record;
    }

    /** Each item's pad colour ("r,g,b") against its standard levels: the value, the result, the score. */
    private static void judge(JsonArray standard, JsonObject item, JsonObject record) {
        for (int i = 0; i < ITEMS.length; i++) {
            List<Color> levels = new ArrayList<>();
            for (int j = i * LEVELS; j < (i + 1) * LEVELS; j++) {
                JsonObject level = standard.get(j).getAsJsonObject();
                levels.add(new Color(level.get("r").getAsInt(), level.get("g").getAsInt(), level.get("b").getAsInt(), 0));
            }
            String colour = item.get(ITEMS[i] + "Value").getAsString();
            JsonElement nearest = standard.get(i * LEVELS + Color.nearest(levels, Color.parse(colour)));
            record.addProperty(ITEMS[i], nearest.getAsJsonObject().get("value").getAsString());
            record.addProperty(ITEMS[i] + "Result", nearest.getAsJsonObject().get("result").getAsString());
            // The level's score, which the urine trend chart plots.
            record.addProperty(ITEMS[i] + "Standard", nearest.getAsJsonObject().get("o").getAsString());
        }
    }
}
