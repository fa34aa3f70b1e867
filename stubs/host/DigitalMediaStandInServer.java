// Stand-in for the app's GIF and sticker server (msg-api), which can't be had: serves, on this machine, the answers and files a run puts in a folder.
package host;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Answers GET path?query with the file root/path; a request with search_content is answered from
 * root/path/&lt;search_content&gt;.json when that file exists, and a path with no file from
 * root/path.json. Anything else is 404. Point the app at baseUrl() through the
 * "digital_media_api_base" setting (app_config preferences).
 */
public final class DigitalMediaStandInServer implements Closeable {
    private final File root;
    private final ServerSocket server;

    public DigitalMediaStandInServer(File root) throws IOException {
        this.root = root;
        this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::acceptLoop, "DigitalMediaStandInServer");
        thread.setDaemon(true);
        thread.start();
    }

    public String baseUrl() {
        return "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                answer(socket);
            } catch (IOException ignored) {
                // closed, or the client went away
            }
        }
    }

    private void answer(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            // headers are not needed
        }
        String target = requestLine == null ? "/" : requestLine.split(" ")[1];
        String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
        File file = new File(root, path);
        for (String pair : query.split("&")) {
            if (pair.startsWith("search_content=")) {
                File found = new File(file, URLDecoder.decode(pair.substring(15), "UTF-8") + ".json");
                if (found.isFile()) file = found;
            }
        }
        if (!file.isFile()) file = new File(root, path + ".json");
        OutputStream out = socket.getOutputStream();
        if (file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
            byte[] body = Files.readAllBytes(file.toPath());
            out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
        } else {
            out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        }
        out.flush();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
