// Stand-in (stubs/) for the cook and news web APIs: a small HTTP server of our own over stub-data.json.
package com.galvaro.eat.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (stubs/) for the two web APIs the app calls: the cook API (/cook/query, /cook/queryid)
 * and the news API (/109-34 channel list, /109-35 news by channel and page). It serves
 * stub-data.json on a free loopback port; the JVM's HTTP proxy settings send the app's fixed URLs
 * here, so the path names the call. Unknown paths, such as image URLs, answer 404.
 */
public class StubApiServer {
    private static final int NEWS_PAGE_SIZE = 3;
    private static HttpServer server;
    private final JsonObject data;

    private StubApiServer() {
        data = new Gson().fromJson(new InputStreamReader(
                StubApiServer.class.getResourceAsStream("/stub-data.json"), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** Starts the server once per JVM and points the HTTP proxy at it; returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            final StubApiServer api = new StubApiServer();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> api.handle(exchange));
            server.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JsonObject answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/cook/queryid":
                answer = cook(recipes(r -> r.get("id").getAsString().equals(query.get("id"))), 0, 1);
                break;
            case "/cook/query":
                String menu = query.getOrDefault("menu", "");
                answer = cook(recipes(r -> !menu.isEmpty() && r.get("title").getAsString().contains(menu)),
                        intParam(query, "pn", 0), intParam(query, "rn", 30));
                break;
            case "/109-34":
                answer = showapi("channelList", data.get("channels"));
                break;
            case "/109-35":
                answer = news(query.getOrDefault("channelId", ""), intParam(query, "page", 1));
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private interface RecipeFilter {
        boolean matches(JsonObject recipe);
    }

    private JsonArray recipes(RecipeFilter filter) {
        JsonArray found = new JsonArray();
        for (JsonElement recipe : data.getAsJsonArray("cook")) {
            if (filter.matches(recipe.getAsJsonObject())) {
                found.add(recipe);
            }
        }
        return found;
    }

    /** The cook API's answer: resultcode 200 with result.data, or its error answer when nothing matches. */
    private static JsonObject cook(JsonArray found, int pn, int rn) {
        JsonObject answer = new JsonObject();
        if (found.size() <= pn) {
            answer.addProperty("resultcode", "202");
            answer.addProperty("reason", "No Results!");
            answer.add("result", null);
            answer.addProperty("error_code", 204602);
            return answer;
        }
        JsonArray page = new JsonArray();
        for (int i = pn; i < Math.min(found.size(), pn + rn); i++) {
            page.add(found.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("data", page);
        result.addProperty("totalNum", String.valueOf(found.size()));
        result.addProperty("pn", String.valueOf(pn));
        result.addProperty("rn", String.valueOf(rn));
        answer.addProperty("resultcode", "200");
        answer.addProperty("reason", "Success");
        answer.add("result", result);
        answer.addProperty("error_code", 0);
        return answer;
    }

    /** One page of a channel's news; an unknown channel has no pages. */
    private JsonObject news(String channelId, int page) {
        JsonArray all = data.getAsJsonObject("news").has(channelId)
                ? data.getAsJsonObject("news").getAsJsonArray(channelId) : new JsonArray();
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * NEWS_PAGE_SIZE; i >= 0 && i < Math.min(all.size(), page * NEWS_PAGE_SIZE); i++) {
            content.add(all.get(i));
        }
        JsonObject pagebean = new JsonObject();
        pagebean.addProperty("currentPage", page);
        pagebean.addProperty("allPages", (all.size() + NEWS_PAGE_SIZE - 1) / NEWS_PAGE_SIZE);
        pagebean.addProperty("allNum", all.size());
        pagebean.addProperty("maxResult", NEWS_PAGE_SIZE);
        pagebean.add("contentlist", content);
        return showapi("pagebean", pagebean);
    }

    private static JsonObject showapi(String name, JsonElement value) {
        JsonObject body = new JsonObject();
        body.addProperty("ret_code", 0);
        body.add(name, value);
        JsonObject answer = new JsonObject();
        answer.addProperty("showapi_res_code", 0);
        answer.addProperty("showapi_res_error", "");
        answer.add("showapi_res_body", body);
        return answer;
    }

    private static int intParam(Map<String, String> query, String name, int fallback) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
