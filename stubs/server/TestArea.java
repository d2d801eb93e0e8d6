package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server stand-in's calls for 测评 tests, seeded from test.json: the tests of the three sections (会员专享,
 * 专业测评, 免费测评) with their questions, comments and star ratings; group orders with their codes. A user's
 * test records (isValue) are kept in the user's record under "testLogs", paid single tests under "testBought".
 */
class TestArea implements StubServer.Area {

    private final StubServer server;
    private final JSONObject seed;
    private final JSONArray tests;
    private final JSONArray orders;
    private final JSONArray comments;

    TestArea(StubServer server) throws IOException {
        this.server = server;
        seed = StubServer.seed("test");
        tests = seed.getJSONArray("tests");
        orders = seed.getJSONArray("orders");
        comments = seed.getJSONArray("comments");
    }

    @Override
    public Object call(String method, Map<String, String> p) {
        JSONObject user;
        JSONObject test;
        List<Object> rows = new ArrayList<>();
        switch (method) {
            case "getTestList":
                if (p.get("page") == null) {
                    // The test home: one section per category, in the order the screen reads them.
                    for (Object catId : seed.getJSONArray("sections")) {
                        JSONObject section = new JSONObject();
                        section.put("catId", catId);
                        section.put("child", find((String) catId, ""));
                        rows.add(section);
                    }
                    return rows;
                }
                p.put("keyword", p.get("search"));
                server.keyword(p, "4");
                return page(find(p.get("catId"), p.get("search")), p);
            case "getRecomlists":
                // The most taken tests the user has not taken yet.
                user = server.user(p);
                for (Object one : tests) {
                    if (logOf(user, ((JSONObject) one).getString("id")) == null) {
                        rows.add(child((JSONObject) one));
                    }
                }
                Collections.sort(rows, new Comparator<Object>() {
                    @Override
                    public int compare(Object a, Object b) {
                        return ((JSONObject) b).getIntValue("hits") - ((JSONObject) a).getIntValue("hits");
                    }
                });
                return rows.subList(0, Math.min(4, rows.size()));
            case "getTestDetial":
                user = server.user(p);
                test = test(p.get("testId"));
                JSONObject detail = child(test);
                for (String key : new String[]{"reportNum", "testPrice", "groupPrice", "groupNumber", "isGroup", "ext"}) {
                    detail.put(key, test.get(key));
                }
                detail.put("testNumber", String.valueOf(test.getJSONArray("questions").size()));
                detail.put("commentNums", String.valueOf(talks(test.getString("id"), "0").size()));
                detail.put("isCollection", StubServer.list(user, "collect4").contains(test.getString("id")) ? "1" : "0");
                return detail;
            case "getTestQuestion":
                return test(p.get("testId")).getJSONArray("questions");
            case "actSaveTestResult":
                return save(server.user(p), test(p.get("testId")), p);
            case "getMyTestList":
                // "0" finished, "1" unfinished, "2" the user's group orders; newest first.
                user = server.user(p);
                String type = p.get("type");
                if ("2".equals(type)) {
                    for (int i = orders.size() - 1; i >= 0; i--) {
                        JSONObject order = orders.getJSONObject(i);
                        if (user.getString("uuid").equals(order.getString("uuid")) && !order.containsKey("dropped")) {
                            rows.add(orderRow(order));
                        }
                    }
                } else if ("0".equals(type) || "1".equals(type)) {
                    for (Object log : StubServer.list(user, "testLogs")) {
                        if ("0".equals(type) == "1".equals(((JSONObject) log).getString("done"))) {
                            JSONObject row = child(test(((JSONObject) log).getString("testId")));
                            row.putAll((JSONObject) log);
                            rows.add(row);
                        }
                    }
                } else {
                    throw new StubServer.Fail("1", "类型错误");
                }
                return page(rows, p);
            case "actDropMyTest":
                user = server.user(p);
                JSONArray logs = StubServer.list(user, "testLogs");
                JSONObject log = logOf(user, p.get("testId"), p.get("isValue"));
                if (log != null) {
                    logs.remove(log);
                    user.put("testLogCount", String.valueOf(logs.size()));
                    return null;
                }
                JSONObject order = order(user, p.get("isValue"));
                if (!order.getString("testId").equals(p.get("testId"))) {
                    throw new StubServer.Fail("1", "测评记录不存在");
                }
                order.put("dropped", true);
                return null;
            case "actBuyTest":
                return buy(server.user(p), p);
            case "getQYTestDetial":
                // The codes of the user's group order and the colleagues who used them.
                order = order(server.user(p), p.get("orderId"));
                for (Object one : order.getJSONArray("codes")) {
                    JSONObject code = (JSONObject) one;
                    JSONObject colleague = server.byField("uuid", code.getString("usersId"));
                    if (colleague != null) {
                        JSONObject row = new JSONObject();
                        row.put("usersId", colleague.getString("uuid"));
                        row.put("uname", colleague.getString("uname"));
                        row.put("faces", colleague.getString("faces"));
                        row.put("bonusSn", code.getString("bonusSn"));
                        row.put("usedTime", code.getString("usedTime"));
                        log = code.containsKey("isValue") ? logOf(colleague, order.getString("testId"), code.getString("isValue")) : null;
                        row.put("isSend", log != null && "1".equals(log.getString("done")) ? "1" : "0");
                        rows.add(row);
                    }
                }
                JSONObject qy = new JSONObject();
                qy.put("code", order.getJSONArray("codes"));
                qy.put("user", rows);
                return qy;
            case "actSaveBonusStatus":
                // A code handed out: "0" unsent becomes "2" sent ("1" is used).
                user = server.user(p);
                for (Object one : orders) {
                    for (Object code : ((JSONObject) one).getJSONArray("codes")) {
                        if (((JSONObject) code).getString("bonusId").equals(p.get("bonusId"))) {
                            order(user, ((JSONObject) one).getString("orderId"));
                            if ("0".equals(((JSONObject) code).getString("isStatus"))) {
                                ((JSONObject) code).put("isStatus", "2");
                            }
                            return null;
                        }
                    }
                }
                throw new StubServer.Fail("1", "兑换码不存在");
            case "getTestComment":
                test(p.get("testId"));
                for (JSONObject talk : talks(p.get("testId"), p.get("commentId"))) {
                    JSONObject row = new JSONObject();
                    JSONObject writer = server.byField("uuid", talk.getString("userId"));
                    row.put("commentId", talk.getString("commentId"));
                    row.put("content", talk.getString("content"));
                    row.put("addtime", talk.getString("addtime"));
                    row.put("count", String.valueOf(talks(p.get("testId"), talk.getString("commentId")).size()));
                    row.put("userUname", writer == null ? "" : writer.getString("uname"));
                    row.put("userFaces", writer == null ? "" : writer.getString("faces"));
                    rows.add(row);
                }
                return page(rows, p);
            case "sendTestTalk":
                user = server.user(p);
                test(p.get("testId"));
                if (StubServer.empty(p.get("content")) || p.get("content").trim().isEmpty()) {
                    throw new StubServer.Fail("1", "评论不能为空");
                }
                if (!"0".equals(p.get("commentId")) && talk(p.get("commentId")) == null) {
                    throw new StubServer.Fail("1", "评论不存在");
                }
                JSONObject talk = new JSONObject();
                talk.put("commentId", server.id());
                talk.put("testId", p.get("testId"));
                talk.put("parentId", p.get("commentId"));
                talk.put("userId", user.getString("uuid"));
                talk.put("content", p.get("content"));
                talk.put("addtime", StubServer.now());
                comments.add(0, talk);
                return null;
            case "actSaveStars":
                // Each star row (1-5) moves the average of its score ring on the detail screen.
                user = server.user(p);
                test = test(p.get("testId"));
                String[] stars = {p.get("stars1"), p.get("stars2"), p.get("stars3")};
                for (String star : stars) {
                    if (star == null || !star.matches("[1-5]")) {
                        throw new StubServer.Fail("1", "请为每一项评分");
                    }
                }
                for (int i = 0; i < stars.length; i++) {
                    JSONObject ext = test.getJSONArray("ext").getJSONObject(i);
                    int count = ext.getIntValue("count");
                    double score = (ext.getDoubleValue("score") * count + Integer.parseInt(stars[i])) / (count + 1);
                    ext.put("score", String.valueOf(Math.round(score * 10) / 10.0));
                    ext.put("count", count + 1);
                }
                JSONObject rating = new JSONObject();
                rating.put("userId", user.getString("uuid"));
                rating.put("content", p.get("content"));
                rating.put("stars", stars);
                StubServer.list(test, "ratings").add(rating);
                server.msg = "评价成功";
                return null;
            default:
                return StubServer.NONE;
        }
    }

    /**
     * The stored test of id, or null.
     */
    JSONObject item(String id) {
        for (Object test : tests) {
            if (((JSONObject) test).getString("id").equals(id)) {
                return (JSONObject) test;
            }
        }
        return null;
    }

    private JSONObject test(String id) {
        JSONObject test = item(id);
        if (test == null) {
            throw new StubServer.Fail("1", "测评不存在");
        }
        return test;
    }

    /**
     * A test as the lists show it.
     */
    static JSONObject child(JSONObject test) {
        JSONObject child = new JSONObject();
        for (String key : new String[]{"id", "testName", "testDescs", "testThumb", "tabs", "hits"}) {
            child.put(key, test.get(key));
        }
        child.put("testId", test.get("id"));
        return child;
    }

    /**
     * The tests of catId ("0" or empty: all) whose name or description holds search.
     */
    private List<Object> find(String catId, String search) {
        List<Object> found = new ArrayList<>();
        for (Object one : tests) {
            JSONObject test = (JSONObject) one;
            if ((StubServer.empty(catId) || "0".equals(catId) || catId.equals(test.getString("catId")))
                    && (StubServer.empty(search) || test.getString("testName").contains(search) || test.getString("testDescs").contains(search))) {
                found.add(child(test));
            }
        }
        return found;
    }

    private static List<Object> page(List<Object> rows, Map<String, String> p) {
        int from = (Integer.parseInt(p.get("page")) - 1) * 10;
        return from < 0 || from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(from + 10, rows.size()));
    }

    /**
     * The user's record of testId under isValue (any record of it when isValue is null), or null.
     */
    private static JSONObject logOf(JSONObject user, String testId, String isValue) {
        for (Object log : StubServer.list(user, "testLogs")) {
            if (((JSONObject) log).getString("testId").equals(testId) && (isValue == null || isValue.equals(((JSONObject) log).getString("isValue")))) {
                return (JSONObject) log;
            }
        }
        return null;
    }

    private static JSONObject logOf(JSONObject user, String testId) {
        return logOf(user, testId, null);
    }

    /**
     * Saves the answers {"question number": {"letter"}} as a new record (isValue "0") or into the record isValue. A
     * new record of a 专业测评 needs the user's redeemed code (uncode) or a paid single test, which it uses up. The
     * record is finished when every question is answered.
     */
    private JSONObject save(JSONObject user, JSONObject test, Map<String, String> p) {
        JSONArray questions = test.getJSONArray("questions");
        JSONObject answers = JSON.parseObject(p.get("result"));
        JSONArray result = new JSONArray();
        for (String key : answers.keySet()) {
            int index = Integer.parseInt(key) - 1;
            String letter = answers.getJSONObject(key).getString("letter");
            JSONObject option = null;
            for (int i = 0; index >= 0 && index < questions.size() && i < questions.getJSONObject(index).getJSONArray("options").size(); i++) {
                if (questions.getJSONObject(index).getJSONArray("options").getJSONObject(i).getString("letter").equals(letter)) {
                    option = questions.getJSONObject(index).getJSONArray("options").getJSONObject(i);
                }
            }
            if (option == null) {
                throw new StubServer.Fail("1", "答案有误");
            }
            JSONObject answer = new JSONObject();
            answer.put("key", key);
            answer.put("letter", letter);
            answer.put("score", option.getString("score"));
            result.add(answer);
        }
        JSONObject log;
        if ("0".equals(p.get("isValue"))) {
            String uncode = p.get("uncode");
            JSONObject code = null;
            if (!StubServer.empty(uncode)) {
                code = code(uncode);
                if (code == null || !user.getString("uuid").equals(code.getString("usersId")) || code.containsKey("isValue")
                        || !test.getString("id").equals(orderOf(code).getString("testId"))) {
                    throw new StubServer.Fail("1", "兑换码无效");
                }
            } else if ("专业测评".equals(test.getString("tabs")) && !StubServer.list(user, "testBought").remove(test.getString("id"))) {
                throw new StubServer.Fail("1", "请先购买该测评");
            }
            log = new JSONObject();
            log.put("isValue", server.id());
            log.put("testId", test.getString("id"));
            log.put("isType", code == null ? "0" : "1");
            log.put("addtime", StubServer.now());
            if (code != null) {
                code.put("isValue", log.getString("isValue"));
            }
            JSONArray logs = StubServer.list(user, "testLogs");
            logs.add(0, log);
            user.put("testLogCount", String.valueOf(logs.size()));
            test.put("hits", String.valueOf(test.getIntValue("hits") + 1));
        } else {
            log = logOf(user, test.getString("id"), p.get("isValue"));
            if (log == null) {
                throw new StubServer.Fail("1", "测评记录不存在");
            }
        }
        log.put("result", result);
        log.put("speed", p.get("speed"));
        log.put("name", p.get("name"));
        log.put("done", result.size() == questions.size() ? "1" : "0");
        JSONObject saved = new JSONObject();
        saved.put("isValue", log.getString("isValue"));
        return saved;
    }

    /**
     * payType "4" redeems the code uncode for the user; else a payment order of the single ("1") or group ("2")
     * price: once paid the single test is the user's, a group buy gets its groupNumber codes.
     */
    private JSONObject buy(final JSONObject user, Map<String, String> p) {
        if ("4".equals(p.get("payType"))) {
            JSONObject code = code(p.get("uncode"));
            if (code == null) {
                throw new StubServer.Fail("1", "兑换码不存在");
            }
            if ("1".equals(code.getString("isStatus"))) {
                throw new StubServer.Fail("1", "兑换码已被使用");
            }
            code.put("isStatus", "1");
            code.put("usersId", user.getString("uuid"));
            code.put("usedTime", StubServer.now());
            JSONObject order = orderOf(code);
            JSONObject bean = new JSONObject();
            bean.put("orderId", order.getString("orderId"));
            bean.put("testId", order.getString("testId"));
            bean.put("testName", test(order.getString("testId")).getString("testName"));
            bean.put("isGroup", "1");
            return bean;
        }
        final JSONObject test = test(p.get("testId"));
        if (!"1".equals(p.get("payType")) && !"2".equals(p.get("payType"))) {
            throw new StubServer.Fail("1", "请选择支付方式");
        }
        final boolean group = "2".equals(p.get("group"));
        return server.order(user, test.getString(group ? "groupPrice" : "testPrice"), new Runnable() {
            @Override
            public void run() {
                server.bought(user, "4", test.getString("id"));
                if (!group) {
                    StubServer.list(user, "testBought").add(test.getString("id"));
                    return;
                }
                JSONObject order = new JSONObject();
                order.put("orderId", server.id());
                order.put("uuid", user.getString("uuid"));
                order.put("testId", test.getString("id"));
                order.put("addtime", StubServer.now());
                JSONArray codes = new JSONArray();
                for (int i = 0; i < test.getIntValue("groupNumber"); i++) {
                    JSONObject code = new JSONObject();
                    code.put("bonusId", server.id());
                    code.put("bonusSn", "ZT" + UUID.randomUUID().toString().substring(0, 8).toUpperCase());
                    code.put("isStatus", "0");
                    codes.add(code);
                }
                order.put("codes", codes);
                orders.add(order);
            }
        });
    }

    private JSONObject code(String bonusSn) {
        for (Object order : orders) {
            for (Object code : ((JSONObject) order).getJSONArray("codes")) {
                if (((JSONObject) code).getString("bonusSn").equals(bonusSn)) {
                    return (JSONObject) code;
                }
            }
        }
        return null;
    }

    private JSONObject orderOf(JSONObject code) {
        for (Object order : orders) {
            if (((JSONObject) order).getJSONArray("codes").contains(code)) {
                return (JSONObject) order;
            }
        }
        return null;
    }

    /**
     * The user's own group order orderId.
     */
    private JSONObject order(JSONObject user, String orderId) {
        for (Object order : orders) {
            if (((JSONObject) order).getString("orderId").equals(orderId) && user.getString("uuid").equals(((JSONObject) order).getString("uuid"))) {
                return (JSONObject) order;
            }
        }
        throw new StubServer.Fail("1", "订单不存在");
    }

    /**
     * A group order as the enterprise tab shows it: codes not yet used and who joined.
     */
    private JSONObject orderRow(JSONObject order) {
        JSONObject row = child(test(order.getString("testId")));
        row.put("orderId", order.getString("orderId"));
        row.put("isValue", order.getString("orderId"));
        row.put("addtime", order.getString("addtime"));
        int free = 0;
        JSONArray people = new JSONArray();
        for (Object code : order.getJSONArray("codes")) {
            JSONObject colleague = server.byField("uuid", ((JSONObject) code).getString("usersId"));
            if (colleague != null) {
                JSONObject person = new JSONObject();
                person.put("userUname", colleague.getString("uname"));
                person.put("userFaces", colleague.getString("faces"));
                people.add(person);
            } else {
                free++;
            }
        }
        row.put("freePeople", String.valueOf(free));
        row.put("joinPeople", people);
        return row;
    }

    /**
     * The comments on testId under parentId ("0": the top ones), newest first.
     */
    private List<JSONObject> talks(String testId, String parentId) {
        List<JSONObject> found = new ArrayList<>();
        for (Object talk : comments) {
            if (((JSONObject) talk).getString("testId").equals(testId) && ((JSONObject) talk).getString("parentId").equals(parentId)) {
                found.add((JSONObject) talk);
            }
        }
        return found;
    }

    private JSONObject talk(String commentId) {
        for (Object talk : comments) {
            if (((JSONObject) talk).getString("commentId").equals(commentId)) {
                return (JSONObject) talk;
            }
        }
        return null;
    }
}
