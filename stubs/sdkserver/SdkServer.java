/*
 * Stand-in for the SDK server, which is not to be had. It authenticates one app, checking its id
 * and the proof of its key (sign = md5(app_id + time + app_key)), answers a fresh STS token for
 * the log store it is configured with, and records each activation it is sent.
 * Run it with: SdkServer <port> <app_id> <app_key> <project> <logstore> <endpoint>
 */
package sdkserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SdkServer {
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final String appId;
    private final String appKey;
    private final Map<String, String> logStore = new HashMap<>();
    // The parameters of each activation received, in order.
    public final List<Map<?, ?>> activations = Collections.synchronizedList(new ArrayList<>());

    // Listens on the loopback address; port 0 takes a free one.
    public SdkServer(int port, String appId, String appKey, String project, String logstore, String endpoint)
            throws IOException {
        this.appId = appId;
        this.appKey = appKey;
        logStore.put("project", project);
        logStore.put("logstore", logstore);
        logStore.put("endpoint", endpoint);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sdk/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<?, ?> params = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Map.class);
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", 200);
        answer.put("msg", "ok");
        if (params == null || !appId.equals(params.get("app_id")) || !md5(appId + params.get("time") + appKey).equals(params.get("sign"))) {
            answer.put("code", 401);
            answer.put("msg", "app_id or sign is wrong");
        } else if (exchange.getRequestURI().getPath().equals("/sdk/activation")) {
            activations.add(params);
        } else {
            Map<String, String> token = new HashMap<>(logStore);
            token.put("accessKeyId", "STS." + UUID.randomUUID());
            token.put("accessKeySecret", UUID.randomUUID().toString());
            token.put("securityToken", UUID.randomUUID().toString());
            answer.put("data", Collections.singletonMap("stsToken", token));
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        SdkServer server = new SdkServer(Integer.parseInt(args[0]), args[1], args[2], args[3], args[4], args[5]);
        System.out.println("SDK server listening on " + server.baseUrl());
    }
}
