/*
 * Answers the collection, membership, mall, invitation and code calls from in-memory JSON records,
 * so a reply shows only what earlier calls stored. A method it does not handle gives NONE, and the
 * server then asks its next area. A membership plan or money-priced goods only return a pending
 * order, and their effects wait until payNotify runs it. Points exchanges take effect at once.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The server stand-in's calls for collections, membership, payments, the points mall, codes and invitations. Seeded
 * from shop.json: the membership plans, the mall's goods (a goods item delivers a file or a bonus code of
 * bonusTypeId) and the bonus codes' rules. What a user owns is kept in the user's record: "vipLog" membership
 * purchases, "buyLog" mall exchanges, "bonus" codes, "collect" + type collected ids; the purchase history reads the
 * courses and tests the user paid for ("payBuyLog", kept by the server core).
 */
class ShopArea implements StubServer.Area {

    private final StubServer server;
    private final JSONObject seed;
    private final JSONArray goods;

    ShopArea(StubServer server) throws IOException {
        this.server = server;
        seed = StubServer.seed("shop");
        goods = seed.getJSONArray("goods");
        for (Object o : goods) {
            JSONObject item = (JSONObject) o;
            if (item.containsKey("file")) {
                server.files.put(item.getString("file"), item.getString("fileText").getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    @Override
    public Object call(String method, Map<String, String> p) {
        final JSONObject user;
        switch (method) {
            case "collect":
                user = server.user(p);
                if (item(p.get("type"), p.get("id")) == null) {
                    throw new StubServer.Fail("1", "内容不存在");
                }
                JSONArray ids = StubServer.list(user, "collect" + p.get("type"));
                if (!ids.remove(p.get("id"))) {
                    ids.add(0, p.get("id"));
                }
                server.msg = ids.contains(p.get("id")) ? "收藏成功" : "已取消收藏";
                return null;
            case "getMyCollection":
                user = server.user(p);
                item(p.get("isType"), null); // refuses an unknown type
                JSONArray collected = new JSONArray();
                for (Object id : StubServer.list(user, "collect" + p.get("isType"))) {
                    JSONObject one = item(p.get("isType"), (String) id);
                    if (one != null) {
                        one = (JSONObject) one.clone();
                        one.put("isCollection", "1");
                        collected.add(one);
                    }
                }
                return page(collected, p);
            case "delectCollection":
                user = server.user(p);
                item(p.get("type"), null); // refuses an unknown type
                try {
                    StubServer.list(user, "collect" + p.get("type")).removeAll(JSON.parseArray(p.get("idsJson")));
                } catch (RuntimeException e) {
                    throw new StubServer.Fail("1", "请选择删除的内容");
                }
                return null;
            case "getUsersGoodsLists":
                server.user(p);
                return seed.getJSONObject("member");
            case "actBuyUsersGood":
                user = server.user(p);
                final JSONObject plan = find(seed.getJSONObject("member").getJSONArray("lists"), "id", p.get("goodsId"));
                if (plan == null) {
                    throw new StubServer.Fail("1", "会员套餐不存在");
                }
                payType(p.get("payType"), "1", "2");
                return server.order(user, plan.getString("price"), new Runnable() {
                    @Override
                    public void run() {
                        member(user, plan);
                    }
                });
            case "getUsersGoodsLog":
                return page(StubServer.list(server.user(p), "vipLog"), p);
            case "getShopLists":
                server.user(p);
                return page(goods, p);
            case "getShopDet":
                server.user(p);
                return goods(p);
            case "actBuyLog":
                user = server.user(p);
                final JSONObject item = goods(p);
                final int num = num(p.get("num"));
                if (item.getIntValue("goodsNums") < num) {
                    throw new StubServer.Fail("1", "库存不足");
                }
                if ("1".equals(item.getString("isType"))) {
                    payType(p.get("payType"), "1", "2");
                    final String price = item.getString("goodsPrice");
                    return server.order(user, new BigDecimal(price).multiply(new BigDecimal(num)).toPlainString(), new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < num; i++) {
                                deliver(user, item, price, "元");
                            }
                        }
                    });
                }
                payType(p.get("payType"), "0");
                server.integral(user, -item.getIntValue("goodsIntegral") * num, "兑换" + item.getString("goodsName"));
                for (int i = 0; i < num; i++) {
                    deliver(user, item, item.getString("goodsIntegral"), "积分");
                }
                server.msg = "兑换成功";
                return null;
            case "buyLogList":
                return page(StubServer.list(server.user(p), "buyLog"), p);
            case "actDropBuyLog":
                JSONArray logs = StubServer.list(server.user(p), "buyLog");
                if (!logs.remove(find(logs, "logId", p.get("logId")))) {
                    throw new StubServer.Fail("1", "记录不存在");
                }
                return null;
            case "getInviteCode":
                JSONObject invite = new JSONObject();
                invite.put("uncode", server.user(p).getString("uncode"));
                return invite;
            case "getPayBuyLog":
                user = server.user(p);
                JSONArray bought = new JSONArray();
                for (Object row : StubServer.list(user, "payBuyLog")) {
                    JSONObject paid = (JSONObject) item(((JSONObject) row).getString("orderType"), ((JSONObject) row).getString("id")).clone();
                    paid.putAll((JSONObject) row);
                    bought.add(paid);
                }
                return page(bought, p);
            case "myIntegralLog":
                return page(StubServer.list(server.user(p), "integralLog"), p);
            case "getBonusLists":
                return page(StubServer.list(server.user(p), "bonus"), p);
            default:
                return StubServer.NONE;
        }
    }

    /**
     * The stored item of a collection type ("1" 资料, "2" 课程, "3" 攻略, "4" 测评) from the area that owns it, or
     * null; an unknown type is refused.
     */
    private JSONObject item(String type, String id) {
        switch (String.valueOf(type)) {
            case "1":
                return server.area(ZlArea.class).item(id);
            case "2":
                return server.area(CourseArea.class).item(id);
            case "3":
                return server.area(GlArea.class).item(id);
            case "4":
                return server.area(TestArea.class).item(id);
            default:
                throw new StubServer.Fail("1", "收藏类型错误");
        }
    }

    /**
     * A paid plan: the membership runs on from its end (or from today when there is none) by the plan's months, and
     * the purchase is logged.
     */
    private void member(JSONObject user, JSONObject plan) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String start = day.format(new Date());
        if ("1".equals(user.getString("isVip")) && user.getString("vipTime").compareTo(start) > 0) {
            start = user.getString("vipTime");
        }
        Calendar end = Calendar.getInstance();
        try {
            end.setTime(day.parse(start));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        end.add(Calendar.MONTH, plan.getIntValue("months"));
        user.put("isVip", "1");
        user.put("vipTime", day.format(end.getTime()));
        JSONObject log = new JSONObject();
        log.put("orderSn", server.id());
        log.put("goodTitle", plan.getString("title"));
        log.put("goodUnit", plan.getString("unit"));
        log.put("payFee", plan.getString("price"));
        log.put("payTime", StubServer.now());
        log.put("startTime", start);
        log.put("endTime", user.getString("vipTime"));
        StubServer.list(user, "vipLog").add(0, log);
    }

    /**
     * One unit of a mall item bought at price (of unit): its stock goes down and the user gets its file or a new
     * bonus code, logged in the exchange history.
     */
    private void deliver(JSONObject user, JSONObject item, String price, String unit) {
        item.put("goodsNums", String.valueOf(item.getIntValue("goodsNums") - 1));
        JSONObject log = new JSONObject();
        log.put("logId", server.id());
        log.put("goodsName", item.getString("goodsName"));
        log.put("goodsThumb", item.getString("goodsThumb"));
        log.put("price", price);
        log.put("unit", unit);
        log.put("addtime", StubServer.now());
        if (item.containsKey("file")) {
            log.put("goodsFile", server.base + "files/" + item.getString("file"));
        }
        String type = item.getString("bonusTypeId");
        if (type != null) {
            JSONObject bonus = new JSONObject();
            bonus.put("bonusSn", UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase());
            bonus.put("bonusTypeId", type);
            bonus.put("descs", seed.getJSONObject("bonus").getJSONObject("descs").getString(type));
            Calendar end = Calendar.getInstance();
            end.add(Calendar.DAY_OF_MONTH, seed.getJSONObject("bonus").getIntValue("days"));
            bonus.put("endTime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
            JSONArray codes = StubServer.list(user, "bonus");
            codes.add(0, bonus);
            user.put("bonusCount", String.valueOf(codes.size()));
            log.put("uncode", bonus.getString("bonusSn"));
        }
        StubServer.list(user, "buyLog").add(0, log);
    }

    private JSONObject goods(Map<String, String> p) {
        JSONObject item = find(goods, "goodsId", p.get("goodsId"));
        if (item == null) {
            throw new StubServer.Fail("404", "商品不存在");
        }
        return item;
    }

    private static void payType(String payType, String... allowed) {
        for (String type : allowed) {
            if (type.equals(payType)) {
                return;
            }
        }
        throw new StubServer.Fail("1", "支付方式错误");
    }

    private static int num(String num) {
        if (num == null || !num.matches("0*[1-9]\\d{0,3}")) {
            throw new StubServer.Fail("1", "数量错误");
        }
        return Integer.parseInt(num);
    }

    private static JSONObject find(JSONArray list, String field, String value) {
        for (Object o : list) {
            if (((JSONObject) o).getString(field).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Page p.get("page") (from 1) of 10.
     */
    private static List<Object> page(List<Object> list, Map<String, String> p) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p.get("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        return list.subList(Math.min(list.size(), (page - 1) * 10), Math.min(list.size(), page * 10));
    }
}
