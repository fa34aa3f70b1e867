/*
 * Stand-in for the H5 games server, which can't be had: a loopback HTTP server that answers GET
 * /h5games with the games and categories the run gives it, as {"games": [...], "categories": [...]}
 * in the fields H5GameManager.loadGames reads. The "h5_games_api_base" setting (app_config
 * preferences) points the games page's LoadGamesTask at url().
 */
package host;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class GamesStandInServer {
    private final HttpServer server;
    private volatile JSONArray games = new JSONArray();
    private volatile JSONArray categories = new JSONArray();

    public GamesStandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/h5games", exchange -> {
            byte[] bytes;
            try {
                bytes = new JSONObject().put("games", games).put("categories", categories).toString()
                        .getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** What the server answers from now on. */
    public void serve(JSONArray games, JSONArray categories) {
        this.games = games;
        this.categories = categories;
    }

    /** The address to put in the app's "h5_games_api_base" setting. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
