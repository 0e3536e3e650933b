// Part of the company server's replacement (see StandInServer): the home page banners, the kinds
// of health articles and the articles themselves, newest first.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
                return StandInServer.reply(200, "获取成功", page(newest(server, null), 1, HOME_ARTICLES));
            case "users/getInformationNew.json": {
                JsonObject page = new JsonObject();
                page.add("informationList", page(newest(server, request.param("type")),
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
        Collections.sort(articles, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong());
            }
        });
        return articles;
    }

    /** Page pageNo (from 1) of pageSize articles. */
    private static JsonArray page(List<JsonObject> articles, int pageNo, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(articles.size(), pageNo * pageSize); i++) {
            page.add(articles.get(i));
        }
        return page;
    }
}
