package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/**
 * Stand-in for the app server: serves the files of one folder over HTTP on 127.0.0.1. A request
 * for /a/b?q is answered with the file "a/b?q" when it exists, else "a/b", else "a/b.xml", with a
 * content type by the file's extension; anything else is a 404. In a text file, "{server}" stands
 * for the server's address. A file "<served file>.headers" beside it adds its "Name: value" lines
 * as response headers (as the smart-link service answers with the app link it names).
 */
public class FeedServer implements AutoCloseable {

    private static final Map<String, String> TYPES = Map.of("xml", "application/xml", "json", "application/json",
            "txt", "text/plain; charset=utf-8", "html", "text/html; charset=utf-8", "png", "image/png", "wav", "audio/wav");

    private final Path root;
    private final HttpServer server;

    public FeedServer(Path root) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /**
     * "http://127.0.0.1:PORT/".
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String query = exchange.getRequestURI().getRawQuery();
        Path file = null;
        for (String name : new String[]{query == null ? null : path + "?" + query, path, path + ".xml"}) {
            Path candidate = name == null ? null : root.resolve(name).normalize();
            if (candidate != null && candidate.startsWith(root) && Files.isRegularFile(candidate)) {
                file = candidate;
                break;
            }
        }
        System.out.println("feed server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + (file == null ? "404" : root.relativize(file)));
        byte[] body = file == null ? ("not found: " + path).getBytes() : Files.readAllBytes(file);
        String name = file == null ? "" : file.getFileName().toString();
        String type = TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "text/plain");
        if (type.startsWith("text") || type.startsWith("application")) {
            body = new String(body, StandardCharsets.UTF_8).replace("{server}", url()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        Path headers = file == null ? null : file.resolveSibling(name + ".headers");
        if (headers != null && Files.isRegularFile(headers)) {
            for (String line : Files.readAllLines(headers)) {
                if (line.contains(":")) {
                    exchange.getResponseHeaders().add(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf(':') + 1).trim());
                }
            }
        }
        exchange.sendResponseHeaders(file == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
