package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's calls for 攻略 strategy posts: categories, lists, a post with its comments and replies, likes,
 * point rewards to the author, publishing, My 攻略 and the level rules. Seeded from gl.json; a post's author is a user
 * (userId = uuid), whose level follows the rules from the posts, likes and rewards the author has.
 */
class GlArea implements StubServer.Area {

    private final StubServer server;
    private final JSONObject seed;
    private final JSONArray posts;
    private final JSONArray comments;

    GlArea(StubServer server) throws IOException {
        this.server = server;
        seed = StubServer.seed("gl");
        posts = seed.getJSONArray("strategies");
        comments = seed.getJSONArray("comments");
        for (Object post : posts) {
            ((JSONObject) post).put("zanUsers", new JSONArray());
            level(author((JSONObject) post));
        }
    }

    @Override
    public Object call(String method, Map<String, String> p) {
        JSONObject user;
        JSONObject post;
        switch (method) {
            case "getTrees":
                return seed.getJSONArray("trees");
            case "getUpExplain":
                return seed.getJSONArray("levels");
            case "getStrategyList":
                user = viewer(p);
                String catId = p.get("catId");
                String search = p.get("search");
                if (!StubServer.empty(search)) {
                    p.put("keyword", search);
                    server.keyword(p, "3");
                }
                List<JSONObject> found = new ArrayList<>();
                for (Object o : posts) {
                    post = (JSONObject) o;
                    if ((StubServer.empty(catId) || "0".equals(catId) || catId.equals(post.getString("catId"))
                            || catId.equals(parent(post.getString("catId"))))
                            && (StubServer.empty(search) || post.getString("title").contains(search)
                            || post.getString("content").contains(search))) {
                        found.add(show(post, user));
                    }
                }
                return page(found, p);
            case "getStrategy":
                post = post(p);
                post.put("hits", String.valueOf(post.getIntValue("hits") + 1));
                return show(post, viewer(p));
            case "glZan":
                user = server.user(p);
                post = post(p);
                JSONArray zans = post.getJSONArray("zanUsers");
                boolean liked = zans.remove(user.getString("uuid"));
                if (!liked) {
                    zans.add(user.getString("uuid"));
                    message(author(post), "1", user, post, "点赞", null);
                }
                post.put("zanNums", String.valueOf(post.getIntValue("zanNums") + (liked ? -1 : 1)));
                level(author(post));
                return null;
            case "getStrategyComment":
                post(p);
                List<JSONObject> talks = new ArrayList<>();
                for (Object o : comments) {
                    JSONObject comment = (JSONObject) o;
                    if (comment.getString("strategyId").equals(p.get("strategyId")) && comment.getString("parentId").equals(p.get("commentId"))) {
                        talks.add(0, talk(comment));
                    }
                }
                return page(talks, p);
            case "sendGLTalk":
                user = server.user(p);
                post = post(p);
                String content = p.get("content") == null ? "" : p.get("content").trim();
                if (content.isEmpty()) {
                    throw new StubServer.Fail("1", "评论不能为空");
                }
                String parentId = StubServer.empty(p.get("commentId")) ? "0" : p.get("commentId");
                JSONObject to = author(post);
                if (!"0".equals(parentId)) {
                    JSONObject parent = comment(parentId);
                    if (parent == null || !parent.getString("strategyId").equals(post.getString("id"))) {
                        throw new StubServer.Fail("1", "评论不存在");
                    }
                    to = server.byField("uuid", parent.getString("userId"));
                }
                JSONObject comment = new JSONObject();
                comment.put("commentId", "c" + server.id());
                comment.put("strategyId", post.getString("id"));
                comment.put("parentId", parentId);
                comment.put("userId", user.getString("uuid"));
                comment.put("content", content);
                comment.put("addtime", StubServer.now());
                comments.add(comment);
                message(to, "1", user, post, content, null);
                return null;
            case "actRewardIntegral":
                user = server.user(p);
                post = post(p);
                String integral = p.get("integral");
                if (integral == null || !integral.matches("0*[1-9]\\d{0,8}")) {
                    throw new StubServer.Fail("1", "请输入正确的打赏积分");
                }
                int amount = Integer.parseInt(integral);
                server.integral(user, -amount, "打赏攻略");
                JSONObject author = author(post);
                if (author != null) {
                    server.integral(author, amount, "攻略获得打赏");
                }
                post.put("rewardNums", String.valueOf(post.getIntValue("rewardNums") + 1));
                post.put("rewardIntegral", String.valueOf(post.getIntValue("rewardIntegral") + amount));
                message(author, "2", user, post, "", String.valueOf(amount));
                level(author);
                return null;
            case "actSave":
                user = server.user(p);
                JSONObject cat = category(p.get("catId"));
                if (cat == null) {
                    throw new StubServer.Fail("1", "请选择分类");
                }
                if (StubServer.empty(p.get("title")) || p.get("title").trim().isEmpty()) {
                    throw new StubServer.Fail("1", "请输入标题");
                }
                if (StubServer.empty(p.get("content")) || p.get("content").trim().isEmpty()) {
                    throw new StubServer.Fail("1", "请输入内容");
                }
                post = new JSONObject();
                post.put("id", "gl" + server.id());
                post.put("catId", cat.getString("catId"));
                post.put("userId", user.getString("uuid"));
                post.put("title", p.get("title").trim());
                post.put("content", p.get("content").trim());
                post.put("hits", "0");
                post.put("isHot", "0");
                post.put("zanNums", "0");
                post.put("rewardNums", "0");
                post.put("rewardIntegral", "0");
                post.put("addtime", StubServer.now());
                post.put("zanUsers", new JSONArray());
                posts.add(0, post);
                level(user);
                server.msg = "发布成功";
                return null;
            case "myGL":
                user = server.user(p);
                List<JSONObject> mine = new ArrayList<>();
                int total = 0;
                for (Object o : posts) {
                    post = (JSONObject) o;
                    if (post.getString("userId").equals(user.getString("uuid"))) {
                        mine.add(show(post, user));
                        total += post.getIntValue("rewardIntegral");
                    }
                }
                JSONObject bean = new JSONObject();
                bean.put("integralTotal", String.valueOf(total));
                bean.put("lists", page(mine, p));
                return bean;
            default:
                return StubServer.NONE;
        }
    }

    /**
     * The stored post, with its author's name, face and level and its comment count current; null for an unknown id.
     */
    JSONObject item(String id) {
        for (Object o : posts) {
            JSONObject post = (JSONObject) o;
            if (post.getString("id").equals(id)) {
                JSONObject author = author(post);
                post.put("userUname", author == null ? "" : author.getString("uname"));
                post.put("userFaces", author == null ? "" : author.getString("faces"));
                post.put("userLevel", author == null ? "" : author.getString("level"));
                int count = 0;
                for (Object c : comments) {
                    if (((JSONObject) c).getString("strategyId").equals(id) && "0".equals(((JSONObject) c).getString("parentId"))) {
                        count++;
                    }
                }
                post.put("commentNums", String.valueOf(count));
                JSONObject cat = category(post.getString("catId"));
                post.put("tabs", cat == null ? "" : cat.getString("catName"));
                return post;
            }
        }
        return null;
    }

    /**
     * The post as the user sees it: isZan and isCollection are theirs ("0" for a visitor).
     */
    JSONObject show(JSONObject post, JSONObject user) {
        JSONObject view = (JSONObject) item(post.getString("id")).clone();
        view.remove("zanUsers");
        boolean zan = user != null && post.getJSONArray("zanUsers").contains(user.getString("uuid"));
        boolean collected = user != null && StubServer.list(user, "collect3").contains(post.getString("id"));
        view.put("isZan", zan ? "1" : "0");
        view.put("isCollection", collected ? "1" : "0");
        return view;
    }

    private JSONObject post(Map<String, String> p) {
        JSONObject post = item(p.get("strategyId"));
        if (post == null) {
            throw new StubServer.Fail("1", "攻略不存在");
        }
        return post;
    }

    /**
     * The user of the request's token, or null for a visitor without one.
     */
    private JSONObject viewer(Map<String, String> p) {
        return StubServer.empty(p.get("token")) ? null : server.user(p);
    }

    private JSONObject author(JSONObject post) {
        return server.byField("uuid", post.getString("userId"));
    }

    private JSONObject comment(String id) {
        for (Object o : comments) {
            if (((JSONObject) o).getString("commentId").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject talk(JSONObject comment) {
        JSONObject user = server.byField("uuid", comment.getString("userId"));
        int count = 0;
        for (Object o : comments) {
            if (((JSONObject) o).getString("parentId").equals(comment.getString("commentId"))) {
                count++;
            }
        }
        JSONObject talk = new JSONObject();
        talk.put("commentId", comment.getString("commentId"));
        talk.put("content", comment.getString("content"));
        talk.put("addtime", comment.getString("addtime"));
        talk.put("count", String.valueOf(count));
        talk.put("userUname", user == null ? "" : user.getString("uname"));
        talk.put("userFaces", user == null ? "" : user.getString("faces"));
        return talk;
    }

    /**
     * A category or sub-category of the tree by id, or null.
     */
    private JSONObject category(String catId) {
        for (Object o : seed.getJSONArray("trees")) {
            JSONObject cat = (JSONObject) o;
            if (cat.getString("catId").equals(catId)) {
                return cat;
            }
            for (Object child : cat.getJSONArray("child")) {
                if (((JSONObject) child).getString("catId").equals(catId)) {
                    return (JSONObject) child;
                }
            }
        }
        return null;
    }

    private String parent(String catId) {
        for (Object o : seed.getJSONArray("trees")) {
            for (Object child : ((JSONObject) o).getJSONArray("child")) {
                if (((JSONObject) child).getString("catId").equals(catId)) {
                    return ((JSONObject) o).getString("catId");
                }
            }
        }
        return null;
    }

    /**
     * Page p.get("page") (from 1) of 10.
     */
    private static List<JSONObject> page(List<JSONObject> list, Map<String, String> p) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p.get("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        return list.subList(Math.min(list.size(), (page - 1) * 10), Math.min(list.size(), page * 10));
    }

    /**
     * A message of type ("1" comment or like, "2" points) for to about post, from user.
     */
    private void message(JSONObject to, String type, JSONObject from, JSONObject post, String content, String integral) {
        if (to == null) {
            return;
        }
        JSONObject message = new JSONObject();
        message.put("isType", type);
        message.put("title", post.getString("title"));
        message.put("content", content);
        message.put("uname", from.getString("uname"));
        message.put("faces", from.getString("faces"));
        message.put("isValue", post.getString("id"));
        JSONObject ext = new JSONObject();
        ext.put("type", "3");
        ext.put("integral", integral);
        message.put("ext", ext);
        server.message(to, message);
    }

    /**
     * Sets the author's post count and level: the highest rule whose posts, likes and rewards the author has reached.
     */
    private void level(JSONObject author) {
        if (author == null) {
            return;
        }
        int count = 0;
        int zans = 0;
        int rewards = 0;
        for (Object o : posts) {
            JSONObject post = (JSONObject) o;
            if (post.getString("userId").equals(author.getString("uuid"))) {
                count++;
                zans += post.getIntValue("zanNums");
                rewards += post.getIntValue("rewardNums");
            }
        }
        author.put("strategyCount", String.valueOf(count));
        JSONArray levels = seed.getJSONArray("levels");
        for (int i = levels.size() - 1; i >= 0; i--) {
            JSONObject rule = levels.getJSONObject(i);
            if (count >= rule.getIntValue("strategyCount") && zans >= rule.getIntValue("zanCount")
                    && rewards >= rule.getIntValue("rewardCount")) {
                author.put("level", String.valueOf(i + 1));
                return;
            }
        }
    }
}
