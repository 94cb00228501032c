// Replacement for the servers the app calls, which can't be reached here: its remote config (appbox.example), the
// comment API (api.qqsuu.cn), the image API (api.vvhan.com) and the image of the search page (ss1.bdstatic.com).
// It answers from the data files in stubs/data over HTTPS on 127.0.0.1:443; target/hosts (made by build.py) points
// those host names here. The tests and the start run it in their own JVM.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.Random;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {
    private static final Path DATA = Paths.get("stubs/data").toAbsolutePath();
    private static final Random RANDOM = new Random();
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = "stubpass".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/stub.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        // Robolectric puts Conscrypt first among the providers; the JDK's own TLS then can't start in this JVM.
        SSLContext tls = SSLContext.getInstance("TLS", "Conscrypt");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", Server::answer);
        server.start();
    }

    /** A random comment, a random image of data/img/acg, or the data file at the path. */
    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = DATA.resolve(path.substring(1)).normalize();
        byte[] body;
        if (path.equals("/api/dm-comment")) {
            List<String> comments = Files.readAllLines(DATA.resolve("comments.jsonl"));
            String comment = comments.get(RANDOM.nextInt(comments.size()));
            body = ("{\"code\":200,\"msg\":\"success\",\"data\":" + comment + "}").getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/api/acgimg")) {
            String[] images = DATA.resolve("img/acg").toFile().list();
            String image = "https://api.vvhan.com/img/acg/" + images[RANDOM.nextInt(images.length)];
            body = ("{\"success\":true,\"imgurl\":\"" + image + "\"}").getBytes(StandardCharsets.UTF_8);
        } else if (file.startsWith(DATA) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
