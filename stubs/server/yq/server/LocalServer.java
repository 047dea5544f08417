// Stands in for the app's remote backend (both API hosts, images and web pages) on 127.0.0.1.
// Start: LocalServer.start(port) (0 = a free port), or main [port]; the app's base URLs become
// url() + "/api/" with the path kept.
package yq.server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static yq.server.State.i;
import static yq.server.State.s;

public class LocalServer {

    private final HttpServer http;
    private final State st;
    private final Api api;
    /** When the last answer went out: tests wait for the app to go quiet before the next one starts. */
    public volatile long lastAnswer;

    private LocalServer(HttpServer http, State st) {
        this.http = http;
        this.st = st;
        this.api = new Api(st);
    }

    public static LocalServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        LocalServer ls = new LocalServer(http, new State(State.readSeed(), "http://127.0.0.1:" + http.getAddress().getPort()));
        http.createContext("/", ls::handle);
        http.start();
        return ls;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT; the API answers under url() + "/api/". */
    public String url() {
        return st.base;
    }

    public State state() {
        return st;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LocalServer ls = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("local server: " + ls.url() + "/api/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] in = State.readAll(ex.getRequestBody());
        byte[] out = null;
        String type = "text/html; charset=utf-8";
        try {
            if (path.startsWith("/img/")) {
                out = png(path.hashCode());
                type = "image/png";
            } else if (path.startsWith("/upload/") || path.startsWith("/apk/")) {
                synchronized (st) {
                    out = st.files.get(path.startsWith("/apk/") ? path.substring(1) : path.substring(8));
                }
                type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.startsWith("/VR/")) {
                out = html(vrPage(path.substring(4)));
            } else if (path.contains("/api/")) {
                Object res = api.call(path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), in);
                if (res instanceof JsonElement) {
                    type = "application/json; charset=utf-8";
                }
                out = res == null ? null : html(res.toString());
            } else {
                out = html("<html><body><h3>" + path + "</h3></body></html>");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
        }
        ex.close();
        lastAnswer = System.currentTimeMillis();
    }

    private static byte[] html(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** A VR exhibition page: its works call the app's bridge mobile.gotoWorksDetails(id). */
    private String vrPage(String id) {
        StringBuilder sb = new StringBuilder("<html><body>");
        synchronized (st) {
            for (com.google.gson.JsonObject w : st.rows("works")) {
                if (s(w, "vr").equals(id) || id.isEmpty()) {
                    sb.append("<p><a href=\"#\" onclick=\"mobile.gotoWorksDetails('").append(i(w, "id")).append("')\">")
                            .append("<img src=\"").append(s(w, "pic")).append("\" width=\"160\"/>").append(s(w, "name")).append("</a></p>");
                }
            }
        }
        return sb.append("</body></html>").toString();
    }

    /** A plain 160x120 PNG in one colour taken from the seed. */
    static byte[] png(int seed) throws IOException {
        int w = 160, h = 120;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(raw);
        for (int y = 0; y < h; y++) {
            z.write(0);
            for (int x = 0; x < w; x++) {
                z.write(0x80 | seed >> 16);
                z.write(0x80 | seed >> 8);
                z.write(0x80 | seed);
            }
        }
        z.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ByteArrayOutputStream hdr = new ByteArrayOutputStream();
        new DataOutputStream(hdr).writeInt(w);
        new DataOutputStream(hdr).writeInt(h);
        hdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", hdr.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
