// Part of the company server's replacement (see StandInServer): the toilet firmware it offers.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class DeviceRoutes implements StandInServer.Routes {

    @Override
    public Object answer(StandInServer server, StandInServer.Request request) {
        if (request.route.equals("users/getDeviceProcedureVersion.json")) {
            JsonObject firmware = firmware(server, "type", request.param("type"));
            if (firmware == null) {
                return StandInServer.reply(400, "没有该类型的固件", null);
            }
            JsonObject offer = firmware.deepCopy();
            offer.remove("content");
            return StandInServer.reply(200, "获取成功", offer);
        }
        if (request.route.startsWith("firmware/")) {
            JsonObject firmware = firmware(server, "file", request.route.substring("firmware/".length()));
            return firmware == null ? null : hex(firmware.get("content").getAsString());
        }
        return null;
    }

    private static JsonObject firmware(StandInServer server, String key, String value) {
        for (JsonElement element : server.list("firmware")) {
            JsonObject firmware = element.getAsJsonObject();
            if (firmware.get(key).getAsString().equals(value)) {
                return firmware;
            }
        }
        return null;
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
