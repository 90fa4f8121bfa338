/*
 * Every request except a /dsp/files/ download is parsed by params, appended to recorded under its
 * path, then dispatched. params takes the query pairs, plus the body's pairs unless the body is
 * JSON, which is kept whole under "body"; a Throwable from handle is answered with a 500 carrying
 * its text. The ad and reward data come from class resources read once in the constructor, and
 * url, built from the bound port, replaces {base} in ad answers and click landing pages. One
 * counter, clicks, numbers both click ids and the trade ids made for rewards sent without one.
 * Game paths answer code 0 and unknown paths 404.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the servers this program talks to, on 127.0.0.1: the ad platform's server (/dsp: ads
 * from ads.json by ad_type and ad_id, events, files), the plug-in's server (/zj: the reward check
 * and the H5 page) and the game server (/game). It records what it is sent so that a run or a test can print or check it.
 */
public class StandInServer {

    public final HttpServer server;
    public final JSONObject ads;
    public final JSONObject rewards;
    public final Map<String, List<Map<String, String>>> recorded = Collections.synchronizedMap(new LinkedHashMap<String, List<Map<String, String>>>());
    public final AtomicInteger clicks = new AtomicInteger();

    public StandInServer(int port) throws IOException, JSONException {
        ads = new JSONObject(new String(read("ads.json"), StandardCharsets.UTF_8));
        rewards = new JSONObject(new String(read("rewards.json"), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Throwable t) {
                answer(exchange, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    public static StandInServer start(int port) throws IOException, JSONException {
        StandInServer s = new StandInServer(port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** What was sent to a path, oldest first. */
    public List<Map<String, String>> recorded(String path) {
        synchronized (recorded) {
            List<Map<String, String>> list = recorded.get(path);
            return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
        }
    }

    public void handle(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/dsp/files/")) {
            byte[] file = read("files/" + path.substring("/dsp/files/".length()));
            if (file == null) {
                answer(exchange, 404, "text/plain", new byte[0]);
            } else {
                answer(exchange, 200, "application/octet-stream", file);
            }
            return;
        }
        Map<String, String> params = params(exchange);
        synchronized (recorded) {
            List<Map<String, String>> list = recorded.get(path);
            if (list == null) {
                recorded.put(path, list = new ArrayList<>());
            }
            list.add(params);
        }
        switch (path) {
            case "/dsp/ad":
                json(exchange, adAnswer(params));
                break;
            case "/dsp/event":
                JSONObject event = new JSONObject().put("code", 0);
                if ("EVENT_CLICK".equals(params.get("event"))) {
                    event.put("clickResult", clickResult(params.get("creative_id")));
                }
                json(exchange, event);
                break;
            case "/zj/h5":
                String page = new String(read("h5.html"), StandardCharsets.UTF_8)
                        .replace("{ad_id}", html(params.get("ad_id"))).replace("{user_id}", html(params.get("user_id")));
                answer(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                break;
            case "/zj/reward":
                json(exchange, rewardAnswer(new JSONObject(params.get("body"))));
                break;
            default:
                if (path.startsWith("/game/")) {
                    json(exchange, new JSONObject().put("code", 0));
                } else {
                    answer(exchange, 404, "text/plain", new byte[0]);
                }
        }
    }

    /** Up to ad_num ads of the position, with {base} in their addresses made this server's. */
    public JSONObject adAnswer(Map<String, String> params) throws JSONException {
        JSONObject byId = ads.optJSONObject(String.valueOf(params.get("ad_type")));
        JSONArray found = byId == null ? null : byId.optJSONArray(String.valueOf(params.get("ad_id")));
        if (found == null) {
            return new JSONObject().put("code", 204).put("msg", "no fill").put("ads", new JSONArray());
        }
        int num = params.containsKey("ad_num") ? Integer.parseInt(params.get("ad_num")) : 1;
        JSONArray out = new JSONArray();
        for (int i = 0; i < Math.min(num, found.length()); i++) {
            out.put(new JSONObject(found.getJSONObject(i).toString().replace("{base}", url())));
        }
        return new JSONObject().put("code", 0).put("ads", out);
    }

    /**
     * The plug-in's reward check: a reward for a known app (rewards.json), naming the position and
     * the user, within the largest amount, is verified under the client's trade id or a new one.
     */
    public JSONObject rewardAnswer(JSONObject body) throws JSONException {
        String refusal = null;
        JSONArray apps = rewards.getJSONArray("apps");
        boolean knownApp = false;
        for (int i = 0; i < apps.length(); i++) {
            knownApp |= apps.getString(i).equals(body.optString("appId"));
        }
        if (!knownApp) {
            refusal = "unknown app " + body.optString("appId");
        } else if (body.optString("zj_adID").isEmpty() || body.optString("user_id").isEmpty()) {
            refusal = "no position or user";
        } else if (body.optInt("reward_amount") > rewards.getInt("max_amount")) {
            refusal = "amount over " + rewards.getInt("max_amount");
        }
        if (refusal != null) {
            return new JSONObject().put("code", 1).put("verify", false).put("msg", refusal);
        }
        String tradeId = body.optString("trade_id");
        return new JSONObject().put("code", 0).put("verify", true)
                .put("trade_id", tradeId.isEmpty() ? "T" + clicks.incrementAndGet() : tradeId);
    }

    /** The landing page of the clicked ad, marked with the click's number. */
    public String clickResult(String creativeId) throws JSONException {
        for (Iterator<String> types = ads.keys(); types.hasNext(); ) {
            JSONObject byId = ads.getJSONObject(types.next());
            for (Iterator<String> ids = byId.keys(); ids.hasNext(); ) {
                JSONArray list = byId.getJSONArray(ids.next());
                for (int i = 0; i < list.length(); i++) {
                    JSONObject ad = list.getJSONObject(i);
                    if (ad.optString("id").equals(creativeId)) {
                        String landing = ad.getJSONObject("landing").getString("url").replace("{base}", url());
                        return landing + (landing.contains("?") ? "&" : "?") + "click_id=" + clicks.incrementAndGet();
                    }
                }
            }
        }
        return "";
    }

    public static String html(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        for (String form : new String[]{query, contentType != null && contentType.startsWith("application/json") ? null : body}) {
            if (form == null || form.isEmpty()) continue;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (contentType != null && contentType.startsWith("application/json")) {
            params.put("body", body);
        }
        return params;
    }

    public static void json(HttpExchange exchange, JSONObject body) throws IOException {
        answer(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void answer(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static byte[] read(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(name);
        return in == null ? null : readAll(in);
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
