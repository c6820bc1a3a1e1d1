package fr.seltatix.symod.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Graphviz web service http://graphviz.example/graphviz/dot.php: answers
 * POST /graphviz/dot.php (URL-encoded form fields "graph" and "format") with the output of
 * "dot -T<format>" (Debian's graphviz package) run on the graph. The server's JVM reaches it as its
 * HTTP proxy (-Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port>), so the request line carries the
 * absolute URI; its path selects the handler. Usage: DotStub <port>.
 */
public class DotStub implements HttpHandler {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/graphviz/dot.php", new DotStub());
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String field : new String(read(exchange.getRequestBody()), "UTF-8").split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2)
                form.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair[1], "UTF-8"));
        }
        ProcessBuilder builder = new ProcessBuilder("dot", "-T" + form.get("format"));
        Process dot = builder.start();
        OutputStream in = dot.getOutputStream();
        in.write(String.valueOf(form.get("graph")).getBytes("UTF-8"));
        in.close();
        byte[] answer = read(dot.getInputStream());
        byte[] errors = read(dot.getErrorStream());
        int status;
        try {
            status = dot.waitFor() == 0 ? 200 : 400;
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (status != 200)
            answer = errors;
        exchange.getResponseHeaders().set("Content-Type", status != 200 ? "text/plain"
                : "svg".equals(form.get("format")) ? "image/svg+xml" : "application/octet-stream");
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) > -1)
            out.write(buffer, 0, len);
        return out.toByteArray();
    }
}
