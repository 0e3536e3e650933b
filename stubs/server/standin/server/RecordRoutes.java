// Part of the company server's replacement (see StandInServer): the signed-in user's health
// records as the record screens read them: the urine trend, the records of one day (urine records
// DES-encrypted with the app's own Des), a stored heart trace, the dates of the latest tests, the
// blood-oxygen readings of a time span and the latest health assessments; and a urine record's page
// by its id alone, as the app's WebView asks for it without the session.
package standin.server;

import com.cysania.customer.utils.security.Des;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

class RecordRoutes implements StandInServer.Routes {
    /** This group's routes for a signed-in user. */
    private static final List<String> ROUTES = Arrays.asList("users/getUserUrineData", "users/allData/getAllData.json",
            "users/getHearDetectionData.json", "users/allDetectLastData.json", "users/getBloodOxygenDataByTime.json",
            "users/getHealthComment.json");

    /** getAllData's lists and the stored records they hold. */
    private static final String[][] DAY_LISTS = {{"detectionHeartrate", "heartrate"}, {"detectionOvulation", "ovulation"},
            {"detectionWeight", "weight"}, {"detectionPregnant", "pregnant"}, {"detectionBody", "body"}};

    @Override
    public Object answer(StandInServer server, StandInServer.Request request) {
        if (request.route.equals("detection/urine/getDetectionDetail")) {
            return urineDetail(server, request.param("id"));
        }
        if (!ROUTES.contains(request.route)) {
            return null;
        }
        JsonObject account = server.account(request);
        if (account == null) {
            return StandInServer.expired();
        }
        int userId = account.get("id").getAsInt();
        switch (request.route) {
            case "users/getUserUrineData":
                return StandInServer.reply(200, "获取成功", StandInServer.array(records(server, "urine", userId)));
            case "users/allData/getAllData.json":
                return day(server, userId, request);
            case "users/getHearDetectionData.json":
                return heartTrace(server, userId, request.param("id"));
            case "users/allDetectLastData.json":
                return lastDates(server, userId);
            case "users/getBloodOxygenDataByTime.json":
                return bloodOxygen(server, userId, request.param("startTime"), request.param("endTime"));
            default:
                return assessments(server, userId);
        }
    }

    /** The user's records of the kind, oldest first. */
    private static List<JsonObject> records(StandInServer server, String kind, int userId) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : server.list(kind)) {
            if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                records.add(element.getAsJsonObject());
            }
        }
        return StandInServer.byTime(records, false);
    }

    private static long time(JsonObject record) {
        return record.get("createTime").getAsLong();
    }

    /** The records of the day ("month" 1 to 12) by kind; a kind without records is left out. */
    private static JsonObject day(StandInServer server, int userId, StandInServer.Request request) {
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(Integer.parseInt(request.param("year")), Integer.parseInt(request.param("month")) - 1,
                Integer.parseInt(request.param("day")));
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DATE, 1);
        JsonObject day = new JsonObject();
        for (String[] list : DAY_LISTS) {
            JsonArray records = StandInServer.array(between(records(server, list[1], userId), start.getTimeInMillis(), end.getTimeInMillis()));
            if (records.size() > 0) {
                day.add(list[0], records);
            }
        }
        JsonArray urine = new JsonArray();
        for (JsonObject record : between(records(server, "urine", userId), start.getTimeInMillis(), end.getTimeInMillis())) {
            try {
                urine.add(Des.encode(record.toString()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        if (urine.size() > 0) {
            day.add("detectionUrine", urine);
        }
        return StandInServer.reply(200, "获取成功", day);
    }

    /** The records from start (inclusive) to end (exclusive), in milliseconds. */
    private static List<JsonObject> between(List<JsonObject> records, long start, long end) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records) {
            if (time(record) >= start && time(record) < end) {
                found.add(record);
            }
        }
        return found;
    }

    /** The urine record's page (HTML): its date and each item's value and result. */
    private static Object urineDetail(StandInServer server, String id) {
        JsonObject record = StandInServer.find(server.list("urine"), "id", id);
        if (record == null) {
            return StandInServer.reply(404, "没有该记录", null);
        }
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
                .append(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time(record))).append("</h3><table>");
        for (String item : DetectionRoutes.ITEMS) {
            page.append("<tr><td>").append(item.toUpperCase()).append("</td><td>").append(StandInServer.string(record, item))
                    .append("</td><td>").append(StandInServer.string(record, item + "Result")).append("</td></tr>");
        }
        return page.append("</table></body></html>").toString();
    }

    /** The heart test's samples as the test sent them: its bytes, separated by commas. */
    private static JsonObject heartTrace(StandInServer server, int userId, String id) {
        for (JsonObject record : records(server, "heartrate", userId)) {
            if (record.get("id").getAsString().equals(id)) {
                StringBuilder trace = new StringBuilder();
                for (JsonElement value : record.getAsJsonArray("cardiotach")) {
                    trace.append(trace.length() == 0 ? "" : ",").append(value.getAsInt());
                }
                return StandInServer.reply(200, "获取成功", new JsonPrimitive(trace.toString()));
            }
        }
        return StandInServer.reply(400, "没有该记录", null);
    }

    /** The date ("yyyy-MM-dd") of the latest test of each kind the user has taken. */
    private static JsonObject lastDates(StandInServer server, int userId) {
        String[][] kinds = {{"urineDate", "urine"}, {"heartDate", "heartrate"}, {"pregnantDate", "pregnant"},
                {"ovulationDate", "ovulation"}};
        JsonObject dates = new JsonObject();
        for (String[] kind : kinds) {
            List<JsonObject> records = records(server, kind[1], userId);
            if (!records.isEmpty()) {
                dates.addProperty(kind[0], new SimpleDateFormat("yyyy-MM-dd").format(time(records.get(records.size() - 1))));
            }
        }
        return StandInServer.reply(200, "获取成功", dates);
    }

    /** The readings from startTime to endTime ("yyyy-MM-dd HH:mm:ss", both inclusive). */
    private static JsonObject bloodOxygen(StandInServer server, int userId, String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long start = format.parse(startTime).getTime();
            long end = format.parse(endTime).getTime() + 1;
            return StandInServer.reply(200, "获取成功", StandInServer.array(between(records(server, "bloodOxygen", userId), start, end)));
        } catch (ParseException e) {
            return StandInServer.reply(400, "时间有误", null);
        }
    }

    /** The result of the user's latest assessment of each kind ("dm", "hypertension", …). */
    private static JsonObject assessments(StandInServer server, int userId) {
        JsonObject latest = new JsonObject();
        for (JsonObject assessment : records(server, "assessments", userId)) {
            latest.add(assessment.get("kind").getAsString(), assessment.get("commentResult"));
        }
        return StandInServer.reply(200, "获取成功", latest);
    }
}
