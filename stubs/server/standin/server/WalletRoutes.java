// Part of the company server's replacement (see StandInServer): the signed-in user's data with
// the balance, the account records (recharges and spending) and WeChat recharge orders. The
// orders stay unpaid: no payment ever reaches this server, so the balance stays.
package standin.server;

import com.cysania.customer.utils.MD5Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class WalletRoutes implements StandInServer.Routes {
    /** The record type of a recharge; every other type is spending. */
    private static final int RECHARGE = 1;

    @Override
    public Object answer(StandInServer server, StandInServer.Request request) {
        switch (request.route) {
            case "users/getUserData.json":
            case "users/getExpenseHistoryList.json":
            case "users/getRechargeHistoryList.json":
            case "users/weixinRecharge.json":
                break;
            default:
                return null;
        }
        JsonObject account = server.account(request);
        if (account == null) {
            return StandInServer.expired();
        }
        switch (request.route) {
            case "users/getUserData.json":
                return StandInServer.reply(200, "获取成功", account);
            case "users/getExpenseHistoryList.json":
                return StandInServer.reply(200, "获取成功", records(server, request, account, false));
            case "users/getRechargeHistoryList.json":
                return StandInServer.reply(200, "获取成功", records(server, request, account, true));
            default:
                return order(server, request, account);
        }
    }

    /** One page of the account's recharges or spending, newest first. */
    private static JsonArray records(StandInServer server, StandInServer.Request request, JsonObject account,
                                             boolean recharges) {
        List<JsonElement> mine = new ArrayList<>();
        for (JsonElement element : server.list("userAccounts")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").equals(account.get("id"))
                    && (record.get("type").getAsInt() == RECHARGE) == recharges) {
                mine.add(record);
            }
        }
        return StandInServer.page(StandInServer.byTime(mine, true),
                Integer.parseInt(request.param("pageNo")), Integer.parseInt(request.param("pageSize")));
    }

    /** A WeChat prepay order for the price; the reply carries it at the top level, beside code. */
    private static JsonObject order(StandInServer server, StandInServer.Request request, JsonObject account) {
        JsonArray orders = server.list("rechargeOrders");
        JsonObject order = new JsonObject();
        order.addProperty("id", StandInServer.nextId(orders));
        order.addProperty("userId", account.get("id").getAsInt());
        order.addProperty("price", Integer.parseInt(request.param("price")));
        order.addProperty("prepay_id", "wx" + UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        order.addProperty("dateTime", System.currentTimeMillis());
        order.addProperty("sign", MD5Utils.MD5("nonce_str=" + order.get("nonce_str").getAsString()
                + "&prepay_id=" + order.get("prepay_id").getAsString()
                + "&price=" + order.get("price").getAsInt()).toUpperCase());
        order.addProperty("paid", false);
        orders.add(order);
        JsonObject reply = StandInServer.reply(200, "下单成功", null);
        for (String key : new String[]{"sign", "nonce_str", "dateTime", "prepay_id"}) {
            reply.add(key, order.get(key));
        }
        return reply;
    }
}
