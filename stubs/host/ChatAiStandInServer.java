/*
 * Stand-in for the chat AI server (its chat completions API), which can't be had: a loopback HTTP
 * server that answers each question from what it is sent, "Answer: " and the last message, in the
 * server's reply form (choices[0].message.content and usage). The app reaches it through the
 * "chat_ai_api_base" setting (app_config preferences), which points ChatPresenter at url().
 */
package host;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatAiStandInServer {
    private final HttpServer server;
    private final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());

    public ChatAiStandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/chat/completions", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                received.add(request);
                JSONArray messages = request.optJSONArray("messages");
                String question = messages == null || messages.length() == 0 ? ""
                        : messages.getJSONObject(messages.length() - 1).optString("content");
                // The usage figures are character counts of the last message, not tokens: "hi"
                // gives 2 prompt, 10 completion and 12 total.
                JSONObject answer = new JSONObject()
                        .put("choices", new JSONArray().put(new JSONObject()
                                .put("message", new JSONObject().put("role", "assistant").put("content", "Answer: " + question))))
                        .put("usage", new JSONObject().put("prompt_tokens", question.length())
                                .put("completion_tokens", question.length() + 8)
                                .put("total_tokens", 2 * question.length() + 8));
                byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } catch (JSONException e) {
                exchange.sendResponseHeaders(400, -1);
                exchange.close();
            }
        });
        server.start();
    }

    /** The address to put in the app's "chat_ai_api_base" setting. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** Every request body received so far. */
    public List<JSONObject> received() {
        return new ArrayList<>(received);
    }

    public void stop() {
        server.stop(0);
    }
}
