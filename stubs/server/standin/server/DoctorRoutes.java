// Part of the company server's replacement (see StandInServer): the doctors with their service
// configs and schedules, accounts found by login name, private doctor orders and appointment orders
// (each confirmed with the buyer's password and charged to the buyer's balance).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class DoctorRoutes implements StandInServer.Routes {
    /** What a doctor keeps to itself in the lists. */
    private static final String[] PRIVATE_FIELDS = {"kind", "star", "address", "configs", "schedule"};

    @Override
    public Object answer(StandInServer server, StandInServer.Request request) {
        switch (request.route) {
            case "doctorOnlines/listDoctor.json":
                return doctors(server, request, "kind", "expert");
            case "doctorOnlines/listOthers.json":
                return doctors(server, request, "kind", "steward");
            case "doctorOnlines/getDoctorListStart.json":
                return doctors(server, request, "star", "true");
            case "doctorOnlines/getDoctorListForServedAndFollowed.json":
                return myDoctors(server, request);
            case "doctorOnlines/showDoctorDetail.json":
                return detail(server, request);
            case "users/checkUser.json":
                return checkUser(server, request);
            case "doctorOnlines/purchasePrivate.json":
                return purchasePrivate(server, request);
            case "doctorOnlines/goAppointment.json":
                return schedule(server, request);
            case "users/appointment.json":
                return appointment(server, request);
            case "users/getAppointmentOrder.json":
                return appointmentOrders(server, request);
            default:
                return null;
        }
    }

    /** One page (pageNo from 1, pageSize) of the doctors whose field has the value. */
    private static JsonObject doctors(StandInServer server, StandInServer.Request request, String field, String value) {
        int pageNo = request.param("pageNo") == null ? 1 : Integer.parseInt(request.param("pageNo"));
        int pageSize = request.param("pageSize") == null ? Integer.MAX_VALUE : Integer.parseInt(request.param("pageSize"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.list("doctors")) {
            JsonObject doctor = element.getAsJsonObject();
            if (value.equals(StandInServer.string(doctor, field))) {
                found.add(shown(doctor));
            }
        }
        return StandInServer.reply(200, "获取成功", StandInServer.page(found, pageNo, pageSize));
    }

    /** The doctors that serve the signed-in user: those of the private orders that include the user. */
    private static JsonObject myDoctors(StandInServer server, StandInServer.Request request) {
        JsonObject account = server.account(request);
        if (account == null) {
            return StandInServer.expired();
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : server.list("privateOrders")) {
            JsonObject order = element.getAsJsonObject();
            List<String> userIds = Arrays.asList(order.get("userIds").getAsString().split(","));
            JsonObject doctor = StandInServer.find(server.list("doctors"), "doctorId", order.get("doctorId").getAsString());
            if (userIds.contains(account.get("id").getAsString()) && doctor != null && !found.contains(shown(doctor))) {
                found.add(shown(doctor));
            }
        }
        return StandInServer.reply(200, "获取成功", found);
    }

    private static JsonObject detail(StandInServer server, StandInServer.Request request) {
        JsonObject doctor = StandInServer.find(server.list("doctors"), "doctorId", request.param("id"));
        if (doctor == null) {
            return StandInServer.reply(400, "医生不存在", null);
        }
        int appointments = 0;
        for (JsonElement order : server.list("appointmentOrders")) {
            if (order.getAsJsonObject().get("doctorId").equals(doctor.get("doctorId"))) {
                appointments++;
            }
        }
        JsonArray configs = new JsonArray();
        for (JsonElement element : doctor.getAsJsonArray("configs")) {
            JsonObject config = element.getAsJsonObject().deepCopy();
            config.add("doctorId", doctor.get("doctorId"));
            configs.add(config);
        }
        JsonObject detail = new JsonObject();
        detail.add("commentItemList", new JsonArray());
        detail.addProperty("countAppointment", appointments);
        detail.add("doctorServiceConfig", configs);
        return StandInServer.reply(200, "获取成功", detail);
    }

    /** The account with the login name, as others may see it. */
    private static JsonObject checkUser(StandInServer server, StandInServer.Request request) {
        JsonObject account = StandInServer.find(server.accounts(), "loginName", request.param("loginName"));
        if (account == null) {
            return StandInServer.reply(400, "用户不存在", null);
        }
        JsonObject user = new JsonObject();
        for (String key : new String[]{"id", "loginName", "nickname", "avatar"}) {
            user.add(key, account.get(key));
        }
        return StandInServer.reply(200, "验证成功", user);
    }

    /**
     * A private doctor plan for the users named in userIds, paid from the buyer's balance: the
     * signed-in account, else the one named by userId (the family member screen sends it, to
     * another of the server's addresses, where the session cookie does not go). The password (MD5
     * of the login password) must be the buyer's.
     */
    private static JsonObject purchasePrivate(StandInServer server, StandInServer.Request request) {
        JsonObject buyer = server.account(request);
        if (buyer == null) {
            buyer = StandInServer.find(server.accounts(), "id", request.param("userId"));
        }
        if (buyer == null) {
            return StandInServer.expired();
        }
        if (!StandInServer.confirmed(buyer, request)) {
            return StandInServer.reply(400, "密码错误", null);
        }
        if (StandInServer.find(server.list("doctors"), "doctorId", request.param("doctorId")) == null) {
            return StandInServer.reply(400, "医生不存在", null);
        }
        for (String id : request.param("userIds").split(",")) {
            if (StandInServer.find(server.accounts(), "id", id) == null) {
                return StandInServer.reply(400, "用户不存在", null);
            }
        }
        int pay = Integer.parseInt(request.param("pay"));
        long endTime;
        try {
            endTime = format("yyyy-MM-dd HH:mm:ss").parse(request.param("endTime")).getTime();
        } catch (ParseException e) {
            return StandInServer.reply(400, "结束时间有误", null);
        }
        if (!charge(buyer, pay)) {
            return StandInServer.reply(400, "余额不足", null);
        }
        JsonArray orders = server.list("privateOrders");
        JsonObject order = new JsonObject();
        int id = StandInServer.nextId(orders);
        order.addProperty("id", id);
        order.addProperty("orderSn", orderSn(id));
        order.add("userId", buyer.get("id"));
        order.addProperty("userIds", request.param("userIds"));
        order.addProperty("doctorId", Integer.parseInt(request.param("doctorId")));
        order.addProperty("pay", pay);
        order.addProperty("createTime", System.currentTimeMillis());
        order.addProperty("endTime", endTime);
        orders.add(order);
        return StandInServer.reply(200, "购买成功", order);
    }

    /** The doctor's time slots: each slot of the schedule on each of its days (counted from today). */
    private static JsonObject schedule(StandInServer server, StandInServer.Request request) {
        JsonObject doctor = StandInServer.find(server.list("doctors"), "doctorId", request.param("doctorId"));
        if (doctor == null) {
            return StandInServer.reply(400, "医生不存在", null);
        }
        return StandInServer.reply(200, "获取成功", slots(doctor));
    }

    private static JsonArray slots(JsonObject doctor) {
        JsonArray slots = new JsonArray();
        JsonObject schedule = doctor.getAsJsonObject("schedule");
        if (schedule == null) {
            return slots;
        }
        for (JsonElement day : schedule.getAsJsonArray("days")) {
            Calendar date = Calendar.getInstance();
            date.add(Calendar.DAY_OF_MONTH, day.getAsInt());
            for (JsonElement time : schedule.getAsJsonArray("slots")) {
                JsonObject slot = new JsonObject();
                slot.addProperty("scheduleDate", format("yyyy-MM-dd").format(date.getTime()));
                slot.add("timeStamp", time);
                slots.add(slot);
            }
        }
        return slots;
    }

    /**
     * An appointment in one of the doctor's slots, confirmed with the signed-in user's password
     * (MD5 of the login password) and paid from the user's balance.
     */
    private static JsonObject appointment(StandInServer server, StandInServer.Request request) {
        JsonObject account = server.account(request);
        if (account == null) {
            return StandInServer.expired();
        }
        if (!StandInServer.confirmed(account, request)) {
            return StandInServer.reply(400, "登陆密码错误", null);
        }
        JsonObject doctor = StandInServer.find(server.list("doctors"), "doctorId", request.param("doctorId"));
        if (doctor == null) {
            return StandInServer.reply(400, "医生不存在", null);
        }
        String date = request.param("appointmentDate");
        String time = request.param("timeStamp");
        JsonObject slot = new JsonObject();
        slot.addProperty("scheduleDate", date);
        slot.addProperty("timeStamp", time);
        if (date == null || time == null || !slots(doctor).contains(slot)) {
            return StandInServer.reply(400, "请选择可预约的时间", null);
        }
        int price = request.param("price") == null ? 0 : Integer.parseInt(request.param("price"));
        if (!charge(account, price)) {
            return StandInServer.reply(400, "余额不足", null);
        }
        JsonArray orders = server.list("appointmentOrders");
        JsonObject order = new JsonObject();
        int id = StandInServer.nextId(orders);
        order.addProperty("id", id);
        order.addProperty("orderSn", orderSn(id));
        order.add("doctorId", doctor.get("doctorId"));
        order.add("userId", account.get("id"));
        order.addProperty("pay", price);
        order.addProperty("createTime", System.currentTimeMillis());
        try {
            order.addProperty("appointmentDate", format("yyyy-MM-dd HH:mm").parse(date + " " + time.split("-")[0]).getTime());
        } catch (ParseException e) {
            return StandInServer.reply(400, "请选择可预约的时间", null);
        }
        order.addProperty("timeStamp", time);
        order.addProperty("identityCard", request.param("identityCard"));
        order.addProperty("userName", request.param("userName"));
        order.add("realname", doctor.get("realname"));
        order.add("title", doctor.get("title"));
        order.add("department", doctor.get("department"));
        order.add("doctorAvatar", doctor.get("avatar"));
        order.add("appointmentHospital", doctor.get("hospital"));
        order.add("appointmentAddress", doctor.get("address"));
        orders.add(order);
        return StandInServer.reply(200, "预约成功", order);
    }

    /** The signed-in user's appointment orders. */
    private static JsonObject appointmentOrders(StandInServer server, StandInServer.Request request) {
        JsonObject account = server.account(request);
        if (account == null) {
            return StandInServer.expired();
        }
        JsonArray found = new JsonArray();
        for (JsonElement order : server.list("appointmentOrders")) {
            if (order.getAsJsonObject().get("userId").equals(account.get("id"))) {
                found.add(order);
            }
        }
        return StandInServer.reply(200, "获取成功", found);
    }

    /** Takes the amount from the account's balance, if it is enough. */
    private static boolean charge(JsonObject account, int amount) {
        int balance = account.get("balance").getAsInt();
        if (amount > balance) {
            return false;
        }
        account.addProperty("balance", balance - amount);
        return true;
    }

    private static JsonObject shown(JsonObject doctor) {
        JsonObject shown = doctor.deepCopy();
        for (String field : PRIVATE_FIELDS) {
            shown.remove(field);
        }
        return shown;
    }

    /** An order number: the time it was made and the order's id. */
    private static long orderSn(int id) {
        return Long.parseLong(format("yyyyMMddHHmmss").format(new Date()) + String.format(Locale.ROOT, "%04d", id));
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }
}
