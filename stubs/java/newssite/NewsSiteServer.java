// Stand-in for the news site's hosts that the app names (www3.nhk.or.jp, www.nhk.or.jp), which
// can't be reached here: a small local HTTP server on the JDK's HttpServer. The app's URLs stay as
// they are; the JVM's http.proxyHost/http.proxyPort point them at this server, which receives the
// absolute URL and answers it from <folder>/<host>/<path>, or 404 for a file it lacks.
// Standalone: java -cp target/classes newssite.NewsSiteServer <folder> <port>
package newssite;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class NewsSiteServer {
    private final HttpServer server;

    /** Serves the folder on the port of this machine's loopback address; port 0 takes a free one. */
    public NewsSiteServer(File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost()
                    : exchange.getRequestHeaders().getFirst("Host").split(":")[0];
            File file = new File(new File(folder, host), uri.getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : ("no " + uri).getBytes("UTF-8");
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Points this JVM's HTTP proxy settings, which OkHttp and URL.openConnection honour, here. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        NewsSiteServer site = new NewsSiteServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " as the news site on port " + site.getPort());
    }
}
