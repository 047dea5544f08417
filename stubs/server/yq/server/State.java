// Stands in for the app's remote backend data: the in-memory tables the local server works on,
// seeded from seed.json, plus the SMS codes it "sends" and the files uploaded to it.
package yq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.welraria.yanqing.utils.DecryptionUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class State {

    /** Tables of seed.json (users, goods, orders, ...); the handlers change them in place. */
    public final JsonObject db;
    /** Last SMS code sent to each mobile: what a user would read on the phone. */
    public final Map<String, String> sms = new HashMap<>();
    /** Uploaded files, served under /upload/name; a file put at "apk/name" is served under /apk/name. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final String base;
    private int seq = 5000;

    State(String seed, String base) {
        this.base = base;
        Matcher m = Pattern.compile("\\$([DM])([+-]\\d+)").matcher(seed.replace("$BASE", base));
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            long unit = m.group(1).equals("D") ? 86400000L : 60000L;
            m.appendReplacement(sb, date(Long.parseLong(m.group(2)) * unit));
        }
        m.appendTail(sb);
        db = JsonParser.parseString(sb.toString()).getAsJsonObject();
    }

    /** seed.json from -Dyq.seed, the classpath root, or stubs/server under the working directory. */
    static String readSeed() throws IOException {
        String path = System.getProperty("yq.seed");
        InputStream in = path != null ? new FileInputStream(path) : State.class.getResourceAsStream("/seed.json");
        if (in == null) {
            File f = new File("stubs/server/seed.json");
            in = new FileInputStream(f.exists() ? f : new File("seed.json"));
        }
        return new String(readAll(in), StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    public String smsCode(String mobile) {
        return sms.get(mobile);
    }

    public JsonObject config() {
        return db.getAsJsonObject("config");
    }

    public JsonArray t(String table) {
        JsonArray a = db.getAsJsonArray(table);
        if (a == null) {
            db.add(table, a = new JsonArray());
        }
        return a;
    }

    public List<JsonObject> rows(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(table)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    public JsonObject find(String table, int id) {
        for (JsonObject o : rows(table)) {
            if (i(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    public JsonObject user(String mobile) {
        for (JsonObject u : rows("users")) {
            if (s(u, "name").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The order line with this id, null if no order has it; orderOf(line) gives its order. */
    public JsonObject line(int id) {
        for (JsonObject o : rows("orders")) {
            for (JsonElement e : o.getAsJsonArray("lines")) {
                if (i(e.getAsJsonObject(), "id") == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    public JsonObject orderOf(JsonObject line) {
        for (JsonObject o : rows("orders")) {
            if (o.getAsJsonArray("lines").contains(line)) {
                return o;
            }
        }
        return null;
    }

    int next() {
        return seq++;
    }

    // ---- ids on the wire: the app's own DecryptionUtil scheme

    static int enc(int id) {
        return DecryptionUtil.enCode(id);
    }

    /** Decodes an encoded id (5+ digits with a valid check digit); small raw ids pass unchanged. */
    static int dec(int x) {
        String s = String.valueOf(x);
        if (x <= 0 || s.length() < 5) {
            return x;
        }
        String m = String.valueOf(Integer.parseInt(s.substring(1)) - (s.charAt(0) - '0'));
        int sum = 0;
        for (char c : m.toCharArray()) {
            sum += c - '0';
        }
        return m.startsWith("-") || sum % 10 != 7 ? x : DecryptionUtil.deCode(x);
    }

    // ---- json helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> l = new ArrayList<>();
        if (o != null && o.get(k) instanceof JsonArray) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                l.add(e.getAsInt());
            }
        }
        return l;
    }

    static JsonElement j(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(j(x));
            }
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) {
            o.add((String) kv[n], j(kv[n + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            a.add(j(x));
        }
        return a;
    }

    // ---- time, as "yyyy-MM-dd HH:mm:ss"

    static String date(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() + offsetMillis);
    }

    static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
