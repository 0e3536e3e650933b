// Part of the company server's replacement (see StandInServer): the home page banners and their
// pictures, the kinds of health articles and the articles themselves, newest first.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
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
                return picture(server, request.route);
        }
    }

    /** A banner's picture on the image server, from the file of that path beside server-data.json. */
    private static byte[] picture(StandInServer server, String path) {
        if (StandInServer.find(server.list("banners"), "imgUrl", path) == null) {
            return null;
        }
        try (InputStream in = InfoRoutes.class.getResourceAsStream("/" + path)) {
            return StandInServer.Request.readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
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
