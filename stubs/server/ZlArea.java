package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's calls for the Home page and 资料 documents: the home sections, the 资料 categories and
 * lists, a document with its file, saving it (as a member or with its extraction code), My 资料 and complaints.
 * Seeded from zl.json; the Home page's 攻略, 课程 and 测评 items are read by id from their parts. A user's saved
 * documents are the ids in their "archives" list, newest first; complaints go in their "complaints" list.
 */
class ZlArea implements StubServer.Area {

    private static final int HOME_SIZE = 4;

    private final StubServer server;
    private final JSONObject seed;
    private final JSONArray archives;

    ZlArea(StubServer server) throws IOException {
        this.server = server;
        seed = StubServer.seed("zl");
        archives = seed.getJSONArray("archives");
        for (Map.Entry<String, Object> file : seed.getJSONObject("fileTexts").entrySet()) {
            server.files.put(file.getKey(), ((String) file.getValue()).getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public Object call(String method, Map<String, String> p) {
        JSONObject user;
        JSONObject archive;
        JSONArray saved;
        switch (method) {
            case "getHomeData":
                JSONObject home = (JSONObject) seed.getJSONObject("home").clone();
                // The 攻略 section shows the posts as the 攻略 part keeps them, with this user's likes.
                GlArea gl = server.area(GlArea.class);
                JSONArray strategies = new JSONArray();
                for (Object post : home.getJSONArray("strategyData")) {
                    strategies.add(gl.show(gl.item(((JSONObject) post).getString("id")), viewer(p)));
                }
                home.put("strategyData", strategies);
                // The 课程 and 测评 sections show the items as their parts keep them.
                CourseArea course = server.area(CourseArea.class);
                JSONArray courses = new JSONArray();
                for (Object item : home.getJSONArray("courseData")) {
                    courses.add(CourseArea.course(course.item(((JSONObject) item).getString("id"))));
                }
                home.put("courseData", courses);
                TestArea test = server.area(TestArea.class);
                JSONArray tests = new JSONArray();
                for (Object item : home.getJSONArray("testData")) {
                    tests.add(TestArea.child(test.item(((JSONObject) item).getString("id"))));
                }
                home.put("testData", tests);
                List<JSONObject> top = sorted(all(), "1");
                home.put("archiveData", page(top.subList(0, Math.min(HOME_SIZE, top.size())), "1", viewer(p)));
                return home;
            case "getZLTrees":
                return seed.getJSONArray("trees");
            case "getZLList":
                String catId = p.get("catId");
                if (!StubServer.empty(catId) && category(catId) == null) {
                    throw new StubServer.Fail("1", "分类不存在");
                }
                String search = p.get("search");
                if (!StubServer.empty(search)) {
                    p.put("keyword", search);
                    server.keyword(p, "1");
                }
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject item : all()) {
                    if ((StubServer.empty(catId) || catId.equals(item.getString("catId"))
                            || catId.equals(category(item.getString("catId")).getString("parent")))
                            && (StubServer.empty(search) || item.getString("title").contains(search))) {
                        found.add(item);
                    }
                }
                return page(sorted(found, p.get("order")), p.get("page"), viewer(p));
            case "getArchive":
                archive = archive(p);
                archive.put("hits", String.valueOf(archive.getIntValue("hits") + 1));
                return show(archive, viewer(p));
            case "actSaveArchive":
                user = server.user(p);
                archive = archive(p);
                if ("1".equals(p.get("isType"))) {
                    if (!"1".equals(user.getString("isVip"))) {
                        throw new StubServer.Fail("100005", "您还不是会员，请输入提取码或开通会员");
                    }
                } else if ("2".equals(p.get("isType"))) {
                    if (StubServer.empty(p.get("uncode"))) {
                        throw new StubServer.Fail("100005", "请输入提取码");
                    }
                    if (!p.get("uncode").equalsIgnoreCase(seed.getJSONObject("codes").getString(archive.getString("id")))) {
                        throw new StubServer.Fail("100005", "提取码错误");
                    }
                } else {
                    throw new StubServer.Fail("1", "下载方式错误");
                }
                saved = StubServer.list(user, "archives");
                saved.remove(archive.getString("id"));
                saved.add(0, archive.getString("id"));
                user.put("archiveDownloadCount", String.valueOf(saved.size()));
                server.msg = "下载成功";
                return null;
            case "myLists":
                user = server.user(p);
                List<JSONObject> mine = new ArrayList<>();
                for (Object id : StubServer.list(user, "archives")) {
                    mine.add(item((String) id));
                }
                return page(mine, p.get("page"), user);
            case "getArchiveFile":
                archive = mine(p);
                JSONObject file = new JSONObject();
                file.put("downFile", server.base + archive.getString("files"));
                return file;
            case "delectZl":
                user = server.user(p);
                archive = mine(p);
                saved = StubServer.list(user, "archives");
                saved.remove(archive.getString("id"));
                user.put("archiveDownloadCount", String.valueOf(saved.size()));
                return null;
            case "bqCallback":
                user = server.user(p);
                boolean known = false;
                for (Object type : server.seed.getJSONObject("config").getJSONObject("extendArr").getJSONObject("ext4").getJSONArray("child")) {
                    known |= ((JSONObject) type).getString("name").equals(p.get("type"));
                }
                if (!known) {
                    throw new StubServer.Fail("1", "请选择类型");
                }
                if (StubServer.empty(p.get("content"))) {
                    throw new StubServer.Fail("1", "请输入投诉内容");
                }
                JSONArray images = JSON.parseArray(StubServer.empty(p.get("imagesJson")) ? "[]" : p.get("imagesJson"));
                if (images.size() > 3) {
                    throw new StubServer.Fail("1", "最多上传3张图片");
                }
                for (Object image : images) {
                    String url = (String) image;
                    if (!url.startsWith(server.base + "files/") || !server.files.containsKey(url.substring(server.base.length() + 6))) {
                        throw new StubServer.Fail("1", "图片不存在");
                    }
                }
                JSONObject complaint = new JSONObject();
                for (String key : new String[]{"type", "email", "content", "mobile"}) {
                    complaint.put(key, p.get(key));
                }
                complaint.put("images", images);
                complaint.put("addtime", StubServer.now());
                StubServer.list(user, "complaints").add(complaint);
                server.msg = "提交成功，我们会尽快处理";
                return null;
            default:
                return StubServer.NONE;
        }
    }

    /**
     * The stored document (its file as a path under this server); null for an unknown id.
     */
    JSONObject item(String id) {
        for (Object o : archives) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private List<JSONObject> all() {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : archives) {
            all.add((JSONObject) o);
        }
        return all;
    }

    /**
     * Order "1" (人气) most read first, "2" (精品) the hot ones only, "0" or none (全部) as seeded,
     * newest first.
     */
    private List<JSONObject> sorted(List<JSONObject> items, String order) {
        List<JSONObject> list = new ArrayList<>(items);
        if ("1".equals(order)) {
            Collections.sort(list, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return b.getIntValue("hits") - a.getIntValue("hits");
                }
            });
        } else if ("2".equals(order)) {
            for (JSONObject item : items) {
                if (!"1".equals(item.getString("isHot"))) {
                    list.remove(item);
                }
            }
        } else if (!StubServer.empty(order) && !"0".equals(order)) {
            throw new StubServer.Fail("1", "排序方式错误");
        }
        return list;
    }

    /**
     * Page page (from 1) of 10, as the user sees the documents.
     */
    private List<JSONObject> page(List<JSONObject> items, String page, JSONObject user) {
        int from = Math.max(0, (StubServer.empty(page) ? 0 : Integer.parseInt(page) - 1) * 10);
        List<JSONObject> shown = new ArrayList<>();
        for (int i = from; i < Math.min(items.size(), from + 10); i++) {
            shown.add(show(items.get(i), user));
        }
        return shown;
    }

    /**
     * The document with its file's address and whether the user has collected it.
     */
    private JSONObject show(JSONObject archive, JSONObject user) {
        JSONObject view = (JSONObject) archive.clone();
        view.put("files", server.base + archive.getString("files"));
        view.put("isCollection", user != null && StubServer.list(user, "collect1").contains(archive.getString("id")) ? "1" : "0");
        return view;
    }

    private JSONObject archive(Map<String, String> p) {
        JSONObject archive = item(p.get("archiveId"));
        if (archive == null) {
            throw new StubServer.Fail("1", "资料不存在");
        }
        return archive;
    }

    /**
     * The document of the request among the user's saved ones.
     */
    private JSONObject mine(Map<String, String> p) {
        JSONObject archive = archive(p);
        if (!StubServer.list(server.user(p), "archives").contains(archive.getString("id"))) {
            throw new StubServer.Fail("1", "您还未下载该资料");
        }
        return archive;
    }

    /**
     * A category or child category by id, a child with its parent's id under "parent"; null when unknown.
     */
    private JSONObject category(String catId) {
        for (Object o : seed.getJSONArray("trees")) {
            JSONObject tree = (JSONObject) o;
            if (tree.getString("catId").equals(catId)) {
                return tree;
            }
            for (Object c : tree.getJSONArray("child")) {
                if (((JSONObject) c).getString("catId").equals(catId)) {
                    JSONObject child = (JSONObject) ((JSONObject) c).clone();
                    child.put("parent", tree.getString("catId"));
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * The user of the request's token, or null for a visitor without one.
     */
    private JSONObject viewer(Map<String, String> p) {
        return StubServer.empty(p.get("token")) ? null : server.user(p);
    }
}
