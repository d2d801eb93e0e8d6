package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's own server, which can't be had. It answers NetUtils' form POSTs to
 * /api/{method} in the envelope {"code","msg","data"} ("200" ok, "2" unknown token, "404" no
 * data), serves uploaded files under /files/, and keeps its state in memory, seeded from
 * seed.json. The SMS gateway is a stand-in too: getCode keeps the code per phone (see code())
 * and logs it; a code stays good until a new one is sent to that phone.
 */
public class StubServer implements HttpHandler {

    private static StubServer running;

    private final HttpServer http;
    final JSONObject seed;
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>();
    final List<JSONObject> users = new ArrayList<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    /**
     * The other parts of the app's server, one file each; each answers NONE to a method that isn't its own.
     */
    private final List<Area> areas = new ArrayList<>();
    private final Map<String, Runnable> unpaid = new HashMap<>();
    private int ids = 1000;
    final Map<String, byte[]> files = new HashMap<>();
    /**
     * Address the request came in on, for the links this server hands out.
     */
    String base;
    /**
     * Message of a successful reply; a handler sets it when it has something to say.
     */
    String msg;

    /**
     * Starts the server on 127.0.0.1:port, or returns the one already running.
     */
    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) {
            running = new StubServer(port);
        }
        return running;
    }

    private StubServer(int port) throws IOException {
        seed = seed("seed");
        for (Object user : seed.getJSONArray("users")) {
            JSONObject account = (JSONObject) seed.getJSONObject("newUser").clone();
            account.putAll((JSONObject) user);
            users.add(account);
        }
        for (Map.Entry<String, Object> file : seed.getJSONObject("files").entrySet()) {
            files.put(file.getKey(), file.getValue().toString().getBytes("UTF-8"));
        }
        areas.add(new ZlArea(this));
        areas.add(new GlArea(this));
        areas.add(new CourseArea(this));
        areas.add(new TestArea(this));
        areas.add(new ShopArea(this));
        areas.add(new MineArea(this));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    /**
     * The seed data file name.json beside this class (from the working folder, else the classpath).
     */
    static JSONObject seed(String name) throws IOException {
        File file = new File("stubs/server/" + name + ".json");
        InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : StubServer.class.getResourceAsStream(name + ".json");
        return JSON.parseObject(new String(read(in), "UTF-8"));
    }

    /**
     * Stops this server, as when it can't be reached; the next start() begins a new one from the seed.
     */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /**
     * The code last "sent" to mobile by getCode.
     */
    public synchronized String code(String mobile) {
        return codes.get(mobile);
    }

    /**
     * Sets an item of the app config that checkToken hands out (the ad, the version), as the server's admin does.
     */
    public synchronized void config(String key, String value) {
        seed.getJSONObject("config").put(key, value);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        byte[] body = read(exchange.getRequestBody());
        if (path.startsWith("/files/")) {
            byte[] bytes = files.get(path.substring(7));
            exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            write(exchange, bytes);
            return;
        }
        String method = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> p = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), p);
        } else {
            for (String pair : new String(body, "UTF-8").split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        JSONObject reply = new JSONObject(true);
        msg = "";
        try {
            Object data = call(method, p);
            reply.put("code", "200");
            reply.put("msg", msg);
            reply.put("data", data);
        } catch (Fail fail) {
            reply.put("code", fail.code);
            reply.put("msg", fail.getMessage());
        }
        byte[] bytes = JSON.toJSONString(reply, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        write(exchange, bytes);
    }

    /**
     * One case per NetUtils method; a case returns the reply's data or throws Fail.
     */
    private Object call(String method, Map<String, String> p) {
        JSONObject user;
        switch (method) {
            case "getCode":
                String mobile = p.get("mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    throw new Fail("1", "请输入正确的手机号");
                }
                codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
                System.out.println("StubServer SMS to " + mobile + ": " + codes.get(mobile));
                msg = "验证码已发送";
                return null;
            case "login":
                checkCode(p.get("mobile"), p.get("code"));
                user = byField("mobile", p.get("mobile"));
                return login(user == null ? newUser(p.get("mobile")) : user);
            case "wxLogin":
            case "QQLogin":
                String field = method.equals("wxLogin") ? "wxOpenId" : "qqOpenId";
                user = byField(field, p.get("openid"));
                if (user == null) {
                    // Not bound yet: an account without a mobile sends the app to the bind screen.
                    JSONObject unbound = new JSONObject();
                    unbound.put(field, p.get("openid"));
                    return unbound;
                }
                return login(user);
            case "wechatRegister":
            case "QQRegister":
                field = method.equals("wechatRegister") ? "wxOpenId" : "qqOpenId";
                checkCode(p.get("mobile"), p.get("code"));
                user = byField("mobile", p.get("mobile"));
                if (user == null) {
                    user = newUser(p.get("mobile"));
                } else if (!empty(user.getString(field)) && !user.getString(field).equals(p.get("openid"))) {
                    throw new Fail("1", "该手机号已绑定其他账号");
                }
                user.put(field, p.get("openid"));
                return login(user);
            case "checkToken":
                JSONObject config = (JSONObject) seed.getJSONObject("config").clone();
                if (!empty(config.getString("appAndroidUrl"))) {
                    config.put("appAndroidUrl", base + config.getString("appAndroidUrl"));
                }
                // "1": the token is a live session; the splash goes on to the ad or home either way.
                config.put("status", tokens.containsKey(p.get("token")) ? "1" : "0");
                return config;
            case "getTitle":
                user(p);
                return seed.getJSONObject("title");
            case "getName":
                user(p);
                String name;
                do {
                    name = seed.getString("namePrefix") + (1000 + random.nextInt(9000));
                } while (byField("uname", name) != null);
                JSONObject bean = new JSONObject();
                bean.put("uniqueUname", name);
                return bean;
            case "checkUname":
                checkUname(user(p), p.get("uname"));
                return null;
            case "saveMyData":
                user = user(p);
                if (!empty(p.get("uname"))) {
                    checkUname(user, p.get("uname"));
                    if (!empty(user.getString("uname")) && !p.get("uname").equals(user.getString("uname"))) {
                        // A name is changed once a calendar month; a first name doesn't count.
                        user.put("unameTime", System.currentTimeMillis());
                        user.put("allowUpdateUname", "0");
                    }
                    user.put("userName", p.get("uname"));
                }
                for (String key : new String[]{"faces", "uname", "sex", "birthday", "address"}) {
                    if (!empty(p.get(key))) {
                        user.put(key, p.get(key));
                    }
                }
                return null;
            case "getMineData":
                return user(p);
            case "getMineInfo":
                user = user(p);
                JSONObject info = new JSONObject();
                for (String key : new String[]{"uname", "sex", "faces", "birthday", "address"}) {
                    info.put(key, user.getString(key));
                }
                return info;
            case "actUncodeUser":
                user = user(p);
                JSONObject inviter = byField("uncode", p.get("uncode"));
                if (inviter == null || inviter == user) {
                    throw new Fail("1", "邀请码错误");
                }
                if (user.containsKey("inviter")) {
                    throw new Fail("1", "已填写过邀请码");
                }
                user.put("inviter", inviter.getString("uuid"));
                return null;
            case "bindWx":
                user = user(p);
                checkCode(user.getString("mobile"), p.get("code"));
                JSONObject other = byField("wxOpenId", p.get("openid"));
                if (other != null && other != user) {
                    throw new Fail("1", "该微信已绑定其他账号");
                }
                user.put("wxOpenId", p.get("openid"));
                return null;
            case "unbindWX":
                user = user(p);
                if (empty(user.getString("wxOpenId"))) {
                    throw new Fail("1", "未绑定微信");
                }
                user.remove("wxOpenId");
                return null;
            case "sureMobile":
                user = user(p);
                checkCode(user.getString("mobile"), p.get("code"));
                user.put("mobileSure", true);
                return null;
            case "changeMobile":
                user = user(p);
                if (!user.getBooleanValue("mobileSure")) {
                    throw new Fail("1", "请先验证原手机号");
                }
                if (byField("mobile", p.get("mobile")) != null) {
                    throw new Fail("1", "该手机号已注册");
                }
                checkCode(p.get("mobile"), p.get("code"));
                user.put("mobile", p.get("mobile"));
                user.remove("mobileSure");
                return null;
            case "logoutUser":
                user = user(p);
                users.remove(user);
                tokens.values().remove(user);
                return null;
            case "actSaveIntegral":
                user = user(p);
                // "1" new-user reward once, "2" login reward once a day; 0 when already given.
                String type = p.get("type");
                String when = "1".equals(type) ? "once" : new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                JSONObject given = user.getJSONObject("rewards");
                if (given == null) {
                    user.put("rewards", given = new JSONObject());
                }
                int amount = when.equals(given.getString(type)) ? 0 : seed.getJSONObject("integral").getIntValue(type);
                given.put(type, when);
                if (amount > 0) {
                    integral(user, amount, "1".equals(type) ? "新用户奖励" : "每日登录奖励");
                }
                JSONObject reward = new JSONObject();
                reward.put("integral", String.valueOf(amount));
                return reward;
            case "loadBannerDatas":
                List<Object> banners = new ArrayList<>();
                for (Object banner : seed.getJSONArray("banners")) {
                    if (((JSONObject) banner).getString("position").equals(p.get("position"))) {
                        JSONObject shown = (JSONObject) ((JSONObject) banner).clone();
                        shown.put("url", base + shown.getString("url"));
                        banners.add(shown);
                    }
                }
                return banners;
            case "imageUpload":
                String file = UUID.randomUUID().toString().replace("-", "") + "_" + p.get("file.name");
                files.put(file, p.get("file").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                JSONObject upload = new JSONObject();
                upload.put("uploadUrl", base + "files/" + file);
                return upload;
            case "getHistoryKeywords":
                List<Object> words = new ArrayList<>();
                for (Object word : list(user(p), "keywords" + p.get("type"))) {
                    JSONObject search = new JSONObject();
                    search.put("keyword", word);
                    words.add(search);
                }
                return words;
            case "actClearKeywords":
                list(user(p), "keywords" + p.get("type")).clear();
                return null;
            case "payNotify":
                Runnable paid = unpaid.remove(p.get("out_trade_no"));
                if (paid == null) {
                    throw new Fail("1", "订单不存在");
                }
                paid.run();
                return null;
            default:
                for (Area area : areas) {
                    Object data = area.call(method, p);
                    if (data != NONE) {
                        return data;
                    }
                }
                System.out.println("StubServer: no endpoint " + method);
                throw new Fail("404", "");
        }
    }

    /**
     * The user the request's token belongs to; an unknown token answers "2".
     */
    JSONObject user(Map<String, String> p) {
        JSONObject user = tokens.get(p.get("token"));
        if (user == null) {
            throw new Fail("2", "登录已失效，请重新登录");
        }
        return renamable(user);
    }

    /**
     * The account, free to change its name again once the calendar month of its last change is over.
     */
    private static JSONObject renamable(JSONObject user) {
        if (user.containsKey("unameTime") && !month(user.getLongValue("unameTime")).equals(month(System.currentTimeMillis()))) {
            user.remove("unameTime");
            user.put("allowUpdateUname", "1");
        }
        return user;
    }

    /**
     * The server's part of the given class, for the parts that show each other's items.
     */
    <T> T area(Class<T> type) {
        for (Area area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        return null;
    }

    /**
     * The list kept under key in the user's record (keyword history, messages, points log...), made empty at first use.
     */
    static JSONArray list(JSONObject user, String key) {
        JSONArray list = user.getJSONArray(key);
        if (list == null) {
            user.put(key, list = new JSONArray());
        }
        return list;
    }

    /**
     * A search of type ("1" 资料, "2" 课程, "3" 攻略, "4" 测评) by a logged-in user goes first in its history.
     */
    void keyword(Map<String, String> p, String type) {
        JSONObject user = tokens.get(p.get("token"));
        String keyword = p.get("keyword");
        if (user != null && !empty(keyword)) {
            JSONArray words = list(user, "keywords" + type);
            words.remove(keyword);
            words.add(0, keyword);
        }
    }

    /**
     * Changes the user's points by amount, refusing to go below zero, and logs it.
     */
    void integral(JSONObject user, int amount, String desc) {
        int total = user.getIntValue("integral") + amount;
        if (total < 0) {
            throw new Fail("1", "积分不足");
        }
        user.put("integral", String.valueOf(total));
        JSONObject log = new JSONObject();
        log.put("money", String.valueOf(Math.abs(amount)));
        log.put("unit", amount < 0 ? "-" : "+");
        log.put("changeDesc", desc);
        log.put("changeTime", now());
        list(user, "integralLog").add(0, log);
    }

    /**
     * Keeps a message for the user, newest first, with its own id and time (in seconds, as the message list reads it).
     */
    void message(JSONObject user, JSONObject message) {
        message.put("sysId", id());
        message.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
        list(user, "messages").add(0, message);
    }

    /**
     * A payment order of fee by user: its PayInfo. Once the payment service notifies payNotify that it is paid, onPaid
     * runs and the fee joins the user's money, the amount that can be invoiced.
     */
    JSONObject order(final JSONObject user, final String fee, final Runnable onPaid) {
        String tradeNo = id();
        unpaid.put(tradeNo, new Runnable() {
            @Override
            public void run() {
                onPaid.run();
                user.put("money", new BigDecimal(user.getString("money") == null ? "0" : user.getString("money")).add(new BigDecimal(fee)).toPlainString());
            }
        });
        JSONObject payInfo = new JSONObject();
        payInfo.put("out_trade_no", tradeNo);
        payInfo.put("orderInfo", "out_trade_no=" + tradeNo + "&total_amount=" + fee + "&notify_url=" + base + "api/payNotify");
        return payInfo;
    }

    /**
     * A course ("2") or test ("4") the user has paid for, with its time, for the purchase history.
     */
    void bought(JSONObject user, String orderType, String id) {
        JSONObject row = new JSONObject();
        row.put("orderType", orderType);
        row.put("id", id);
        row.put("payTime", now());
        list(user, "payBuyLog").add(0, row);
    }

    synchronized String id() {
        return String.valueOf(++ids);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private JSONObject login(JSONObject user) {
        tokens.values().remove(user);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JSONObject reply = (JSONObject) renamable(user).clone();
        reply.put("token", token);
        return reply;
    }

    private JSONObject newUser(String mobile) {
        JSONObject user = (JSONObject) seed.getJSONObject("newUser").clone();
        user.put("uuid", UUID.randomUUID().toString().replace("-", ""));
        user.put("mobile", mobile);
        user.put("uncode", Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase());
        users.add(user);
        return user;
    }

    JSONObject byField(String field, String value) {
        for (JSONObject user : users) {
            if (!empty(value) && value.equals(user.getString(field))) {
                return user;
            }
        }
        return null;
    }

    private void checkCode(String mobile, String code) {
        if (empty(code) || !code.equals(codes.get(mobile))) {
            throw new Fail("1", "验证码错误或已失效");
        }
    }

    private void checkUname(JSONObject user, String uname) {
        if (empty(uname)) {
            throw new Fail("1", "请输入昵称");
        }
        JSONObject owner = byField("uname", uname);
        if (owner != null && owner != user) {
            throw new Fail("1", "该昵称已被使用");
        }
    }

    private static String month(long time) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(time));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * Form fields of a multipart body into p; a file part goes in as its bytes (ISO-8859-1 text)
     * with its file name under name + ".name".
     */
    private static void multipart(byte[] body, String boundary, Map<String, String> p) throws IOException {
        String text = new String(body, "ISO-8859-1");
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                p.put(name + ".name", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                p.put(name, value);
            } else {
                p.put(name, new String(value.getBytes("ISO-8859-1"), "UTF-8"));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void write(HttpExchange exchange, byte[] bytes) throws IOException {
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    static final Object NONE = new Object();

    /**
     * One part of the server: the data of a method it answers, or NONE.
     */
    interface Area {
        Object call(String method, Map<String, String> p);
    }

    /**
     * A failed call: its code and message go into the envelope.
     */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
