/*
 * Stand-in for the lottery API server that both of the app's clients call: a JDK HttpsServer that
 * computes each answer from its draws file and the request.
 *
 *   java stubs/server/LotteryServer.java <port> <draws file>
 *
 * The app's clients speak TLS only, so it serves https://localhost:<port>/ with the self-signed
 * certificate of localhost.p12 (password "lottery"), which sits beside the draws file; clients
 * trust it through truststore.p12. The draws file holds one draw per line, in the JSON shape of
 * DrawResponse and Lottery.
 *   POST /api/draw    form field thailandLotteryTimestamp (seconds, "0.0" allowed): a JSON array of
 *                     the draws newer than that time, newest first
 *   POST /api/device  form fields token, platform: {"success":true}, or
 *                     {"success":false,"error":"..."} when the token is empty
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LotteryServer {
    private static final Pattern TIMESTAMP = Pattern.compile("\"timestamp\"\\s*:\\s*\\{\\s*\"timestamp\"\\s*:\\s*(\\d+)");

    private static final char[] PASSWORD = "lottery".toCharArray();

    private final HttpsServer http;
    private final List<String> draws;
    /** The device tokens registered so far, in order. */
    public final List<String> devices = new CopyOnWriteArrayList<>();

    private LotteryServer(int port, Path drawsFile) throws IOException {
        draws = Files.readAllLines(drawsFile, StandardCharsets.UTF_8).stream()
                .filter(line -> !line.isBlank()).collect(Collectors.toList());
        http = HttpsServer.create(new InetSocketAddress(port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(sslContext(drawsFile.resolveSibling("localhost.p12"))));
        http.createContext("/api/draw", this::draw);
        http.createContext("/api/device", this::device);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Lottery server listening on port " + args[0]);
    }

    public static LotteryServer start(int port, Path drawsFile) throws IOException {
        return new LotteryServer(port, drawsFile);
    }

    public void stop() {
        http.stop(0);
    }

    private void draw(HttpExchange exchange) throws IOException {
        double after;
        try {
            after = Double.parseDouble(form(exchange).getOrDefault("thailandLotteryTimestamp", "0"));
        } catch (NumberFormatException e) {
            respond(exchange, 400, "{\"error\":\"thailandLotteryTimestamp must be a number\"}");
            return;
        }
        List<String> newer = draws.stream()
                .filter(draw -> timestamp(draw) > after)
                .sorted(Comparator.comparingLong(LotteryServer::timestamp).reversed())
                .collect(Collectors.toList());
        respond(exchange, 200, "[" + String.join(",", newer) + "]");
    }

    private void device(HttpExchange exchange) throws IOException {
        String token = form(exchange).getOrDefault("token", "");
        if (token.isEmpty()) {
            respond(exchange, 200, "{\"success\":false,\"error\":\"The device token is empty\"}");
        } else {
            devices.add(token);
            respond(exchange, 200, "{\"success\":true}");
        }
    }

    private static SSLContext sslContext(Path keyStoreFile) throws IOException {
        try (InputStream in = Files.newInputStream(keyStoreFile)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, PASSWORD);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("Can't use " + keyStoreFile, e);
        }
    }

    private static long timestamp(String draw) {
        Matcher matcher = TIMESTAMP.matcher(draw);
        return matcher.find() ? Long.parseLong(matcher.group(1)) : 0;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
