// Part of the company server's replacement (see StandInServer): the home page banners, the kinds
// of health articles and the articles themselves, newest first.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class InfoRoutes implements StandInServer.Routes {
    /** How many of the newest articles the home page lists. */
    private static final int HOME_ARTICLES = 3;

    @Override
    public Object answer(StandInServer server, StandInServer.Request request) {
        switch (request.route) {
            case "users/getIndexBannerMallNew.json": {
                JsonObject all = new JsonObject();
                all.add("informationTypeList", server.list("informationTypes"));
                all.add("indexBannerMallList", server.list("banners"));
                return StandInServer.reply(200, "获取成功", all);
            }
            case "users/findInformation.json":
                return StandInServer.reply(200, "获取成功", StandInServer.page(newest(server, null), 1, HOME_ARTICLES));
            case "users/getInformationNew.json": {
                JsonObject page = new JsonObject();
                page.add("informationList", StandInServer.page(newest(server, request.param("type")),
                        Integer.parseInt(request.param("pageNo")), Integer.parseInt(request.param("pageSize"))));
                return StandInServer.reply(200, "获取成功", page);
            }
            default:
                return null;
        }
    }

    /** The articles of the type (all when null), newest first. */
    private static List<JsonObject> newest(StandInServer server, String type) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement element : server.list("articles")) {
            JsonObject article = element.getAsJsonObject();
            if (type == null || type.equals(article.get("type").getAsString())) {
                articles.add(article);
            }
        }
        return StandInServer.byTime(articles, true);
    }
}
