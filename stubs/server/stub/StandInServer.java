/*
 * Stand-in for the servers that Beach Wars talks to and that can't be had: the game's own server
 * (game.example, game-server.example, payment-server.example:8586, /mGame_Web/game/...), its
 * billing (/mGAIW_Web/mbn/checknap15k and carduser) and the ads/policy server (loadpolicy,
 * joinapp, campains, the ad images, /mAds/mbn/regxs.mbn). What each answers: shared/api.md.
 *
 * Run:   java stubs/server/stub/StandInServer.java [port]        (port 18586 unless given)
 * Tests: StandInServer s = StandInServer.start(port); ... s.stop();
 * The game reaches it through the JVM proxy setting,
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>, whatever host its URLs name.
 *
 * Accounts, scores, coins, levels, transactions, push registrations and joinapp records live in
 * memory. The fixed data (policies, level data, ad campaigns, ad image) is standin-data.properties
 * beside this file. Billing answers unpaid unless a test calls setPaid(true); onLogin answers
 * "update" below the version set by setMinVersion or -Dstandin.minVersion (none by default).
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class StandInServer {
    public static final int DEFAULT_PORT = 18586;
    private static final String DATA_FILE = "standin-data.properties";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final String JSON = "application/json; charset=utf-8";

    /** One player account as the game server keeps it. */
    public static class Account {
        public final int id;
        public final String name, password, mobile;
        public String token = "";
        public long xu, diem;
        public int level = 1, bullet, live, boom;

        Account(int id, String name, String password, String mobile) {
            this.id = id;
            this.name = name;
            this.password = password;
            this.mobile = mobile;
        }
    }

    private record Reply(int status, String type, byte[] body) {
        static Reply text(String s) { return new Reply(200, TEXT, s.getBytes(StandardCharsets.UTF_8)); }
        static Reply json(String s) { return new Reply(200, JSON, s.getBytes(StandardCharsets.UTF_8)); }
        static Reply error(int status) { return new Reply(status, TEXT, new byte[0]); }
    }

    /** Accounts by user name. */
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Coin and score changes: user name, then reason, then how many times. */
    public final Map<String, Map<String, Integer>> transactions = new LinkedHashMap<>();
    /** Push registration ids by device id (regxs.mbn). */
    public final Map<String, String> pushRegistrations = new LinkedHashMap<>();
    /** The query of every joinapp request. */
    public final List<Map<String, String>> joins = new ArrayList<>();

    private final Properties data;
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private volatile boolean paid;
    private volatile boolean serverGameplay;
    private volatile String adsCode;
    private volatile int minVersion = Integer.getInteger("standin.minVersion", 0);

    private StandInServer(Properties data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("StandInServer on port " + port);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(loadData());
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** Billing answers paid (checknap15k "ok", carduser status "00" crediting the user) or not. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** onLogin answers "update" to a versioncode below this; 0 for none. */
    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    /** The game policy says USESERVERGAMEPLAY "1", so the game reads the level data sent. */
    public void setServerGameplay(boolean on) {
        this.serverGameplay = on;
    }

    /** The ads policy's adscode ("admob" picks AdMob on Android); null for the data file's own. */
    public void setAdsCode(String adsCode) {
        this.adsCode = adsCode;
    }

    // Beside the source file when run from it, else on the class path, else from the project root.
    private static Properties loadData() throws IOException {
        Properties p = new Properties();
        InputStream in = null;
        try {
            Path self = Path.of(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (self.toString().endsWith(".java")) in = Files.newInputStream(self.resolveSibling(DATA_FILE));
        } catch (Exception e) {
            // not run from its source file
        }
        if (in == null) in = StandInServer.class.getResourceAsStream(DATA_FILE);
        if (in == null) in = Files.newInputStream(Path.of("stubs/server/stub", DATA_FILE));
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            p.load(r);
        }
        return p;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        synchronized (this) {
            try {
                reply = route(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.error(500);
            }
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }

    private Reply route(String path, Map<String, String> q) {
        if (path.startsWith("/mGame_Web/game/")) return game(path.substring("/mGame_Web/game/".length()), q);
        if (path.equals("/mGAIW_Web/mbn/checknap15k")) return Reply.text(paid ? "ok" : "nok");
        if (path.equals("/mGAIW_Web/mbn/carduser")) return card(q);
        if (path.equals("/mAds/mbn/regxs.mbn")) {
            String regid = q.getOrDefault("regid", "");
            if (regid.isEmpty()) return Reply.text("nok");
            pushRegistrations.put(q.getOrDefault("deviceid", ""), regid);
            return Reply.text("ok");
        }
        if (path.endsWith("/loadpolicy")) {
            String policy = data.getProperty("ads.policy");
            if (adsCode != null) policy = policy.replaceFirst("\"adscode\":\"[^\"]*\"", "\"adscode\":" + str(adsCode));
            return Reply.json(policy);
        }
        if (path.endsWith("/joinapp")) {
            joins.add(q);
            return Reply.text("ok");
        }
        if (path.endsWith("/campains")) return Reply.json(data.getProperty("ads.campains"));
        if (path.endsWith(".png")) {
            return new Reply(200, "image/png", Base64.getDecoder().decode(data.getProperty("avatar.png")));
        }
        return Reply.error(404);
    }

    private Reply game(String name, Map<String, String> q) {
        switch (name) {
            case "loadpolicy":
                String policy = data.getProperty("game.policy");
                if (serverGameplay) policy = policy.replace("\"USESERVERGAMEPLAY\":\"0\"", "\"USESERVERGAMEPLAY\":\"1\"");
                return Reply.json("{\"policy\":" + policy + ",\"gameplay\":{\"gameplaydata\":"
                        + data.getProperty("game.gameplaydata") + "}}");
            case "onLogin":
                return login(q);
            case "onRegister":
                return register(q);
            case "topuser", "toptrans", "xu", "diem", "updatexu", "updatediem", "updatelevel", "diemgameover":
                break;
            default:
                return Reply.error(404);
        }
        Account a = accounts.get(q.getOrDefault("username", ""));
        if (a == null || a.token.isEmpty() || !a.token.equals(q.get("tokenkey"))) return Reply.error(403);
        switch (name) {
            case "topuser":
                List<Account> best = new ArrayList<>(accounts.values());
                best.sort((x, y) -> Long.compare(y.diem, x.diem));
                List<String> users = new ArrayList<>();
                for (Account u : best) {
                    users.add("{\"USERNAME\":" + str(u.name) + ",\"XU\":" + u.xu + ",\"DIEM\":" + u.diem
                            + ",\"LEVELGAME\":" + u.level + "}");
                }
                return items(users);
            case "toptrans":
                List<String[]> rows = new ArrayList<>();
                transactions.forEach((user, reasons) -> reasons.forEach(
                        (reason, times) -> rows.add(new String[]{user, reason, String.valueOf(times)})));
                rows.sort((x, y) -> Integer.parseInt(y[2]) - Integer.parseInt(x[2]));
                List<String> trans = new ArrayList<>();
                for (String[] r : rows) {
                    trans.add("{\"USERNAME\":" + str(r[0]) + ",\"TRANS_REASON\":" + str(r[1])
                            + ",\"TRANS_TIMES\":" + str(r[2]) + "}");
                }
                return items(trans);
            case "xu":
                return items(List.of("{\"XU\":" + a.xu + "}"));
            case "diem":
                return items(List.of("{\"DIEM\":" + a.diem + "}"));
            case "updatexu":
                long xu = num(q, "nowxu", a.xu);
                if (xu != a.xu) record(a.name, xu > a.xu ? "Nạp xu" : "Mua vật phẩm");
                a.xu = xu;
                remains(a, q);
                return Reply.text("ok");
            case "updatediem":
                a.diem = num(q, "nowdiem", a.diem);
                record(a.name, q.getOrDefault("reason", "diem"));
                remains(a, q);
                return Reply.text("ok");
            case "updatelevel":
                a.level = (int) num(q, "nowlevel", a.level);
                return Reply.text("ok");
            default: // diemgameover
                remains(a, q);
                a.diem = Math.max(0, a.diem - num(q, "phatdiem", 0));
                return items(List.of("{\"DIEM\":" + a.diem + "}"));
        }
    }

    private Reply login(Map<String, String> q) {
        if (minVersion > 0 && num(q, "versioncode", 0) < minVersion) return Reply.text("update");
        Account a = accounts.get(q.getOrDefault("username", ""));
        if (a == null || !a.password.equals(q.get("password"))) return Reply.text("nok");
        byte[] token = new byte[16];
        random.nextBytes(token);
        a.token = String.format("%032x", new java.math.BigInteger(1, token));
        return items(List.of("{\"XU\":" + a.xu + ",\"DIEM\":" + a.diem + ",\"MOBILE\":" + str(a.mobile)
                + ",\"IDUSER\":" + str(String.valueOf(a.id)) + ",\"tokenkey\":" + str(a.token)
                + ",\"USERNAME\":" + str(a.name) + ",\"LEVELGAME\":" + a.level + ",\"BOOMREMAINNUMBER\":" + a.boom
                + ",\"BULLETREMAINNUMBER\":" + a.bullet + ",\"LIVEREMAINNUMBER\":" + a.live + "}"));
    }

    private Reply register(Map<String, String> q) {
        String name = q.getOrDefault("username", "").trim();
        String password = q.getOrDefault("password", "");
        if (name.isEmpty() || password.isEmpty()) return Reply.text("nok");
        if (accounts.containsKey(name)) {
            return Reply.json("{\"data\":{\"reg\":1,\"content\":\"Tên tài khoản đã tồn tại. Vui lòng chọn tên khác\"}}");
        }
        Account a = new Account(accounts.size() + 1, name, password, q.getOrDefault("mobile", ""));
        a.xu = Long.parseLong(data.getProperty("newuser.xu"));
        a.bullet = Integer.parseInt(data.getProperty("newuser.bullet"));
        a.live = Integer.parseInt(data.getProperty("newuser.live"));
        a.boom = Integer.parseInt(data.getProperty("newuser.boom"));
        accounts.put(name, a);
        return Reply.json("{\"data\":{\"reg\":0,\"content\":\"Đăng ký thành công\"}}");
    }

    private Reply card(Map<String, String> q) {
        if (!paid) return Reply.json("{\"status\":\"01\",\"description\":\"Thẻ không hợp lệ\"}");
        Account a = accounts.get(q.getOrDefault("username", ""));
        if (a == null) return Reply.json("{\"status\":\"02\",\"description\":\"Tài khoản không tồn tại\"}");
        long credit = Long.parseLong(data.getProperty("card.credit"));
        a.xu += credit;
        record(a.name, "Nạp thẻ " + q.getOrDefault("type", ""));
        return Reply.json("{\"status\":\"00\",\"amount\":" + a.xu + ",\"description\":"
                + str("Nạp thẻ thành công, bạn được cộng " + credit + " Xu") + "}");
    }

    private void remains(Account a, Map<String, String> q) {
        a.bullet = (int) num(q, "nowbullet", a.bullet);
        a.live = (int) num(q, "nowlive", a.live);
        a.boom = (int) num(q, "nowboom", a.boom);
    }

    private void record(String user, String reason) {
        transactions.computeIfAbsent(user, u -> new LinkedHashMap<>()).merge(reason, 1, Integer::sum);
    }

    private static Reply items(List<String> items) {
        return Reply.json("{\"data\":{\"item\":[" + String.join(",", items) + "]}}");
    }

    private static long num(Map<String, String> q, String key, long otherwise) {
        try {
            return Long.parseLong(q.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
