package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's calls for 课程 video courses: categories, lists, a course with its chapters, the chapter's video
 * for whoever may watch it, views, comments and replies, buying a course and My courses. Seeded from course.json.
 * A course's isType is "0" free, "1" 一课一价 (bought one by one), "2" for members; a chapter's isType "0" is free to
 * all, "1" needs the course bought, "2" needs membership (or the course bought). The user's record keeps
 * "boughtCourse" (ids bought) and "myCourse" (ids watched or bought, newest first; its size is courseCount).
 */
class CourseArea implements StubServer.Area {

    private final StubServer server;
    private final JSONObject seed;
    private final JSONArray courses;
    private final JSONArray comments;

    CourseArea(StubServer server) throws IOException {
        this.server = server;
        seed = StubServer.seed("course");
        courses = seed.getJSONArray("courses");
        comments = seed.getJSONArray("comments");
    }

    @Override
    public Object call(String method, Map<String, String> p) {
        final JSONObject user;
        final JSONObject course;
        switch (method) {
            case "getProjectTrees":
                List<JSONObject> trees = new ArrayList<>();
                for (Object o : seed.getJSONArray("trees")) {
                    JSONObject tree = (JSONObject) ((JSONObject) o).clone();
                    List<JSONObject> child = new ArrayList<>();
                    for (Object c : courses) {
                        if (((JSONObject) c).getString("catId").equals(tree.getString("catId"))) {
                            child.add(brief((JSONObject) c, "id", "courseName", "courseThumb", "tabs"));
                        }
                    }
                    tree.put("child", child);
                    trees.add(tree);
                }
                return trees;
            case "getProjectList":
                String catId = p.get("catId");
                String search = p.get("search");
                if (!StubServer.empty(search)) {
                    p.put("keyword", search);
                    server.keyword(p, "2");
                }
                List<JSONObject> found = new ArrayList<>();
                for (Object o : courses) {
                    JSONObject c = (JSONObject) o;
                    if ((StubServer.empty(catId) || "0".equals(catId) || catId.equals(c.getString("catId")))
                            && (StubServer.empty(search) || c.getString("courseName").contains(search))) {
                        found.add(course(c));
                    }
                }
                return page(found, p);
            case "courseView":
                user = server.user(p);
                course = course(p);
                JSONObject view = (JSONObject) course.clone();
                JSONArray childs = new JSONArray();
                for (Object c : course.getJSONArray("childs")) {
                    childs.add(brief((JSONObject) c, "childId", "childName", "childThumb", "isType", "tabs"));
                }
                view.put("childs", childs);
                int count = 0;
                for (Object o : comments) {
                    count += ((JSONObject) o).getString("courseId").equals(course.getString("id")) ? 1 : 0;
                }
                view.put("commentNums", String.valueOf(count));
                view.put("isCollection", StubServer.list(user, "collect2").contains(course.getString("id")) ? "1" : "0");
                // "0": the user may watch the course, so its buy bars are not shown.
                view.put("isPlay", bought(user, course) || "0".equals(course.getString("isType"))
                        || "2".equals(course.getString("isType")) && vip(user) ? "0" : "1");
                return view;
            case "getVideoUrl":
                user = server.user(p);
                course = course(p);
                for (Object o : course.getJSONArray("childs")) {
                    JSONObject child = (JSONObject) o;
                    if (child.getString("childId").equals(p.get("childId"))) {
                        String type = child.getString("isType");
                        if (!"0".equals(type) && !bought(user, course) && !("2".equals(type) && vip(user))) {
                            return null;
                        }
                        JSONObject url = new JSONObject();
                        url.put("childVideo", server.base + child.getString("childVideo"));
                        url.put("childThumb", child.getString("childThumb"));
                        return url;
                    }
                }
                throw new StubServer.Fail("1", "章节不存在");
            case "actSaveHits":
                user = server.user(p);
                course = course(p);
                course.put("hits", String.valueOf(course.getIntValue("hits") + 1));
                mine(user, course.getString("id"));
                return null;
            case "getComment":
                course = course(p);
                List<JSONObject> talks = new ArrayList<>();
                for (Object o : comments) {
                    JSONObject comment = (JSONObject) o;
                    if (comment.getString("courseId").equals(course.getString("id")) && comment.getString("parentId").equals(p.get("commentId"))) {
                        talks.add(0, talk(comment));
                    }
                }
                return page(talks, p);
            case "sendTalk":
                user = server.user(p);
                course = course(p);
                String content = p.get("content") == null ? "" : p.get("content").trim();
                if (content.isEmpty()) {
                    throw new StubServer.Fail("1", "评论不能为空");
                }
                String parentId = StubServer.empty(p.get("commentId")) ? "0" : p.get("commentId");
                if (!"0".equals(parentId) && !isComment(parentId, course.getString("id"))) {
                    throw new StubServer.Fail("1", "评论不存在");
                }
                JSONObject comment = new JSONObject();
                comment.put("commentId", "cc" + server.id());
                comment.put("courseId", course.getString("id"));
                comment.put("parentId", parentId);
                comment.put("userId", user.getString("uuid"));
                comment.put("content", content);
                comment.put("addtime", StubServer.now());
                comments.add(comment);
                return null;
            case "actBuyCourse":
                user = server.user(p);
                course = course(p);
                if (!"1".equals(course.getString("isType"))) {
                    throw new StubServer.Fail("1", "该课程无需购买");
                }
                if (bought(user, course)) {
                    throw new StubServer.Fail("1", "您已购买该课程");
                }
                if (!"1".equals(p.get("payType")) && !"2".equals(p.get("payType"))) {
                    throw new StubServer.Fail("1", "请选择支付方式");
                }
                return server.order(user, course.getString("coursePrice"), new Runnable() {
                    @Override
                    public void run() {
                        if (!bought(user, course)) {
                            StubServer.list(user, "boughtCourse").add(course.getString("id"));
                            server.bought(user, "2", course.getString("id"));
                            mine(user, course.getString("id"));
                        }
                    }
                });
            case "myCourse":
                user = server.user(p);
                List<JSONObject> mine = new ArrayList<>();
                for (Object id : StubServer.list(user, "myCourse")) {
                    mine.add(course(item((String) id)));
                }
                return page(mine, p);
            case "actDropMyCourse":
                user = server.user(p);
                if (!StubServer.list(user, "myCourse").remove(p.get("courseId"))) {
                    throw new StubServer.Fail("1", "课程不在我的课程中");
                }
                user.put("courseCount", String.valueOf(StubServer.list(user, "myCourse").size()));
                server.msg = "删除成功";
                return null;
            default:
                return StubServer.NONE;
        }
    }

    /**
     * The stored course (with its chapters and their videos), or null for an unknown id.
     */
    JSONObject item(String id) {
        for (Object o : courses) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject course(Map<String, String> p) {
        JSONObject course = item(p.get("courseId"));
        if (course == null) {
            throw new StubServer.Fail("1", "课程不存在");
        }
        return course;
    }

    /**
     * A course as the lists show it.
     */
    static JSONObject course(JSONObject course) {
        return brief(course, "id", "courseName", "courseNumber", "coursePrice", "courseThumb", "tabs", "hits");
    }

    private static JSONObject brief(JSONObject from, String... keys) {
        JSONObject to = new JSONObject(true);
        for (String key : keys) {
            to.put(key, from.getString(key));
        }
        return to;
    }

    private static boolean bought(JSONObject user, JSONObject course) {
        return StubServer.list(user, "boughtCourse").contains(course.getString("id"));
    }

    private static boolean vip(JSONObject user) {
        return "1".equals(user.getString("isVip"));
    }

    /**
     * Puts the course first in the user's My courses and keeps courseCount current.
     */
    private static void mine(JSONObject user, String id) {
        JSONArray mine = StubServer.list(user, "myCourse");
        mine.remove(id);
        mine.add(0, id);
        user.put("courseCount", String.valueOf(mine.size()));
    }

    private boolean isComment(String commentId, String courseId) {
        for (Object o : comments) {
            JSONObject comment = (JSONObject) o;
            if (comment.getString("commentId").equals(commentId) && comment.getString("courseId").equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject talk(JSONObject comment) {
        JSONObject user = server.byField("uuid", comment.getString("userId"));
        int count = 0;
        for (Object o : comments) {
            count += ((JSONObject) o).getString("parentId").equals(comment.getString("commentId")) ? 1 : 0;
        }
        JSONObject talk = brief(comment, "commentId", "content", "addtime");
        talk.put("count", String.valueOf(count));
        talk.put("userUname", user == null ? "" : user.getString("uname"));
        talk.put("userFaces", user == null ? "" : user.getString("faces"));
        return talk;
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
}
