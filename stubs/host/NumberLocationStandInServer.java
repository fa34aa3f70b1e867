/*
 * Stand-in for the number-location server (the app's backend /api/lookup/number-location), which
 * can't be had: a loopback HTTP server that answers for the numbers the run gives it and calls
 * every other number invalid. The app reaches it through the "request_host" setting (app_config
 * preferences), which points RequestCenter at url().
 */
package host;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NumberLocationStandInServer {
    private final HttpServer server;
    private final Map<String, String[]> locations = new ConcurrentHashMap<>();
    private final List<Map<String, String>> received = Collections.synchronizedList(new ArrayList<>());

    public NumberLocationStandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/lookup/number-location", exchange -> {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            received.add(query);
            String key = query.getOrDefault("area_code", "") + query.getOrDefault("phone_number", "");
            String[] location = locations.get(key);
            JSONObject data = new JSONObject();
            try {
                data.put("is_valid", location != null);
                if (location != null) {
                    data.put("country", location[0]);
                    data.put("region", location[1]);
                    data.put("operator", location[2]);
                    data.put("international_number", key);
                }
                byte[] answer = new JSONObject().put("code", 200).put("data", data).toString()
                        .getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            } catch (JSONException e) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        server.start();
    }

    /** Answers for internationalNumber (calling code then national number, e.g. "+442071234567"). */
    public void putLocation(String internationalNumber, String country, String region, String operator) {
        locations.put(internationalNumber, new String[]{country, region, operator});
    }

    /** The address to put in the app's "request_host" setting. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** Every lookup received so far, each as parameter name to value. */
    public List<Map<String, String>> received() {
        return new ArrayList<>(received);
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(name, value);
        }
        return params;
    }
}
