package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the three servers the app reads and that can't be had here: the Drive config
 * download (https://drive.google.com/uc?export=download&id=...), the Blogger API v3
 * (https://www.googleapis.com/blogger/v3/blogs/...) and the Blogger label feed
 * (https://www.blogger.com/feeds/.../posts/default?alt=json). It answers from a JSON data file
 * (see stubs/server/sample-data.json):
 * <pre>
 * {"config_file_id": "...", "config": {the remote config}, "posts": [{"id", "title", "content",
 *  "published", "labels": [...], "url" (optional)}]}
 * </pre>
 * where every "{base}" is replaced by this server's own http://127.0.0.1:PORT. Served on
 * 127.0.0.1 only:
 * - GET /uc?export=download&id=ID: the "config" object when ID is "config_file_id", else 404.
 * - GET /blogger/v3/blogs/BLOG/posts?orderBy&key&maxResults&pageToken[&labels]: posts newest first
 *   by "published", those carrying any of the comma-separated labels, maxResults (default 10) from
 *   the offset in pageToken, with nextPageToken (the next offset) while more remain.
 *   GET .../posts/POST[/]: one post. GET .../posts/search?q&key: posts whose title or content
 *   holds q, ignoring case. BLOG must be the config's blog.blogger_id (else 404) and key one of
 *   its comma list blog.api_key (else Blogger's 400 error).
 * - GET /feeds/BLOG/posts/default?alt=json: the feed whose category list holds every label of
 *   the posts, unique and sorted.
 * - GET /stream/NAME.m3u8: a two-segment HLS media playlist; GET /stream/NAME-N.vtt: a WebVTT
 *   cue (a text track: it plays where no video decoder is, as under Robolectric). The headers
 *   of the last request for each /stream/ path are kept for tests (streamRequest).
 *   GET /page/NAME.html: a page whose video plays /stream/NAME.m3u8.
 *   GET /img/NAME.png: a small PNG for thumbnails.
 * Run it alone with `java -cp target/test-classes:GSON_JAR standin.BloggerServer DATA [PORT]`;
 * tests and the start use start(data, port), baseUrls() and stop().
 */
public final class BloggerServer {

    private static final Gson GSON = new Gson();

    private static HttpServer server;
    private static String base;
    private static JsonObject data;
    private static final Map<String, Headers> streamRequests = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        baseUrls().forEach((name, url) -> System.out.println(name + "=" + url));
    }

    /** Serves the data file on 127.0.0.1 at the given port (0: any free one). */
    public static void start(File dataFile, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        server.createContext("/uc", BloggerServer::config);
        server.createContext("/blogger/v3/blogs/", BloggerServer::blogger);
        server.createContext("/feeds/", BloggerServer::feed);
        server.createContext("/stream/", BloggerServer::stream);
        server.createContext("/page/", BloggerServer::page);
        server.createContext("/img/", BloggerServer::image);
        server.start();
    }

    public static void stop() {
        if (server == null) {
            return;
        }
        server.stop(0);
        server = null;
    }

    /** The request headers last sent for a /stream/ path (e.g. "/stream/x.m3u8"), or null. */
    public static Headers streamRequest(String path) {
        return streamRequests.get(path);
    }

    /** The base URLs by the system property names that rests/ApiClient reads. */
    public static Map<String, String> baseUrls() {
        Map<String, String> urls = new LinkedHashMap<>();
        urls.put("drive.url", base + "/");
        urls.put("blogger.url", base + "/blogger/v3/blogs/");
        urls.put("feeds.url", base + "/feeds/");
        return urls;
    }

    private static void config(HttpExchange exchange) throws IOException {
        if (data.get("config_file_id").getAsString().equals(query(exchange).get("id"))) {
            send(exchange, 200, "application/json; charset=UTF-8", data.get("config").toString());
        } else {
            send(exchange, 404, "text/plain", "No such file");
        }
    }

    private static void blogger(HttpExchange exchange) throws IOException {
        // BLOG, "posts" and then "search", a post id or nothing.
        String[] path = exchange.getRequestURI().getPath().substring("/blogger/v3/blogs/".length()).split("/");
        Map<String, String> query = query(exchange);
        JsonObject blog = data.getAsJsonObject("config").getAsJsonObject("blog");
        List<String> keys = Arrays.asList(blog.get("api_key").getAsString().replace(" ", "").split(","));
        if (!keys.contains(query.get("key"))) {
            error(exchange, 400, "API key not valid. Please pass a valid API key.", "badRequest", "INVALID_ARGUMENT");
            return;
        }
        if (!path[0].equals(blog.get("blogger_id").getAsString()) || path.length < 2 || !path[1].equals("posts") || path.length > 3) {
            error(exchange, 404, "Not Found", "notFound", "NOT_FOUND");
            return;
        }
        List<JsonObject> posts = postsNewestFirst();
        if (path.length == 2) {
            if (query.containsKey("labels")) {
                List<String> wanted = Arrays.asList(query.get("labels").split(","));
                posts.removeIf(post -> labels(post).stream().noneMatch(wanted::contains));
            }
            // Unlike Blogger, whose page tokens are opaque strings, pageToken here is the decimal
            // offset of the first post to return. A client should pass nextPageToken back
            // unchanged rather than build one.
            int offset = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
            int count = query.containsKey("maxResults") ? Integer.parseInt(query.get("maxResults")) : 10;
            int end = Math.min(offset + count, posts.size());
            postList(exchange, posts.subList(Math.min(offset, end), end), end < posts.size() ? String.valueOf(end) : null);
        } else if (path[2].equals("search")) {
            String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            // Search here is a plain substring test on title and content, ignoring case, unlike
            // Blogger's own search. An absent or empty q keeps every post.
            posts.removeIf(post -> !(text(post, "title") + "\n" + text(post, "content")).toLowerCase(Locale.ROOT).contains(q));
            postList(exchange, posts, null);
        } else {
            for (JsonObject post : posts) {
                if (text(post, "id").equals(path[2])) {
                    send(exchange, 200, "application/json; charset=UTF-8", post(post).toString());
                    return;
                }
            }
            error(exchange, 404, "Not Found", "notFound", "NOT_FOUND");
        }
    }

    private static void feed(HttpExchange exchange) throws IOException {
        String blogId = data.getAsJsonObject("config").getAsJsonObject("blog").get("blogger_id").getAsString();
        if (!exchange.getRequestURI().getPath().equals("/feeds/" + blogId + "/posts/default")
                || !"json".equals(query(exchange).get("alt"))) {
            send(exchange, 404, "text/plain", "Not Found");
            return;
        }
        TreeSet<String> terms = new TreeSet<>();
        for (JsonObject post : postsNewestFirst()) {
            terms.addAll(labels(post));
        }
        JsonArray category = new JsonArray();
        for (String term : terms) {
            JsonObject entry = new JsonObject();
            entry.addProperty("term", term);
            category.add(entry);
        }
        // Blogger's label feed also lists the posts as entries. This one carries only the sorted,
        // unique label list under "category".
        JsonObject feed = new JsonObject();
        feed.addProperty("xmlns", "http://www.w3.org/2005/Atom");
        feed.add("category", category);
        JsonObject reply = new JsonObject();
        reply.addProperty("version", "1.0");
        reply.addProperty("encoding", "UTF-8");
        reply.add("feed", feed);
        send(exchange, 200, "application/json; charset=UTF-8", reply.toString());
    }

    private static void stream(HttpExchange exchange) throws IOException {
        streamRequests.put(exchange.getRequestURI().getPath(), exchange.getRequestHeaders());
        String name = exchange.getRequestURI().getPath().substring("/stream/".length());
        if (name.endsWith(".m3u8")) {
            String stem = name.substring(0, name.length() - ".m3u8".length());
            send(exchange, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n"
                    + "#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:2.0,\n" + stem + "-0.vtt\n#EXTINF:2.0,\n" + stem + "-1.vtt\n#EXT-X-ENDLIST\n");
        } else if (name.endsWith(".vtt")) {
            // A WebVTT cue: a segment the player can prepare and play with no media decoder.
            send(exchange, 200, "text/vtt", "WEBVTT\n\n00:00.000 --> 00:02.000\n" + name + "\n");
        } else {
            send(exchange, 404, "text/plain", "Not Found");
        }
    }

    private static void page(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/page/".length()).replace(".html", "");
        send(exchange, 200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><title>" + name
                + "</title></head><body><video controls autoplay><source src=\"" + base + "/stream/"
                + name + ".m3u8\" type=\"application/x-mpegURL\"></video></body></html>");
    }

    private static void image(HttpExchange exchange) throws IOException {
        // A 160x90 picture in a colour taken from the name.
        int colour = exchange.getRequestURI().getPath().hashCode() & 0x7F7F7F;
        BufferedImage picture = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 90; y++) {
                picture.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** The data file's posts, newest "published" first. */
    private static List<JsonObject> postsNewestFirst() {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement post : data.getAsJsonArray("posts")) {
            posts.add(post.getAsJsonObject());
        }
        posts.sort(Comparator.comparing((JsonObject post) -> OffsetDateTime.parse(text(post, "published")).toInstant()).reversed());
        return posts;
    }

    private static void postList(HttpExchange exchange, List<JsonObject> posts, String nextPageToken) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("kind", "blogger#postList");
        if (nextPageToken != null) {
            reply.addProperty("nextPageToken", nextPageToken);
        }
        JsonArray items = new JsonArray();
        for (JsonObject post : posts) {
            items.add(post(post));
        }
        reply.add("items", items);
        send(exchange, 200, "application/json; charset=UTF-8", reply.toString());
    }

    /** A post as Blogger v3 writes it; "labels" is left out when there are none, as Blogger does. */
    private static JsonObject post(JsonObject post) {
        String blogId = data.getAsJsonObject("config").getAsJsonObject("blog").get("blogger_id").getAsString();
        JsonObject reply = new JsonObject();
        reply.addProperty("kind", "blogger#post");
        reply.addProperty("id", text(post, "id"));
        JsonObject blog = new JsonObject();
        blog.addProperty("id", blogId);
        reply.add("blog", blog);
        reply.addProperty("published", text(post, "published"));
        // Unlike Blogger, which keeps a separate edit time for each post, "updated" here is always
        // a copy of "published".
        reply.addProperty("updated", text(post, "published"));
        reply.addProperty("url", post.has("url") ? text(post, "url") : base + "/p/" + text(post, "id") + ".html");
        reply.addProperty("selfLink", base + "/blogger/v3/blogs/" + blogId + "/posts/" + text(post, "id"));
        reply.addProperty("title", text(post, "title"));
        reply.addProperty("content", text(post, "content"));
        if (!labels(post).isEmpty()) {
            reply.add("labels", GSON.toJsonTree(labels(post)));
        }
        return reply;
    }

    private static List<String> labels(JsonObject post) {
        List<String> labels = new ArrayList<>();
        if (post.has("labels")) {
            post.getAsJsonArray("labels").forEach(label -> labels.add(label.getAsString()));
        }
        return labels;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : "";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** Google's error shape, e.g. {"error":{"code":400,"message":...,"errors":[...],"status":...}}. */
    private static void error(HttpExchange exchange, int code, String message, String reason, String status) throws IOException {
        JsonObject detail = new JsonObject();
        detail.addProperty("message", message);
        detail.addProperty("domain", "global");
        detail.addProperty("reason", reason);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.add("errors", errors);
        error.addProperty("status", status);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        send(exchange, code, "application/json; charset=UTF-8", reply.toString());
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
