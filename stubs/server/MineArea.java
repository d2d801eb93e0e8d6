package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's calls for messages, the personal centre and support. A user's messages are the seed's
 * (mine.json, shown to everyone) and those server.message kept for the user's own events; each has an isType, the
 * index of its tab in getInfoTrees ("0" 系统, "1" 评论&认同, "2" 打赏, "3" 审核, "4" 邀请). The invoiceable amount is
 * the user's "money" (what was spent) less what was already invoiced.
 */
class MineArea implements StubServer.Area {

    private final StubServer server;
    private final JSONObject seed;

    MineArea(StubServer server) throws IOException {
        this.server = server;
        seed = StubServer.seed("mine");
        for (Object account : seed.getJSONArray("users")) {
            JSONObject user = (JSONObject) server.seed.getJSONObject("newUser").clone();
            user.putAll((JSONObject) account);
            server.users.add(user);
        }
    }

    @Override
    public Object call(String method, Map<String, String> p) {
        JSONObject user;
        switch (method) {
            case "getInfoTrees":
                server.user(p);
                return seed.getJSONArray("infoTrees");
            case "getInfoLists":
                return page(messages(server.user(p), type(p)), p.get("page"));
            case "actDropSystemInfo":
                user = server.user(p);
                String type = type(p);
                if ("0".equals(type)) {
                    throw new StubServer.Fail("1", "系统消息不能删除");
                }
                List<JSONObject> shown = messages(user, type);
                List<JSONObject> dropped = new ArrayList<>();
                for (Object id : JSON.parseArray(p.get("sysIdsJson"))) {
                    JSONObject message = null;
                    for (JSONObject m : shown) {
                        message = m.getString("sysId").equals(id) ? m : message;
                    }
                    if (message == null) {
                        throw new StubServer.Fail("1", "消息不存在");
                    }
                    dropped.add(message);
                }
                for (JSONObject message : dropped) {
                    if (!StubServer.list(user, "messages").remove(message)) {
                        StubServer.list(user, "droppedMessages").add(message.getString("sysId"));
                    }
                }
                return null;
            case "newsList":
                JSONArray news = seed.getJSONObject("news").getJSONArray(p.get("type"));
                if (news == null) {
                    throw new StubServer.Fail("1", "类型错误");
                }
                return page(news, p.get("page"));
            case "suggestCallback":
                user = server.user(p);
                check(p, "content", ".+", "请输入意见反馈");
                check(p, "email", "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "请输入正确的邮箱地址");
                check(p, "mobile", "1\\d{10}", "请输入正确的手机号码");
                JSONArray images = JSON.parseArray(p.get("imagesJson"));
                if (images.size() > 3) {
                    throw new StubServer.Fail("1", "最多上传3张图片");
                }
                for (Object image : images) {
                    if (!server.files.containsKey(image.toString().substring(image.toString().lastIndexOf('/') + 1))) {
                        throw new StubServer.Fail("1", "图片不存在，请重新上传");
                    }
                }
                keep(user, "suggestions", p, "content", "email", "mobile", "imagesJson");
                server.msg = "感谢您的反馈";
                return null;
            case "getMoney":
                JSONObject money = new JSONObject();
                money.put("money", invoiceable(server.user(p)).toPlainString());
                return money;
            case "fpCallback":
                user = server.user(p);
                List<String> kinds = new ArrayList<>();
                for (Object kind : server.seed.getJSONObject("config").getJSONObject("extendArr").getJSONObject("ext1").getJSONArray("child")) {
                    kinds.add(((JSONObject) kind).getString("name"));
                }
                if (!kinds.contains(p.get("invoiceType"))) {
                    throw new StubServer.Fail("1", "请选择发票类型");
                }
                check(p, "titleType", "个人|企事业", "请选择抬头类型");
                if ("企事业".equals(p.get("titleType"))) {
                    check(p, "invoiceTitle", ".+", "请输入发票抬头");
                    check(p, "taxNo", "[0-9A-Z]{15,20}", "请输入正确的纳税人识别号");
                }
                check(p, "money", "\\d+(\\.\\d{1,2})?", "请输入正确的发票金额");
                BigDecimal amount = new BigDecimal(p.get("money"));
                if (amount.compareTo(new BigDecimal(50)) < 0) {
                    throw new StubServer.Fail("1", "发票金额需达到50元");
                }
                if (amount.compareTo(invoiceable(user)) > 0) {
                    throw new StubServer.Fail("1", "超出可开票金额");
                }
                check(p, "mobile", "1\\d{10}", "请输入正确的手机号码");
                keep(user, "invoices", p, "invoiceType", "titleType", "invoiceTitle", "taxNo", "money", "content", "mobile");
                user.put("invoiced", amount.add(invoiced(user)).toPlainString());
                server.msg = "申请已提交，发票将在7个工作日内开具";
                return null;
            case "messageGo":
                user = server.user(p);
                check(p, "name", ".+", "请输入您的姓名");
                check(p, "mobile", "1\\d{10}", "请输入正确的手机号码");
                check(p, "email", "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", "请输入正确的邮箱地址");
                check(p, "content", ".+", "请输入自我介绍");
                keep(user, "recommendations", p, "name", "mobile", "email", "content");
                server.msg = "提交成功";
                return null;
            default:
                return StubServer.NONE;
        }
    }

    /**
     * The messages of the tab type the user sees, newest first: the seed's (less those the user deleted) and the
     * user's own.
     */
    private List<JSONObject> messages(JSONObject user, String type) {
        List<JSONObject> list = new ArrayList<>();
        for (Object message : StubServer.list(user, "messages")) {
            if (type.equals(((JSONObject) message).getString("isType"))) {
                list.add((JSONObject) message);
            }
        }
        for (Object message : seed.getJSONArray("messages")) {
            if (type.equals(((JSONObject) message).getString("isType"))
                    && !StubServer.list(user, "droppedMessages").contains(((JSONObject) message).getString("sysId"))) {
                list.add((JSONObject) message);
            }
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(seconds(b), seconds(a));
            }
        });
        return list;
    }

    private static String type(Map<String, String> p) {
        String type = p.get("isType");
        if (type == null || !type.matches("[0-4]")) {
            throw new StubServer.Fail("1", "消息类型错误");
        }
        return type;
    }

    private static long seconds(JSONObject message) {
        return message.getLongValue("addtime");
    }

    /**
     * Page page (from 1) of the list, 10 a page.
     */
    private static List<Object> page(List<?> list, String page) {
        int from = Math.max(0, Integer.parseInt(page) - 1) * 10;
        return new ArrayList<Object>(list.subList(Math.min(from, list.size()), Math.min(from + 10, list.size())));
    }

    private static void check(Map<String, String> p, String field, String pattern, String message) {
        if (p.get(field) == null || !p.get(field).trim().matches(pattern)) {
            throw new StubServer.Fail("1", message);
        }
    }

    /**
     * Keeps the request's fields under key in the user's record, with the time.
     */
    private static void keep(JSONObject user, String key, Map<String, String> p, String... fields) {
        JSONObject record = new JSONObject();
        for (String field : fields) {
            record.put(field, p.get(field));
        }
        record.put("addtime", StubServer.now());
        StubServer.list(user, key).add(record);
    }

    private static BigDecimal invoiced(JSONObject user) {
        return new BigDecimal(user.containsKey("invoiced") ? user.getString("invoiced") : "0");
    }

    private static BigDecimal invoiceable(JSONObject user) {
        return new BigDecimal(user.getString("money")).subtract(invoiced(user));
    }
}
