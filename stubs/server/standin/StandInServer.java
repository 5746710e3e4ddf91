// Stand-in for the product's backend server: JSON API under /api/, images under /img/, uploads under /files/.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public final int port;
    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();

    private StandInServer(HttpServer http) throws IOException {
        this.http = http;
        port = http.getAddress().getPort();
        store = new Store("http://127.0.0.1:" + port);
    }

    public static StandInServer start(int port) throws IOException {
        HttpServer http = null;
        // the port may still be held by another run of the tests on this machine: wait for it
        for (int i = 0; http == null; i++) {
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException e) {
                if (i == 600) throw e;
                try { Thread.sleep(200); } catch (InterruptedException ie) { throw e; }
            }
        }
        StandInServer s = new StandInServer(http);
        AccountRoutes.register(s);
        AppRoutes.register(s);
        NewsRoutes.register(s);
        NewsDetailRoutes.register(s);
        ServiceRoutes.register(s);
        MineRoutes.register(s);
        http.createContext("/", s::serve);
        http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String path, Handler h) {
        handlers.put(path, h);
    }

    // http://127.0.0.1:<port> + path
    public String url(String path) {
        return store.base + path;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else if (path.startsWith("/img/")) {
                Path f = Paths.get("stubs/server/img").resolve(Paths.get(path.substring(5)).getFileName().toString());
                send(ex, Files.isRegularFile(f) ? 200 : 404, type(path), Files.isRegularFile(f) ? Files.readAllBytes(f) : new byte[0]);
            } else if (path.startsWith("/files/")) {
                byte[] b = store.uploads.get(path.substring(7));
                send(ex, b != null ? 200 : 404, type(path), b != null ? b : new byte[0]);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws Exception {
        Req r = new Req(path, ex.getRequestHeaders().getFirst("X-SESSION-ID"), store);
        form(r.params, ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/form-data")) {
            multipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            form(r.params, new String(body, StandardCharsets.UTF_8));
        }
        JSONObject env = new JSONObject(true);
        try {
            Handler h = handlers.get(path);
            if (h == null) throw new Fail(40400, "接口不存在: " + path);
            // an expired session answers 50201 everywhere but logout, which hands out a new guest session
            if (r.sessionId != null && store.expired.contains(r.sessionId) && !path.equals("account/logout")) r.needLogin();
            Object data = h.handle(r);
            env.put("code", 0);
            env.put("message", "ok");
            env.put("data", data == null ? new JSONObject() : data);
        } catch (Fail f) {
            env.put("code", f.code);
            env.put("message", f.getMessage());
            env.put("data", null);
        }
        send(ex, 200, "application/json; charset=utf-8",
                JSON.toJSONString(env, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private static void form(Map<String, String> into, String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    // multipart/form-data: text fields into params, file fields into files (their file name into params)
    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delim, 0);
        while (start >= 0) {
            int headStart = start + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delim, headStart);
            if (headEnd < 0 || next < 0) return;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] value = new byte[next - 2 - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, value, 0, value.length);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                r.files.put(name, value);
                r.params.put(name, fileName);
            } else if (name != null) {
                r.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        i += key.length() + 3;
        return head.substring(i, head.indexOf('"', i));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String type(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stand-in server on " + s.url("/api/"));
    }
}
