// Stand-in for the app's API server, for tests: HTTPS on 0.0.0.0:443 for https://panel.example/api/
// (keystore from -Dstub.keystore, alias panel, password stubpass) and plain HTTP on a free loopback
// port, whose /api/ URL the config names. Both answer every call of RetrofitApiInterface from the
// data file (-Dstub.data, default stubs/server/data.json) and from what they were sent, and serve
// generated files under /files/ (voice and pdf outside a "dec/" folder AES/CTR-encrypted with the
// file key, data values "enc:..." AES/CBC-encrypted with the token key; both keys are read from
// the same datak.* properties as the libdatak stand-in, and with none set both stay plain).
// "{base}" in the data stands for this server's plain-HTTP root.
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private static HttpServer http, https;
    private static ExecutorService pool;
    private static String base;
    private static JsonObject data;
    private static boolean blocked, removed;
    private static int configStatus;
    private static final Map<String, Integer> answers = new HashMap<>();
    private static final Set<String> tokens = new HashSet<>();
    /** Favourites as "value|type" (as sent to the favorite route). */
    public static final Set<String> favourites = new HashSet<>();
    /** uuid field of every logout received. */
    public static final List<String> logouts = new ArrayList<>();
    /** Last uploaded watch entry (file_uuid, percent, counter) per file_uuid. */
    public static final Map<String, JsonObject> percents = new HashMap<>();
    /** Files asked for through free_file, as "file_id|type_free_file"; push tokens received. */
    public static final List<String> freeFiles = new ArrayList<>(), pushTokens = new ArrayList<>();
    /** Every route called ("config", "sort_config", "logout", ..., "files/..."), in order. */
    public static final List<String> requests = new ArrayList<>();

    private StubServer() {
    }

    /** Starts both servers (again after stop()) with fresh state from the data file. */
    public static synchronized void start() {
        if (http != null) {
            return;
        }
        try {
            reset();
            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            HttpsServer tls = HttpsServer.create(new InetSocketAddress(443), 0);
            SSLContext ssl = sslContext();
            warmUp(ssl);
            tls.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https = tls;
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", StubServer::handle);
                s.setExecutor(pool);
                s.start();
            }
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    public static synchronized void stop() {
        for (HttpServer s : new HttpServer[]{http, https}) {
            if (s != null) s.stop(0);
        }
        if (pool != null) pool.shutdownNow();
        http = https = null;
        pool = null;
    }

    /** Reloads the data file and clears every switch and all recorded state. */
    public static synchronized void reset() throws IOException {
        String path = System.getProperty("stub.data", "stubs/server/data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        blocked = removed = false;
        configStatus = 1;
        answers.clear();
        tokens.clear();
        for (JsonElement u : data.getAsJsonArray("users")) tokens.add(u.getAsJsonObject().get("api_token").getAsString());
        favourites.clear();
        logouts.clear();
        percents.clear();
        freeFiles.clear();
        pushTokens.clear();
        requests.clear();
    }

    /** The plain-HTTP root, e.g. http://127.0.0.1:40123/ (the API is at {@code baseUrl() + "api/"}). */
    public static String baseUrl() {
        return base;
    }

    /** The live data (as loaded from the data file); tests may change it, reset() reloads it. */
    public static synchronized JsonObject data() {
        return data;
    }

    /** Signed-in calls (api_token header) get 401, except config and logout. */
    public static synchronized void blockUser(boolean on) {
        blocked = on;
    }

    /** Signed-in calls get 409 (device removed), except config and logout. */
    public static synchronized void removeDevice(boolean on) {
        removed = on;
    }

    /** The status field of the config answer (1 = app may run; otherwise msg is shown). */
    public static synchronized void configStatus(int status) {
        configStatus = status;
    }

    /** Makes a route (e.g. "sort_config") answer this HTTP code; 0 gives it back its normal answer. */
    public static synchronized void answer(String route, int code) {
        if (code == 0) answers.remove(route);
        else answers.put(route, code);
    }

    /**
     * The JDK's TLS classes set up their EC groups once per JVM through the first EC provider; under
     * Robolectric that is Conscrypt, which rejects some of them. Set them up with Conscrypt aside.
     */
    private static void warmUp(SSLContext ssl) {
        java.security.Provider[] all = java.security.Security.getProviders();
        java.security.Security.removeProvider("Conscrypt");
        try {
            ssl.createSSLEngine();
        } finally {
            for (int i = 0; i < all.length; i++) {
                if (all[i].getName().equals("Conscrypt")) java.security.Security.insertProviderAt(all[i], i + 1);
            }
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            ks.load(in, "stubpass".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "stubpass".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                synchronized (StubServer.class) {
                    requests.add(path.substring(1));
                }
                String name = path.substring(7);
                byte[] bytes = file(name);
                ex.getResponseHeaders().set("Content-Type", type(name));
                send(ex, 200, bytes);
                return;
            }
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            String token = ex.getRequestHeaders().getFirst("api_token");
            int[] code = {200};
            JsonElement body;
            synchronized (StubServer.class) {
                String route = path.replaceFirst("^/api/", "");
                requests.add(route);
                body = route(route, p, token, code);
                body = fill(body.deepCopy());
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, code[0], new GsonBuilder().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, new byte[0]);
        }
    }

    private static JsonElement route(String route, Map<String, String> p, String token, int[] code) {
        boolean open = route.equals("config") || route.equals("logout");
        if (answers.containsKey(route)) {
            code[0] = answers.get(route);
            return status(0, "");
        } else if (!open && token != null && (blocked || !tokens.contains(token))) {
            code[0] = 401;
            return status(0, "unauthorized");
        } else if (!open && token != null && removed) {
            code[0] = 409;
            return status(0, "device removed");
        }
        JsonObject o = new JsonObject();
        switch (route) {
            case "config":
                o.addProperty("status", configStatus);
                o.add("msg", data.get("config_msg"));
                o.addProperty("api_url", base + "api/");
                o.add("configs", data.get("configs"));
                return o;
            case "sort_config":
                o.add("settings", data.get("settings"));
                return o;
            case "home":
                o = data.getAsJsonObject("home").deepCopy();
                o.add("settings", data.get("settings"));
                return o;
            case "logout":
                tokens.remove(token != null ? token : p.get("api_token"));
                logouts.add(p.get("uuid"));
                code[0] = 201;
                return status(1, "خارج شدید");
            case "push_token":
                pushTokens.add(p.get("token_id"));
                return status(1, "");
            case "course_files": {
                JsonObject course = data.getAsJsonObject("courses").getAsJsonObject(p.get("course_id"));
                if (course == null) {
                    code[0] = 404;
                    return status(0, "not found");
                }
                o = course.deepCopy();
                int type = num(p.get("type")), offset = num(p.get("offset"));
                JsonArray files = new JsonArray();
                for (JsonElement f : course.getAsJsonArray("files")) {
                    if (type == 0 || f.getAsJsonObject().get("type").getAsInt() == type) files.add(f);
                }
                JsonArray page = new JsonArray();
                for (int i = offset; i < files.size() && i < offset + 20; i++) page.add(files.get(i));
                o.add("files", page);
                o.addProperty("is_favorite", favourite(p.get("course_id"), false) ? 1 : 0);
                return o;
            }
            case "blog_single": {
                JsonObject blog = data.getAsJsonObject("blog_single").getAsJsonObject(p.get("blog_id"));
                if (blog == null) {
                    code[0] = 404;
                    return status(0, "not found");
                }
                o = blog.deepCopy();
                o.addProperty("is_favorite", favourite(p.get("blog_id"), true) ? 1 : 0);
                return o;
            }
            case "favorite": {
                String key = p.get("value") + "|" + p.get("type");
                boolean add = num(p.get("action")) == 1;
                if (add) favourites.add(key);
                else favourites.remove(key);
                return status(add ? 1 : 0, add ? "به علاقه‌مندی‌ها اضافه شد" : "از علاقه‌مندی‌ها حذف شد");
            }
            case "free_file":
                freeFiles.add(p.get("file_id") + "|" + p.get("type_free_file"));
                return status(1, "فایل در دسترس است");
            case "file_study":
                for (JsonElement e : JsonParser.parseString(p.get("query")).getAsJsonArray()) {
                    percents.put(e.getAsJsonObject().get("file_uuid").getAsString(), e.getAsJsonObject());
                }
                return status(1, "ثبت شد");
            default:
                if (data.get(route) instanceof JsonArray) {
                    o.add("data", data.get(route));
                    return o;
                }
                code[0] = 404;
                return status(0, "not found");
        }
    }

    /** A course is a favourite by its value; a blog also by its id sent as type (with the language as value). */
    private static boolean favourite(String id, boolean blog) {
        for (String f : favourites) {
            String[] v = f.split("\\|", -1);
            if (v[0].equals(id) || blog && v[1].equals(id) && !data.getAsJsonObject("courses").has(v[0])) return true;
        }
        return false;
    }

    private static JsonObject status(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    /** Puts the base URL for "{base}" and encrypts "enc:" values with the token key. */
    private static JsonElement fill(JsonElement e) throws Exception {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(fill(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, fill(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString().replace("{base}", base);
            if (s.startsWith("enc:")) {
                Cipher c = cipher("kt", "AES/CBC/PKCS5Padding");
                s = c == null ? s.substring(4) : Base64.getEncoder().encodeToString(c.doFinal(s.substring(4).getBytes(StandardCharsets.UTF_8)));
            }
            return new JsonPrimitive(s);
        }
        return e;
    }

    /** An encrypting cipher with the key from datak.{kt|kf}0_1..3, IV "0000000000000000"; null if no AES key is set. */
    private static Cipher cipher(String key, String transformation) throws Exception {
        String k = System.getProperty("datak." + key + "0_1", "") + System.getProperty("datak." + key + "0_2", "")
                + System.getProperty("datak." + key + "0_3", "");
        if (k.length() != 16 && k.length() != 24 && k.length() != 32) return null;
        Cipher c = Cipher.getInstance(transformation);
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k.getBytes(), "AES"), new IvParameterSpec("0000000000000000".getBytes()));
        return c;
    }

    /** Generated content by extension; voice and pdf outside "dec/" encrypted with the file key. */
    private static byte[] file(String name) throws Exception {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes;
        switch (ext) {
            case "png":
            case "jpg":
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = img.getGraphics();
                g.setColor(new Color(name.hashCode() & 0xFFFFFF));
                g.fillRect(0, 0, 64, 64);
                ImageIO.write(img, ext.equals("png") ? "png" : "jpg", out);
                bytes = out.toByteArray();
                break;
            case "mp3":
            case "wav":
                bytes = wav();
                break;
            case "pdf":
                bytes = pdf(name);
                break;
            case "apk":
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                    zip.write(name.getBytes(StandardCharsets.UTF_8));
                }
                bytes = out.toByteArray();
                break;
            default:
                bytes = ("stub file " + name).getBytes(StandardCharsets.UTF_8);
        }
        Cipher c = cipher("kf", "AES/CTR/NoPadding");
        boolean encrypted = (ext.equals("mp3") || ext.equals("wav") || ext.equals("pdf")) && !("/" + name).contains("/dec/");
        return encrypted && c != null ? c.doFinal(bytes) : bytes;
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono WAV. */
    private static byte[] wav() {
        int n = 8000;
        byte[] b = new byte[44 + n];
        String[] tags = {"RIFF", "WAVE", "fmt ", "data"};
        int[] at = {0, 8, 12, 36};
        for (int i = 0; i < 4; i++) System.arraycopy(tags[i].getBytes(StandardCharsets.US_ASCII), 0, b, at[i], 4);
        int[][] ints = {{4, 36 + n, 4}, {16, 16, 4}, {20, 1, 2}, {22, 1, 2}, {24, 8000, 4}, {28, 8000, 4}, {32, 1, 2}, {34, 8, 2}, {40, n, 4}};
        for (int[] v : ints) for (int i = 0; i < v[2]; i++) b[v[0] + i] = (byte) (v[1] >> (8 * i));
        for (int i = 0; i < n; i++) b[44 + i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / 8000));
        return b;
    }

    /** A one-page PDF with the file name as text. */
    private static byte[] pdf(String name) {
        String text = "stub " + name.replaceAll("[()\\\\]", "");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                null, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        String stream = "BT /F1 14 Tf 20 100 Td (" + text + ") Tj ET";
        objs[3] = "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream";
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            case "pdf": return "application/pdf";
            case "apk": return "application/vnd.android.package-archive";
            case "mp4": return "video/mp4";
            case "mp3":
            case "wav": return "audio/wav";
            default: return "application/octet-stream";
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, byte[] bytes) throws IOException {
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(bytes);
        }
    }
}
