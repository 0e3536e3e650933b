// Part of the company server's replacement (see StandInServer): the app's share text, the product
// statement, about and private doctor terms pages (HTML, shown in a WebView) and the advice users send.
package standin.server;

import com.google.gson.JsonObject;

class SettingsRoutes implements StandInServer.Routes {

    @Override
    public Object answer(StandInServer server, StandInServer.Request request) {
        switch (request.route) {
            case "users/getShareData.json":
                return StandInServer.reply(200, "获取成功", server.object("share"));
            case "users/getHelpExplain.json":
            case "users/getDeclaration.json":
            case "users/getAgreement.json":
                return StandInServer.string(server.object("pages"), request.route);
            case "users/submitAdvice.json":
                JsonObject account = server.account(request);
                if (account == null) {
                    return StandInServer.expired();
                }
                JsonObject advice = new JsonObject();
                advice.addProperty("id", StandInServer.nextId(server.list("advice")));
                advice.addProperty("userId", account.get("id").getAsInt());
                advice.addProperty("content", request.param("content"));
                advice.addProperty("createTime", System.currentTimeMillis());
                server.list("advice").add(advice);
                return StandInServer.reply(200, "提交成功", null);
            default:
                return null;
        }
    }
}
