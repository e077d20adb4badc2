// Stand-in for the app's backend (PoliceBaseUrl.V1_TEXT), which can't be had: a small HTTP server
// for the 30 POST calls of V1ApiService, written from the app's callers and models. Every answer is
// HTTP 200 with the ApiModel envelope {status_code, description, version, data}; 0 is success, 1000
// a missing or unknown token, 1016 cards already made, other codes are listed at Fail below.
// State is kept in memory. Files (data.json, start.png, private.pem) come from the directory in the
// system property book.server.dir (default stubs/server).
// Points (class_buy_list "score"): one point for each right first answer in the placement quiz or a
// unit test; main/buy_class/ buys a class when the points cover now_price and takes
// ceil(now_price) points.
package bookserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import javax.crypto.Cipher;

public class BookServer {

    /**
     * The WeChat Pay stand-in's answer to "is this out_trade_no paid?": unpaid for every order.
     * Nothing in the server sets it; only test code may replace it.
     */
    public volatile Predicate<String> wechatPaid = tradeNo -> false;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final List<String> LETTERS = List.of("a", "b", "c", "d");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** A failure answered with its own status_code and a short Chinese description. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String description) {
            super(description, null, false, false);
            this.code = code;
        }
    }
    // 1001 参数错误 1002 验证码错误 1003 手机号已注册 1004 账号或密码错误 1005 手机号未注册
    // 1006 旧密码错误 1007 密码格式错误 1008 游客账号无效 1009 题目不存在 1010 该题已作答
    // 1011 测评已完成 1012 课程不存在 1013 积分不足 1014 已购买该课程 1015 请先购买词卡
    // 1016 词卡已生成 1017 单元不存在 1018 词卡未生成 1019 单词不存在 1020 订单不存在
    // 1021 订单未支付 1022 订单已完成 1023 已收藏 1024 未收藏 1025 本单元测试已完成

    static class User {
        String account, password, mobile, openid, nickname, token;
        boolean visitor;
        int points, currentUnit;
        Map<Integer, String> quiz = new HashMap<>();          // question -> choice
        final Set<Integer> bought = new TreeSet<>(), made = new TreeSet<>();   // classno
        final Set<Integer> read = new HashSet<>();            // wordno
        final Set<Integer> favourites = new LinkedHashSet<>(); // wordno, in the order added
        final Map<Integer, String> tests = new HashMap<>();   // wordno (= testno) -> choice
        final Map<Integer, List<Integer>> scores = new HashMap<>(); // unitno -> finished test scores
    }

    static class Order {
        User user;
        int classno, totalFee;
        float price;
        String tradeNo, transactionId = "", timeStart, timeEnd = "";
    }

    private final HttpServer http;
    private final Data data;
    private final PrivateKey key;
    private final String picture;
    private final Random random = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();   // mobile -> SMS code
    private final List<Order> orders = new ArrayList<>();

    private BookServer(int port) throws IOException {
        Path dir = Paths.get(System.getProperty("book.server.dir", "stubs/server"));
        data = Data.load(dir.resolve("data.json"));
        picture = "data:image/png;base64," + Base64.getEncoder().encodeToString(Files.readAllBytes(dir.resolve("start.png")));
        String pem = new String(Files.readAllBytes(dir.resolve("private.pem")), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "");
        try {
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem)));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        // Binds to the loopback address only, so unlike the app's real backend it answers only
        // clients on the same machine.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port (see {@link #port()}). */
    public static BookServer start(int port) throws IOException {
        BookServer server = new BookServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The SMS code last issued for this mobile by main/mobile_code/, or null. */
    public synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        BookServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("bookserver: backend stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }

    private void exchange(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String json = answer(ex.getRequestURI().getPath(), ex.getRequestHeaders().getFirst("Authorization"), body);
        byte[] out = (json == null ? "no such call" : json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(json == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    synchronized String answer(String path, String authorization, String body) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        Object out;
        try {
            JsonObject b = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            out = call(path, b, authorization);
            if (out == null) {
                return null;
            }
            envelope.put("status_code", 0);
            envelope.put("description", "成功");
        } catch (Fail f) {
            envelope.put("status_code", f.code);
            envelope.put("description", f.getMessage());
            out = null;
        } catch (RuntimeException e) {   // malformed JSON or a value of the wrong kind
            envelope.put("status_code", 1001);
            envelope.put("description", "参数错误");
            out = null;
        }
        envelope.put("version", 1);
        envelope.put("data", out);
        return GSON.toJson(envelope);
    }

    private Object call(String path, JsonObject b, String authorization) {
        switch (path) {
            case "/user/get_visitor_account/": return visitor();
            case "/main/mobile_code/": return mobileCode(b);
            case "/user/mobile_register/": return register(b);
            case "/user/mobile_login/": return login(byMobile(need(b, "mobile")), b);
            case "/user/login/": return login(byAccount(need(b, "account")), b);
            case "/user/wechat_login_or_register/": return wechatLogin(b);
            case "/user/forget_password/": return forgetPassword(b);
            case "/main/get_start_picture/": return m("picture_base64", picture);
            default:
        }
        User u = authorization != null && authorization.startsWith("Token ") ? tokens.get(authorization.substring(6).trim()) : null;
        switch (path) {
            case "/user/update_account/": return updateAccount(user(u), b);
            case "/main/get_question/": return getQuestion(user(u), b);
            case "/main/update_question/": return updateQuestion(user(u), b);
            case "/main/process/": return process(user(u));
            case "/main/get_question_message/": return questionMessage(user(u));
            case "/main/class_buy_list/": return classBuyList(user(u));
            case "/main/buy_class/": return buyClass(user(u), b);
            case "/main/start_make_order/": return startMakeOrder(user(u), b);
            case "/main/finish_order/": return finishOrder(user(u), b);
            case "/main/get_order_list/": return orderList(user(u), b);
            case "/main/get_order/": return orderModel(order(user(u), need(b, "out_trade_no")));
            case "/main/make_card/": return makeCard(user(u));
            case "/main/class_list/": return classList(user(u));
            case "/main/get_word/": return getWord(user(u), b);
            case "/main/get_word_list_by_unit/": return wordList(user(u), b);
            case "/main/show_favourite_list/": return favouriteList(user(u));
            case "/main/add_favourite/": return favourite(user(u), b, true);
            case "/main/delete_favourite/": return favourite(user(u), b, false);
            case "/main/get_test/":
            case "/main/get_last_test/": return getTest(user(u), b);
            case "/main/update_test/": return updateTest(user(u), b);
            case "/main/reset_unit/": return resetUnit(user(u), b);
            default: return null;
        }
    }

    // ---- helpers ----

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static User user(User u) {
        if (u == null) throw new Fail(1000, "登录已过期，请重新登录");
        return u;
    }

    private static String need(JsonObject b, String k) {
        JsonElement e = b.get(k);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) throw new Fail(1001, "参数不完整");
        return e.getAsString();
    }

    /** A number sent as a number or a string; 0 when left out. */
    private static int num(JsonObject b, String k) {
        JsonElement e = b.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String letter(JsonObject b) {
        String c = need(b, "choose");
        if (!LETTERS.contains(c)) throw new Fail(1001, "参数错误");
        return c;
    }

    /** Decrypts a password sent RSA (PKCS#1 v1.5) encrypted and Base64 encoded. */
    private String decrypt(String base64) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, key);
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Fail(1007, "密码格式错误");
        }
    }

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(random.nextInt(10));
        return s.toString();
    }

    private User newUser() {
        User u = new User();
        u.token = UUID.randomUUID().toString().replace("-", "");
        users.add(u);
        tokens.put(u.token, u);
        return u;
    }

    private User byMobile(String mobile) {
        return users.stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
    }

    private User byAccount(String account) {
        return users.stream().filter(u -> account.equals(u.account)).findFirst().orElse(null);
    }

    private void checkCode(String mobile, String code) {
        if (!code.equals(codes.get(mobile))) throw new Fail(1002, "验证码错误");
    }

    // ---- accounts ----

    private Object visitor() {
        User u = newUser();
        u.visitor = true;
        do {
            u.account = "yk" + digits(8);
        } while (users.stream().filter(o -> u.account.equals(o.account)).count() > 1);
        u.password = digits(6);
        u.nickname = "游客" + u.account.substring(6);
        return m("account", u.account, "password", u.password, "token", u.token);
    }

    private Object mobileCode(JsonObject b) {
        String mobile = need(b, "mobile");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        System.out.println("bookserver: SMS to " + mobile + ": 验证码 " + code);   // SMS is an outside service
        return m();
    }

    private Object register(JsonObject b) {
        String mobile = need(b, "mobile");
        String password = decrypt(need(b, "password"));
        if (byMobile(mobile) != null || byAccount(mobile) != null) throw new Fail(1003, "该手机号已注册");
        checkCode(mobile, need(b, "code"));
        codes.remove(mobile);
        User u = newUser();
        u.mobile = u.account = mobile;
        u.password = password;
        u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        return m("token", u.token);
    }

    private Object login(User u, JsonObject b) {
        String password = decrypt(need(b, "password"));
        if (u == null || !password.equals(u.password)) throw new Fail(1004, "账号或密码错误");
        return m("token", u.token);
    }

    private Object wechatLogin(JsonObject b) {
        String openid = need(b, "openid");
        User u = users.stream().filter(o -> openid.equals(o.openid)).findFirst().orElse(null);
        if (u == null) {
            u = newUser();
            u.openid = openid;
            u.nickname = "微信用户" + openid.substring(Math.max(0, openid.length() - 4));
        }
        return m("token", u.token);
    }

    private Object forgetPassword(JsonObject b) {
        String mobile = need(b, "mobile");
        String password = decrypt(need(b, "password"));
        User u = byMobile(mobile);
        if (u == null) throw new Fail(1005, "该手机号未注册");
        checkCode(mobile, need(b, "code"));
        codes.remove(mobile);
        u.password = password;
        return m();
    }

    /** {nickname} renames; {password, old_password} changes the password; {token} takes a visitor's quiz. */
    private Object updateAccount(User u, JsonObject b) {
        String password = null;
        if (b.has("password")) {
            if (!Objects.equals(u.password, need(b, "old_password"))) throw new Fail(1006, "旧密码错误");
            password = decrypt(need(b, "password"));
        }
        User v = null;
        if (b.has("token")) {
            v = tokens.get(need(b, "token"));
            if (v == null || !v.visitor || v == u) throw new Fail(1008, "游客账号无效");
        }
        String nickname = b.has("nickname") ? need(b, "nickname") : null;
        if (password != null) u.password = password;
        if (nickname != null) u.nickname = nickname;
        if (v != null) {
            u.quiz = v.quiz;
            u.points += v.points;
            users.remove(v);
            tokens.remove(v.token);
        }
        return m();
    }

    // ---- placement quiz ----

    private Data.Quiz quiz(int no) {
        if (no < 1 || no > data.quiz.size()) throw new Fail(1009, "题目不存在");
        return data.quiz.get(no - 1);
    }

    private int right(User u) {
        int n = 0;
        for (Map.Entry<Integer, String> e : u.quiz.entrySet()) {
            if (quiz(e.getKey()).answer.equals(e.getValue())) n++;
        }
        return n;
    }

    /** The first unanswered question after {@code after}, wrapping round; 0 when there is none. */
    private int nextQuestion(User u, int after) {
        int n = data.quiz.size();
        for (int k = 1; k < n + (after == 0 ? 1 : 0); k++) {
            int no = (after + k - 1) % n + 1;
            if (!u.quiz.containsKey(no)) return no;
        }
        return 0;
    }

    private Object question(User u, int no) {
        Data.Quiz q = quiz(no);
        String choose = u.quiz.getOrDefault(no, "");
        int total = data.quiz.size();
        return m("question", no, "total", total, "progress", u.quiz.size(), "content", q.word,
                "a", q.options.get(0), "b", q.options.get(1), "c", q.options.get(2), "d", q.options.get(3),
                "choose", choose, "answer", choose.isEmpty() ? "" : q.answer, "is_true", q.answer.equals(choose),
                "previous_question", no - 1, "next_question", nextQuestion(u, no),
                "is_finish", u.quiz.size() == total, "is_visitor", u.visitor,
                "score", Math.round(right(u) * 100f / total));
    }

    private Object getQuestion(User u, JsonObject b) {
        int no = num(b, "question");
        if (no == 0) {
            no = nextQuestion(u, 0);
            if (no == 0) throw new Fail(1011, "测评已完成");
        }
        return question(u, no);
    }

    private Object updateQuestion(User u, JsonObject b) {
        int no = num(b, "question");
        Data.Quiz q = quiz(no);
        String choose = letter(b);
        if (u.quiz.containsKey(no)) throw new Fail(1010, "该题已作答");
        u.quiz.put(no, choose);
        if (q.answer.equals(choose)) u.points++;
        return question(u, no);
    }

    private Object questionMessage(User u) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int band = 1; band <= 4; band++) {
            int asked = 0, right = 0;
            for (int no = 1; no <= data.quiz.size(); no++) {
                Data.Quiz q = data.quiz.get(no - 1);
                if (q.band != band) continue;
                asked++;
                if (q.answer.equals(u.quiz.get(no))) right++;
            }
            out.put("k" + band + "_num", right);
            out.put("k" + band + "_process", asked == 0 ? 0 : Math.round(right * 100f / asked));
        }
        List<Object> strange = new ArrayList<>();
        List<List<String>> errors = new ArrayList<>();
        for (int no = 1; no <= data.quiz.size(); no++) {
            Data.Quiz q = data.quiz.get(no - 1);
            String choose = u.quiz.get(no);
            if (choose != null && !q.answer.equals(choose)) {
                strange.add(m("full_meaning", q.meaning, "lemma", q.word));
                errors.add(List.of(q.options.get(LETTERS.indexOf(q.answer)), q.word));
            }
        }
        out.put("strange_word", strange);
        out.put("error_word_list", errors);
        return out;
    }

    // ---- home progress ----

    /**
     * CET-4 countdown. The exam is taken as 15 June and 15 December of each year (the real one
     * is a Saturday in mid June and mid December). cet4_day: days from today to the next exam
     * date (0 on the day). cet4_percent: how much of the preparation period, from the previous
     * exam date to the next one, has passed, 0..100.
     */
    static int[] cet4(LocalDate today) {
        LocalDate june = LocalDate.of(today.getYear(), 6, 15), december = LocalDate.of(today.getYear(), 12, 15);
        LocalDate next = !today.isAfter(june) ? june : !today.isAfter(december) ? december : june.plusYears(1);
        LocalDate previous = next.getMonthValue() == 6 ? LocalDate.of(next.getYear() - 1, 12, 15) : june;
        long period = ChronoUnit.DAYS.between(previous, next), left = ChronoUnit.DAYS.between(today, next);
        return new int[]{(int) left, (int) ((period - left) * 100 / period)};
    }

    /** The unit read last, else the first unit of the first made class; null without cards. */
    private Data.Unit current(User u) {
        Data.Unit unit = data.unit(u.currentUnit);
        if (unit != null && u.made.contains(unit.clazz.classno)) return unit;
        return u.made.isEmpty() ? null : data.clazz(u.made.iterator().next()).units.get(0);
    }

    private int readIn(User u, Data.Unit unit) {
        return (int) unit.words.stream().filter(w -> u.read.contains(w.wordno)).count();
    }

    private Object process(User u) {
        Data.Unit cur = current(u);
        int words = 0, read = 0;
        for (int classno : u.made) {
            for (Data.Unit unit : data.clazz(classno).units) {
                words += unit.words.size();
                read += readIn(u, unit);
            }
        }
        int[] cet4 = cet4(LocalDate.now());
        return m("cet4_day", cet4[0], "cet4_percent", cet4[1],
                "current_unit_rate", cur == null ? 0 : readIn(u, cur) * 100 / cur.words.size(),
                "total_learning_rate", words == 0 ? 0 : read * 100 / words,
                "current_classno", cur == null ? 0 : cur.clazz.classno, "current_unitno", cur == null ? 0 : cur.unitno,
                "need_question", u.quiz.size() < data.quiz.size(), "is_visitor", u.visitor,
                "question_score", right(u) * 100f / data.quiz.size(), "has_buy_card", !u.bought.isEmpty(),
                "nickname", u.nickname);
    }

    // ---- classes, points and orders ----

    private Data.Clazz clazz(int classno) {
        Data.Clazz c = data.clazz(classno);
        if (c == null) throw new Fail(1012, "课程不存在");
        return c;
    }

    private Object classBuyList(User u) {
        List<Object> classes = new ArrayList<>();
        for (Data.Clazz c : data.classes) {
            classes.add(m("classno", c.classno, "classname", c.classname, "subtitle", c.subtitle,
                    "original_price", (float) c.original_price, "now_price", (float) c.now_price,
                    "has_discount", c.now_price < c.original_price));
        }
        return m("score", u.points, "classes", classes);
    }

    private Object buyClass(User u, JsonObject b) {
        Data.Clazz c = clazz(num(b, "classno"));
        if (u.bought.contains(c.classno)) throw new Fail(1014, "已购买该课程");
        int cost = (int) Math.ceil(c.now_price);
        if (u.points < cost) throw new Fail(1013, "积分不足");
        u.points -= cost;
        u.bought.add(c.classno);
        return m();
    }

    private Object startMakeOrder(User u, JsonObject b) {
        Data.Clazz c = clazz(num(b, "classno"));
        if (u.bought.contains(c.classno)) throw new Fail(1014, "已购买该课程");
        Order o = new Order();
        o.user = u;
        o.classno = c.classno;
        o.price = (float) c.now_price;
        o.totalFee = (int) Math.round(c.now_price * 100);
        o.timeStart = LocalDateTime.now().format(TIME);
        o.tradeNo = o.timeStart + digits(6);
        orders.add(o);
        Map<String, Object> out = m("classno", o.classno, "total_fee", o.totalFee, "out_trade_no", o.tradeNo,
                "spbill_create_ip", b.has("ip") ? b.get("ip").getAsString() : "");
        out.putAll(WechatPay.prepay(o.tradeNo));
        return out;
    }

    private Order order(User u, String tradeNo) {
        return orders.stream().filter(o -> o.user == u && o.tradeNo.equals(tradeNo)).findFirst()
                .orElseThrow(() -> new Fail(1020, "订单不存在"));
    }

    /** Asks the WeChat Pay stand-in; only a paid order is marked paid and grants its class. */
    private Object finishOrder(User u, JsonObject b) {
        Order o = order(u, need(b, "out_trade_no"));
        if (o.classno != num(b, "classno")) throw new Fail(1020, "订单不存在");
        if (!o.timeEnd.isEmpty()) throw new Fail(1022, "订单已完成");
        if (!wechatPaid.test(o.tradeNo)) throw new Fail(1021, "订单未支付");
        o.timeEnd = LocalDateTime.now().format(TIME);
        o.transactionId = "4200" + digits(24);
        u.bought.add(o.classno);
        return m();
    }

    private Object orderModel(Order o) {
        Data.Clazz c = data.clazz(o.classno);
        return m("classno", o.classno, "out_trade_no", o.tradeNo, "transaction_id", o.transactionId,
                "order_type", o.timeEnd.isEmpty() ? "待支付" : "支付成功", "name", c.classname, "subtitle", c.subtitle,
                "original_price", (float) c.original_price, "buy_price", o.price, "has_discount", o.price < c.original_price,
                "total_fee", o.totalFee, "time_start", o.timeStart, "time_end", o.timeEnd);
    }

    /** type "0" all, "1" paid, "2" unpaid; newest first. */
    private Object orderList(User u, JsonObject b) {
        String type = need(b, "type");
        if (!List.of("0", "1", "2").contains(type)) throw new Fail(1001, "参数错误");
        List<Object> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.user == u && (type.equals("0") || type.equals("1") == !o.timeEnd.isEmpty())) list.add(orderModel(o));
        }
        return m("order_list", list);
    }

    // ---- cards ----

    private Object makeCard(User u) {
        if (u.bought.isEmpty()) throw new Fail(1015, "请先购买词卡");
        if (u.made.containsAll(u.bought)) throw new Fail(1016, "词卡已生成");
        u.made.addAll(u.bought);
        return m();
    }

    private int answered(User u, Data.Unit unit) {
        return (int) unit.words.stream().filter(w -> u.tests.containsKey(w.wordno)).count();
    }

    private int testScore(User u, Data.Unit unit) {
        long right = unit.words.stream().filter(w -> options(w).get(4).equals(u.tests.get(w.wordno))).count();
        return Math.round(right * 100f / unit.words.size());
    }

    private Object classList(User u) {
        List<Object> classes = new ArrayList<>();
        for (int classno : u.made) {
            Data.Clazz c = data.clazz(classno);
            List<Object> units = new ArrayList<>();
            for (Data.Unit unit : c.units) {
                int last = readIn(u, unit);
                boolean tested = answered(u, unit) == unit.words.size();
                units.add(m("classno", classno, "unitno", unit.unitno, "unitname", unit.unitname, "last", last,
                        "total", unit.words.size(), "has_read", last > 0, "is_test_finish", tested,
                        "this_score", tested ? testScore(u, unit) : -1,
                        "score_list", u.scores.getOrDefault(unit.unitno, List.of())));
            }
            classes.add(m("classno", classno, "classname", c.classname, "unit_list", units));
        }
        return m("classes", classes);
    }

    /** The unit named by classno/unitno (the current unit when both are left out), from made cards. */
    private Data.Unit unit(User u, JsonObject b) {
        int classno = num(b, "classno"), unitno = num(b, "unitno");
        Data.Unit unit = classno == 0 && unitno == 0 ? current(u) : data.unit(unitno);
        if (unit == null && u.made.isEmpty()) throw new Fail(1018, "词卡未生成");
        if (unit == null || (classno != 0 && unit.clazz.classno != classno)) throw new Fail(1017, "单元不存在");
        if (!u.made.contains(unit.clazz.classno)) throw new Fail(1018, "词卡未生成");
        return unit;
    }

    private Data.Word word(Data.Unit unit, int wordno) {
        Data.Word w = data.word(wordno);
        if (w == null || w.unit != unit) throw new Fail(1019, "单词不存在");
        return w;
    }

    /** The number of the item {@code step} places away in the list; 0 past either end. */
    private static <T> int neighbour(List<T> list, T item, int step, ToIntFunction<T> no) {
        int i = list.indexOf(item) + step;
        return i >= 0 && i < list.size() ? no.applyAsInt(list.get(i)) : 0;
    }

    private boolean isError(User u, Data.Word w) {
        String choose = u.tests.get(w.wordno);
        return choose != null && !choose.equals(options(w).get(4));
    }

    private Object getWord(User u, JsonObject b) {
        Data.Unit unit = unit(u, b);
        int wordno = num(b, "wordno");
        Data.Word w = wordno != 0 ? word(unit, wordno)
                : unit.words.stream().filter(x -> !u.read.contains(x.wordno)).findFirst().orElse(unit.words.get(0));
        u.read.add(w.wordno);
        u.currentUnit = unit.unitno;
        List<Data.Unit> units = unit.clazz.units;
        return m("classno", unit.clazz.classno, "unitno", unit.unitno, "wordno", w.wordno, "total", unit.words.size(),
                "process", unit.indexOf(w) + 1,
                "has_error", unit.words.stream().anyMatch(x -> isError(u, x)), "title", w.title,
                "is_read", true, "is_favourite", u.favourites.contains(w.wordno), "is_error", isError(u, w),
                "frequency", w.frequency, "sentence_data", w.sentence_data,
                "previous_wordno", neighbour(unit.words, w, -1, x -> x.wordno),
                "next_wordno", neighbour(unit.words, w, 1, x -> x.wordno),
                "previous_unitno", neighbour(units, unit, -1, x -> x.unitno),
                "next_unitno", neighbour(units, unit, 1, x -> x.unitno),
                "full_meaning", w.full_meaning);
    }

    private Object wordList(User u, JsonObject b) {
        Data.Unit unit = unit(u, b);
        List<Object> list = new ArrayList<>();
        for (Data.Word w : unit.words) {
            list.add(m("wordno", w.wordno, "title", w.title, "is_read", u.read.contains(w.wordno),
                    "is_error", isError(u, w), "is_favourite", u.favourites.contains(w.wordno),
                    "frequency", w.frequency, "full_meaning", w.full_meaning, "index", list.size(),
                    "sentence_data", w.sentence_data));
        }
        return m("classno", unit.clazz.classno, "unitno", unit.unitno, "total", unit.words.size(),
                "unitname", unit.unitname, "word_list", list);
    }

    private Object favouriteList(User u) {
        List<Object> list = new ArrayList<>();
        for (int wordno : u.favourites) {
            Data.Word w = data.word(wordno);
            list.add(m("classno", w.unit.clazz.classno, "unitno", w.unit.unitno, "wordno", wordno, "title", w.title,
                    "is_favourite", true, "frequency", w.frequency, "full_meaning", w.full_meaning,
                    "sentence_data", w.sentence_data));
        }
        return m("word_list", list);
    }

    private Object favourite(User u, JsonObject b, boolean add) {
        Data.Word w = word(unit(u, b), num(b, "wordno"));
        if (add && !u.favourites.add(w.wordno)) throw new Fail(1023, "已收藏");
        if (!add && !u.favourites.remove(w.wordno)) throw new Fail(1024, "未收藏");
        return m();
    }

    // ---- unit test: one question per word, testno = wordno ----

    /**
     * The four options of a word's question: its meaning and three other meanings of its unit, in
     * an order fixed per word; element 4 is the letter of the right one.
     */
    private static List<String> options(Data.Word w) {
        Random r = new Random(w.wordno);
        List<Data.Word> others = new ArrayList<>(w.unit.words);
        others.remove(w);
        Collections.shuffle(others, r);
        List<String> options = new ArrayList<>();
        for (int i = 0; i < 3; i++) options.add(others.get(i).full_meaning);
        int at = r.nextInt(4);
        options.add(at, w.full_meaning);
        options.add(LETTERS.get(at));
        return options;
    }

    private Object test(User u, Data.Unit unit, Data.Word w) {
        List<String> o = options(w);
        String choose = u.tests.getOrDefault(w.wordno, "");
        int total = unit.words.size(), answered = answered(u, unit), i = unit.indexOf(w);
        int next = 0;
        for (int k = i + 1; k < total && next == 0; k++) {
            if (!u.tests.containsKey(unit.words.get(k).wordno)) next = unit.words.get(k).wordno;
        }
        boolean finished = answered == total;
        long right = unit.words.stream().filter(x -> options(x).get(4).equals(u.tests.get(x.wordno))).count();
        List<Data.Unit> units = unit.clazz.units;
        return m("has_test", true, "classno", unit.clazz.classno, "unitno", unit.unitno, "testno", w.wordno,
                "total", total, "progress", answered, "content", w.title,
                "a", o.get(0), "b", o.get(1), "c", o.get(2), "d", o.get(3),
                "choose", choose, "answer", choose.isEmpty() ? "" : o.get(4), "is_true", o.get(4).equals(choose),
                "previous_testno", i > 0 ? unit.words.get(i - 1).wordno : 0, "next_testno", next,
                "is_finish", finished, "score", finished ? (float) testScore(u, unit) : -1f,
                "previous_unitno", neighbour(units, unit, -1, x -> x.unitno),
                "next_unitno", neighbour(units, unit, 1, x -> x.unitno),
                "true_num", right, "total_num", total);
    }

    /** The question testno, else the first unanswered one; once all are answered, the result. */
    private Object getTest(User u, JsonObject b) {
        Data.Unit unit = unit(u, b);
        int testno = num(b, "testno");
        Data.Word w = testno != 0 ? word(unit, testno)
                : unit.words.stream().filter(x -> !u.tests.containsKey(x.wordno)).findFirst().orElse(unit.words.get(0));
        return test(u, unit, w);
    }

    private Object updateTest(User u, JsonObject b) {
        Data.Word w = data.word(num(b, "testno"));
        if (w == null) throw new Fail(1009, "题目不存在");
        Data.Unit unit = w.unit;
        if (!u.made.contains(unit.clazz.classno)) throw new Fail(1018, "词卡未生成");
        String choose = letter(b);
        if (answered(u, unit) == unit.words.size()) throw new Fail(1025, "本单元测试已完成");
        if (u.tests.containsKey(w.wordno)) throw new Fail(1010, "该题已作答");
        u.tests.put(w.wordno, choose);
        if (options(w).get(4).equals(choose)) u.points++;
        if (answered(u, unit) == unit.words.size()) {
            u.scores.computeIfAbsent(unit.unitno, k -> new ArrayList<>()).add(testScore(u, unit));
        }
        return test(u, unit, w);
    }

    /** type 0 clears the unit's reading and its test, 1 the reading, 2 the test. */
    private Object resetUnit(User u, JsonObject b) {
        Data.Unit unit = unit(u, b);
        String type = need(b, "type");
        if (!List.of("0", "1", "2").contains(type)) throw new Fail(1001, "参数错误");
        for (Data.Word w : unit.words) {
            if (!type.equals("2")) u.read.remove(w.wordno);
            if (!type.equals("1")) u.tests.remove(w.wordno);
        }
        return m();
    }
}
