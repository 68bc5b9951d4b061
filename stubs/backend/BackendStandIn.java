/*
 * A small HTTP server over one JSON data object. handle sends /files/ paths to file, which streams
 * generated bytes outside the server's monitor and waits after the first chunk while holdFiles is
 * set; every other path goes to answer under the monitor that activatePlan, setRemote, purchases
 * and devices also take, so the device, plan and purchase records change one request at a time. A
 * null answer becomes a 404, a RuntimeException a 500 with its text, anything else a 200 JSON
 * body. Seasons and episodes are rebuilt as copies on each request. Construct, then start before
 * any request; stop ends it at once.
 */
package backend;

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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 over its
 * own data file (stubs/backend/data.json). It serves the settings and the remote config, registers
 * devices and issues their tokens, pages and filters the seasons, searches, looks up episodes,
 * lists the plans, records purchases and serves video files for download. A purchase never
 * activates a plan: only activatePlan, a test's own call, does.
 *
 * Run: java -cp gson.jar stubs/backend/BackendStandIn.java [port] [data file]
 */
public final class BackendStandIn {
    public static final int PORT = 8089;

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, JsonObject> activePlans = new HashMap<>();
    private final List<JsonObject> purchases = new ArrayList<>();
    private final Object fileGate = new Object();
    private boolean holdFiles;

    public BackendStandIn(int port, Path dataFile) throws IOException {
        data = gson.fromJson(Files.readString(dataFile), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data.json");
        new BackendStandIn(port, file).start();
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
    }

    public BackendStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own call: gives the registered device an active plan until the given date. */
    public synchronized void activatePlan(String deviceToken, String planId, String endDate) {
        JsonObject plan = find(data.getAsJsonArray("plans"), "id", planId).deepCopy();
        plan.addProperty("plan_name", plan.get("name").getAsString());
        plan.addProperty("end_date", endDate);
        activePlans.put(deviceToken, plan);
    }

    /** A test's own call: changes one remote config value, or drops it when the value is null. */
    public synchronized void setRemote(String key, String value) {
        if (value == null) {
            data.getAsJsonObject("remote").remove(key);
        } else {
            data.getAsJsonObject("remote").addProperty(key, value);
        }
    }

    /**
     * A test's own call: while held, a file download stops after its first 64 kB until release,
     * so that a test can pause it midway.
     */
    public void holdFiles(boolean hold) {
        synchronized (fileGate) {
            holdFiles = hold;
            fileGate.notifyAll();
        }
    }

    public synchronized List<JsonObject> purchases() {
        return new ArrayList<>(purchases);
    }

    public synchronized Map<String, String> devices() {
        return new HashMap<>(devices);
    }

    /** The bytes that /files/{name} serves: a fixed pattern of 300 kB made from the name. */
    public static byte[] fileBytes(String name) {
        byte[] bytes = new byte[300_000];
        int seed = name.hashCode();
        for (int i = 0; i < bytes.length; i++) {
            seed = seed * 1103515245 + 12345;
            bytes[i] = (byte) (seed >>> 16);
        }
        return bytes;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/files/")) {
                file(exchange, path.substring("/files/".length()));
                return;
            }
            Object answer;
            synchronized (this) {
                answer = answer(exchange, path, query);
            }
            if (answer == null) {
                send(exchange, 404, "{\"status\":false}".getBytes(StandardCharsets.UTF_8), "application/json");
            } else {
                send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, ("{\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private Object answer(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        JsonArray seasons = seasons();
        switch (path) {
            case "/config/settings":
                return wrap(true, data.get("settings"));
            case "/config/remote":
                return data.get("remote");
            case "/api/devices": {
                String key = exchange.getRequestHeaders().getFirst("Authorization");
                JsonElement realToken = data.getAsJsonObject("remote").get("real_token");
                if (key == null || realToken == null || !key.equals(realToken.getAsString())) {
                    return wrap(false, null);
                }
                String token = "device-" + (devices.size() + 1);
                devices.put(token, query.getOrDefault("app", ""));
                JsonObject issued = new JsonObject();
                issued.addProperty("device_token", token);
                return wrap(true, issued);
            }
            case "/api/home":
                return home(seasons);
            case "/api/seasons": {
                String title = query.get("title");
                JsonArray matching = title == null ? seasons : filter(seasons, season -> title.equals(text(season, "web_series_title")));
                int page = Integer.parseInt(query.getOrDefault("page", "1"));
                int size = Integer.parseInt(query.getOrDefault("size", "18"));
                JsonArray slice = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
                    slice.add(matching.get(i));
                }
                return list(slice);
            }
            case "/api/search": {
                String text = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                return list(filter(seasons, season -> !text.isEmpty()
                        && (text(season, "web_series_title") + " " + text(season, "season_name")).toLowerCase(Locale.ROOT).contains(text)));
            }
            case "/api/episode":
                return episodeDetail(query.get("id"));
            case "/api/plan/active":
                return activePlan(query.get("device_token"));
            case "/api/plans":
                return list(data.getAsJsonArray("plans"));
            case "/api/purchase": {
                JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
                purchases.add(body);
                return wrap(body != null && devices.containsKey(text(body, "device_token")), null);
            }
            default:
                if (path.matches("/api/seasons/[^/]+/episodes")) {
                    String seasonId = path.split("/")[3];
                    return list(filter(episodes(seasons), episode -> seasonId.equals(text(episode, "season_id"))));
                }
                return null;
        }
    }

    private JsonObject home(JsonArray seasons) {
        JsonObject home = new JsonObject();
        home.add("data", data.getAsJsonArray("webSeries"));
        JsonArray trending = new JsonArray();
        for (JsonElement season : seasons) {
            if (season.getAsJsonObject().has("trending")) {
                JsonObject item = season.getAsJsonObject().deepCopy();
                item.addProperty("season_id", text(item, "id"));
                item.addProperty("season_quality", text(item, "quality"));
                trending.add(item);
            }
        }
        home.add("trendingSeasons", trending);
        JsonArray episodes = episodes(seasons);
        home.add("freeEpisodes", filter(episodes, episode -> "0".equals(text(episode, "subscription"))));
        JsonArray latest = new JsonArray();
        for (int i = episodes.size() - 1; i >= Math.max(0, episodes.size() - 3); i--) {
            latest.add(episodes.get(i));
        }
        home.add("latestEpisode", latest);
        return home;
    }

    private Object episodeDetail(String id) {
        JsonObject episode = find(episodes(seasons()), "id", id);
        if (episode == null) {
            return null;
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("id", Integer.parseInt(id));
        detail.addProperty("episode_name", text(episode, "episode_name"));
        detail.addProperty("episode_number", Integer.parseInt(text(episode, "episode_number")));
        detail.addProperty("thumbnail", text(episode, "thumbnail"));
        detail.addProperty("seasonId", Integer.parseInt(text(episode, "season_id")));
        detail.addProperty("webId", Integer.parseInt(text(episode, "web_series_id")));
        detail.addProperty("subscription", Integer.parseInt(text(episode, "subscription")));
        detail.addProperty("video_path", text(episode, "video_url"));
        return wrap(true, detail);
    }

    private JsonObject activePlan(String deviceToken) {
        JsonObject answer = new JsonObject();
        boolean known = devices.containsKey(deviceToken);
        JsonObject plan = activePlans.get(deviceToken);
        answer.addProperty("status", String.valueOf(known));
        answer.addProperty("plan_active", String.valueOf(known && plan != null));
        if (known && plan != null) {
            JsonArray plans = new JsonArray();
            plans.add(plan);
            answer.add("data", plans);
        }
        return answer;
    }

    /** The seasons with their web series' title filled in. */
    private JsonArray seasons() {
        JsonArray seasons = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("seasons")) {
            JsonObject season = element.getAsJsonObject().deepCopy();
            JsonObject series = find(data.getAsJsonArray("webSeries"), "id", text(season, "web_series_id"));
            season.addProperty("web_series_title", text(series, "title"));
            season.addProperty("title", text(series, "title"));
            seasons.add(season);
        }
        return seasons;
    }

    /** The episodes with their season's names filled in. */
    private JsonArray episodes(JsonArray seasons) {
        JsonArray episodes = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("episodes")) {
            JsonObject episode = element.getAsJsonObject().deepCopy();
            JsonObject season = find(seasons, "id", text(episode, "season_id"));
            for (String key : new String[]{"season_name", "web_series_id", "web_series_title", "quality"}) {
                episode.addProperty(key, text(season, key));
            }
            episodes.add(episode);
        }
        return episodes;
    }

    private void file(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = fileBytes(name);
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        if (from >= bytes.length) {
            send(exchange, 416, new byte[0], "video/mp4");
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", "video/mp4");
        if (from > 0) {
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            int first = Math.min(bytes.length, from + 65_536);
            out.write(bytes, from, first - from);
            out.flush();
            synchronized (fileGate) {
                while (holdFiles) {
                    fileGate.wait();
                }
            }
            out.write(bytes, first, bytes.length - first);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject wrap(boolean status, JsonElement content) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        if (content != null) {
            answer.add("data", content);
        }
        return answer;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.add("data", items);
        return answer;
    }

    private static JsonArray filter(JsonArray items, java.util.function.Predicate<JsonObject> test) {
        JsonArray kept = new JsonArray();
        for (JsonElement item : items) {
            if (test.test(item.getAsJsonObject())) {
                kept.add(item);
            }
        }
        return kept;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (text(item.getAsJsonObject(), key).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        return object == null || !object.has(key) ? "" : object.get(key).getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }
}
