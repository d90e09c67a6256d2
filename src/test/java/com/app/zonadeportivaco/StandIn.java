package com.app.zonadeportivaco;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.BloggerServer;

/**
 * Runs the stand-in server on the sample data, or on a copy a test changed, and points the app's
 * base URLs at it; stop() points them at a port where nothing listens.
 */
public final class StandIn {

    public static final File SAMPLE = new File("stubs/server/sample-data.json");

    public static JsonObject sample() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(SAMPLE.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    public static void start(JsonObject data) throws IOException {
        // A fresh file for each start, so a test's changes never touch the sample; it is deleted
        // when the JVM exits.
        File file = File.createTempFile("stand-in", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        BloggerServer.start(file, 0);
        // Sets each named base URL as a system property, where the app reads it.
        BloggerServer.baseUrls().forEach(System::setProperty);
    }

    public static void stop() {
        BloggerServer.stop();
        // After stopping, requests fail at once on port 1 instead of going to the stopped server's
        // old port.
        down();
    }

    /** Nothing listens on port 1: every request fails at once. */
    public static void down() {
        System.setProperty("drive.url", "http://127.0.0.1:1/");
        System.setProperty("blogger.url", "http://127.0.0.1:1/blogger/v3/blogs/");
        System.setProperty("feeds.url", "http://127.0.0.1:1/feeds/");
    }
}
