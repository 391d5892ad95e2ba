// Stand-in for the coupon site, which can't be reached here: a small HTTP server on this machine that
// serves a feed JSON file at the feed's path and a version file at /version.json. It reads both files
// again on every request, sends an ETag (a hash of the body) and answers If-None-Match with 304 when
// the tag matches. Run it: java stubs/FeedServer.java stubs/feed.json stubs/version.json 8080
package com.talvilio.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;

public final class FeedServer {
    public static final String FEED_PATH = "/wp-json/app/v1/feed";
    private final HttpServer server;

    /** Starts serving at once; port 0 takes a free one. */
    public FeedServer(int port, Path feed, Path version) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(FEED_PATH, ex -> serve(ex, feed));
        server.createContext("/version.json", ex -> serve(ex, version));
        server.start();
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    private static void serve(HttpExchange ex, Path file) throws IOException {
        try {
            if (!Files.isRegularFile(file)) { ex.sendResponseHeaders(404, -1); return; }
            byte[] body = Files.readAllBytes(file);
            String tag = "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(body)) + "\"";
            ex.getResponseHeaders().set("ETag", tag);
            if (tag.equals(ex.getRequestHeaders().getFirst("If-None-Match"))) { ex.sendResponseHeaders(304, -1); return; }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) throws IOException {
        FeedServer s = new FeedServer(args.length > 2 ? Integer.parseInt(args[2]) : 8080, Path.of(args[0]), Path.of(args[1]));
        System.out.println("Feed server on http://127.0.0.1:" + s.port() + " (" + FEED_PATH + ", /version.json)");
    }
}
