/*
 * Sends the app's requests to its server over one shared OkHttp client and brings every outcome
 * back to the main thread through one Handler. The endpoint methods only name the endpoint and lay
 * out name/value pairs. post builds the form, adds the stored token unless a token pair is given,
 * and turns the reply envelope into a ResultModel for onSuccess or into a failure through fail.
 * downFile streams a URL into a file and reports progress as it goes, and imageUpload posts a
 * multipart image and hands back the raw reply text. The H5 helpers build a Base64 param and an
 * MD5 sign from the same ordered JSON text.
 */
package com.lanravan.rabbitapp.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.bean.LetterBean;
import com.lanravan.rabbitapp.bean.User;

import net.solroto.okhttp.Constants;
import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;
import net.solroto.okhttp.listener.DownloadListener;
import net.solroto.okhttp.listener.Progress;
import net.solroto.okhttp.listener.UploadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's calls to its server. Each request is a form POST to server_url + "api/" + method,
 * with the logged-in user's token; the reply {"code","msg","data"} is parsed into the Class the
 * caller passes and handed back on the main thread: code "200" to onSuccess, any other code to
 * onFail ("-1" when the server can't be reached or answers no envelope).
 */
public class NetUtils {

    /**
     * Created lazily by getInstance; every caller then shares the one client and handler below.
     */
    private static NetUtils instance;
    /**
     * One client serves all requests, so its connections and threads are reused; OkHttp runs
     * enqueue callbacks on its own worker threads, which is why every result below is handed to
     * the handler.
     */
    private OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper; callbacks and listeners are invoked only through posts to it, so
     * UI code may touch views directly from them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so two threads calling at once can't each see null and build separate instances
     * with separate clients.
     */
    public static synchronized NetUtils getInstance() {
        if (instance == null) {
            instance = new NetUtils();
        }
        return instance;
    }

    /**
     * Read from resources on each call. The value must end with a slash, since "api/" is appended
     * with no separator: a base ending in / plus api/login gives a usable path.
     */
    private String serverUrl() {
        return MyApplication.context.getString(R.string.server_url);
    }

    /**
     * Falls back to the empty string when no one is logged in or the user has no token, so the
     * form always carries a token field.
     */
    private String token() {
        User user = MyApplication.getInstance().user;
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    /**
     * params must hold name, value, name, value and so on in pairs; an odd count makes params[i +
     * 1] run past the end and throw before anything is sent. Null values are sent as empty
     * strings. If a pair is named "token" (checkToken does this), the caller's value is used and
     * the stored token is not added. Example: post("getCode", cb, X.class, "mobile", m, "time", t)
     * sends mobile=m, time=t and token=stored token to the base URL plus api/getCode.
     */
    private void post(final String method, final NetCallBack callBack, final Class clazz, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        boolean hasToken = false;
        for (int i = 0; i < params.length; i += 2) {
            hasToken |= "token".equals(params[i]);
            form.add(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        if (!hasToken) {
            form.add("token", token());
        }
        Request request = new Request.Builder().url(serverUrl() + "api/" + method).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancels report code "-1"; the method name goes
                // along so one callback shared by several calls can tell them apart.
                fail(callBack, "-1", method, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The HTTP status is not checked; only the envelope's code decides. The body
                    // can be read only once and is read here on the worker thread. An empty body
                    // or one that is not a JSON object makes this or the next line throw, and the
                    // catch below reports that as "-1".
                    JSONObject json = JSON.parseObject(response.body().string());
                    final String code = json.getString("code");
                    final String msg = json.getString("msg");
                    // Any code other than "200", including a missing code (null), goes to onFail
                    // along with the server's msg.
                    if (!"200".equals(code)) {
                        fail(callBack, code, method, msg);
                        return;
                    }
                    Object data = json.get("data");
                    Object model = null;
                    List list = null;
                    // An array in data becomes a list of clazz, any other non-null value is
                    // re-serialized and bound as one clazz, and an absent data leaves both null.
                    // For example, data [{...},{...}] gives ResultModel(null, list of 2), and data
                    // {...} gives ResultModel(model, null).
                    if (data instanceof JSONArray) {
                        list = JSON.parseArray(((JSONArray) data).toJSONString(), clazz);
                    } else if (data != null) {
                        model = JSON.parseObject(JSON.toJSONString(data), clazz);
                    }
                    // Built here, off the main thread, so the posted Runnable only delivers; code,
                    // msg and result are final so the Runnable can capture them.
                    final ResultModel result = new ResultModel(model, list);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(code, msg, result);
                        }
                    });
                } catch (Exception e) {
                    // Also catches failures while binding data into clazz, so a shape mismatch
                    // arrives as code "-1" with the exception's message, which may be null.
                    fail(callBack, "-1", method, e.getMessage());
                }
            }
        });
    }

    /**
     * Every post failure path ends here; the onFail call is posted rather than made directly,
     * because the caller is on an OkHttp thread.
     */
    private void fail(final NetCallBack callBack, final String code, final String method, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(code, method, msg);
            }
        });
    }

    /**
     * Fetches url and writes it to the listener's dir + name.
     */
    public void downFile(String url, final DownloadListener listener) {
        // A plain GET of url as given: no token, no form, and the base URL is not prepended.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downFailed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The destination comes from the listener; its parent directories are created just
                // before writing.
                final File file = listener.getDestFile();
                // The body stream is opened before the status check, so try-with-resources closes
                // it on the error path as well; a non-2xx status becomes an IOException and is
                // handled like a network failure.
                try (InputStream in = response.body().byteStream()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length, and then each Progress
                    // carries a total of -1.
                    final long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // A new Progress is made for each chunk because the Runnable runs
                            // later on the main thread and must see this chunk's count. Reads are
                            // at most 8192 bytes, so a 20000-byte body reports at least three
                            // times, for example 8192, 16384 and 20000.
                            final Progress progress = new Progress(done, total);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onUIProgress(progress);
                                }
                            });
                        }
                    }
                    // Posted only after the inner try has closed the output stream, so the file is
                    // complete when onUISuccess receives it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUISuccess(file);
                        }
                    });
                } catch (IOException e) {
                    downFailed(listener, e);
                }
            }
        });
    }

    /**
     * Network failures, bad statuses and stream or file errors all reach the listener through this
     * method, on the main thread.
     */
    private void downFailed(final DownloadListener listener, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUIFailure(e);
            }
        });
    }

    /**
     * Sends file as the multipart part "file"; the listener gets the raw reply body.
     */
    public void imageUpload(String width, String height, String type, File file, final UploadListener listener) {
        // Fields go out as multipart parts rather than a form. The stored token is added as its
        // own part, and the file is streamed as application/octet-stream under its own file name.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("width", width)
                .addFormDataPart("height", height)
                .addFormDataPart("type", type)
                .addFormDataPart("token", token())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        client.newCall(new Request.Builder().url(serverUrl() + "api/imageUpload").post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUIFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body and status are read here on the worker thread before posting. Only the
                // HTTP status decides success; the envelope is not parsed, so the listener gets
                // the raw text.
                final String text = response.body().string();
                final boolean ok = response.isSuccessful();
                final int code = response.code();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onUISuccess(text);
                        } else {
                            listener.onUIFailure(new IOException("HTTP " + code));
                        }
                    }
                });
            }
        });
    }

    /**
     * result is serialized to one JSON string and sent as a single field; the other values are
     * sent as given.
     */
    public void actSaveTestResult(String uncode, String isValue, String type, String testId, String name, Map<String, LetterBean> result, String isType, String speed, String time, NetCallBack callBack, Class clazz) {
        post("actSaveTestResult", callBack, clazz, "uncode", uncode, "isValue", isValue, "type", type, "testId", testId, "name", name, "result", JSON.toJSONString(result), "isType", isType, "speed", speed, "time", time);
    }

    public void actBuyLog(String goodsId, String num, String payType, String time, NetCallBack callBack, Class clazz) {
        post("actBuyLog", callBack, clazz, "goodsId", goodsId, "num", num, "payType", payType, "time", time);
    }

    public void actBuyTest(String testId, String num, String uncode, String payType, String group, String time, NetCallBack callBack, Class clazz) {
        post("actBuyTest", callBack, clazz, "testId", testId, "num", num, "uncode", uncode, "payType", payType, "group", group, "time", time);
    }

    public void actBuyUsersGood(String goodsId, String num, String payType, String time, NetCallBack callBack, Class clazz) {
        post("actBuyUsersGood", callBack, clazz, "goodsId", goodsId, "num", num, "payType", payType, "time", time);
    }

    public void actClearKeywords(String type, String time, NetCallBack callBack, Class clazz) {
        post("actClearKeywords", callBack, clazz, "type", type, "time", time);
    }

    public void actDropBuyLog(String logId, String time, NetCallBack callBack, Class clazz) {
        post("actDropBuyLog", callBack, clazz, "logId", logId, "time", time);
    }

    public void actDropMyCourse(String courseId, String time, NetCallBack callBack, Class clazz) {
        post("actDropMyCourse", callBack, clazz, "courseId", courseId, "time", time);
    }

    public void actDropMyTest(String isValue, String testId, String time, NetCallBack callBack, Class clazz) {
        post("actDropMyTest", callBack, clazz, "isValue", isValue, "testId", testId, "time", time);
    }

    public void actDropSystemInfo(String sysIdsJson, String isType, String time, NetCallBack callBack, Class clazz) {
        post("actDropSystemInfo", callBack, clazz, "sysIdsJson", sysIdsJson, "isType", isType, "time", time);
    }

    public void actRewardIntegral(String strategyId, String integral, String time, NetCallBack callBack, Class clazz) {
        post("actRewardIntegral", callBack, clazz, "strategyId", strategyId, "integral", integral, "time", time);
    }

    public void actSave(String title, String catId, String catName, String content, String time, NetCallBack callBack, Class clazz) {
        post("actSave", callBack, clazz, "title", title, "catId", catId, "catName", catName, "content", content, "time", time);
    }

    public void actSaveArchive(String archiveId, String uncode, String isType, String time, NetCallBack callBack, Class clazz) {
        post("actSaveArchive", callBack, clazz, "archiveId", archiveId, "uncode", uncode, "isType", isType, "time", time);
    }

    public void actSaveBonusStatus(String bonusId, String time, NetCallBack callBack, Class clazz) {
        post("actSaveBonusStatus", callBack, clazz, "bonusId", bonusId, "time", time);
    }

    public void actSaveHits(String courseId, String time, NetCallBack callBack, Class clazz) {
        post("actSaveHits", callBack, clazz, "courseId", courseId, "time", time);
    }

    public void actSaveIntegral(String time, String type, NetCallBack callBack, Class clazz) {
        post("actSaveIntegral", callBack, clazz, "time", time, "type", type);
    }

    public void actSaveStars(String testId, String content, String stars1, String stars2, String stars3, String time, NetCallBack callBack, Class clazz) {
        post("actSaveStars", callBack, clazz, "testId", testId, "content", content, "stars1", stars1, "stars2", stars2, "stars3", stars3, "time", time);
    }

    public void actUncodeUser(String uncode, String time, NetCallBack callBack, Class clazz) {
        post("actUncodeUser", callBack, clazz, "uncode", uncode, "time", time);
    }

    public void bindWx(String unionid, String accessToken, String openid, String code, String time, NetCallBack callBack, Class clazz) {
        post("bindWx", callBack, clazz, "unionid", unionid, "accessToken", accessToken, "openid", openid, "code", code, "time", time);
    }

    public void bqCallback(String type, String email, String content, String mobile, String imagesJson, String time, NetCallBack callBack, Class clazz) {
        post("bqCallback", callBack, clazz, "type", type, "email", email, "content", content, "mobile", mobile, "imagesJson", imagesJson, "time", time);
    }

    /**
     * An int page is sent as decimal text through page + "", so 2 becomes "2"; some other list
     * calls take page as a String already.
     */
    public void buyLogList(int page, String time, NetCallBack callBack, Class clazz) {
        post("buyLogList", callBack, clazz, "page", page + "", "time", time);
    }

    public void changeMobile(String mobile, String code, String time, NetCallBack callBack, Class clazz) {
        post("changeMobile", callBack, clazz, "mobile", mobile, "code", code, "time", time);
    }

    /**
     * The token is passed as its own pair, so post does not add the stored user's token and this
     * call checks exactly the token given.
     */
    public void checkToken(String time, String token, NetCallBack callBack, Class clazz) {
        post("checkToken", callBack, clazz, "time", time, "token", token);
    }

    public void checkUname(String uname, String time, NetCallBack callBack, Class clazz) {
        post("checkUname", callBack, clazz, "uname", uname, "time", time);
    }

    public void collect(String id, String type, String time, NetCallBack callBack, Class clazz) {
        post("collect", callBack, clazz, "id", id, "type", type, "time", time);
    }

    public void courseView(String courseId, String time, NetCallBack callBack, Class clazz) {
        post("courseView", callBack, clazz, "courseId", courseId, "time", time);
    }

    public void delectCollection(String idsJson, String type, String time, NetCallBack callBack, Class clazz) {
        post("delectCollection", callBack, clazz, "idsJson", idsJson, "type", type, "time", time);
    }

    public void delectZl(String archiveId, String time, NetCallBack callBack, Class clazz) {
        post("delectZl", callBack, clazz, "archiveId", archiveId, "time", time);
    }

    public void fpCallback(String invoiceType, String titleType, String mobile, String invoiceTitle, String taxNo, String money, String content, String time, NetCallBack callBack, Class clazz) {
        post("fpCallback", callBack, clazz, "invoiceType", invoiceType, "titleType", titleType, "mobile", mobile, "invoiceTitle", invoiceTitle, "taxNo", taxNo, "money", money, "content", content, "time", time);
    }

    public void getArchive(String archiveId, String time, NetCallBack callBack, Class clazz) {
        post("getArchive", callBack, clazz, "archiveId", archiveId, "time", time);
    }

    public void getArchiveFile(String archiveId, String time, NetCallBack callBack, Class clazz) {
        post("getArchiveFile", callBack, clazz, "archiveId", archiveId, "time", time);
    }

    public void getBonusLists(String page, String time, NetCallBack callBack, Class clazz) {
        post("getBonusLists", callBack, clazz, "page", page, "time", time);
    }

    public void getCode(String mobile, String time, NetCallBack callBack, Class clazz) {
        post("getCode", callBack, clazz, "mobile", mobile, "time", time);
    }

    public void getComment(int page, String commentId, String courseId, String time, NetCallBack callBack, Class clazz) {
        post("getComment", callBack, clazz, "page", page + "", "commentId", commentId, "courseId", courseId, "time", time);
    }

    public void getHistoryKeywords(String type, String time, NetCallBack callBack, Class clazz) {
        post("getHistoryKeywords", callBack, clazz, "type", type, "time", time);
    }

    public void getHomeData(String time, NetCallBack callBack, Class clazz) {
        post("getHomeData", callBack, clazz, "time", time);
    }

    public void getInfoLists(int page, String isType, String time, NetCallBack callBack, Class clazz) {
        post("getInfoLists", callBack, clazz, "page", page + "", "isType", isType, "time", time);
    }

    public void getInfoTrees(String time, NetCallBack callBack, Class clazz) {
        post("getInfoTrees", callBack, clazz, "time", time);
    }

    public void getInviteCode(String time, NetCallBack callBack, Class clazz) {
        post("getInviteCode", callBack, clazz, "time", time);
    }

    public void getMineData(String time, NetCallBack callBack, Class clazz) {
        post("getMineData", callBack, clazz, "time", time);
    }

    public void getMineInfo(String time, NetCallBack callBack, Class clazz) {
        post("getMineInfo", callBack, clazz, "time", time);
    }

    public void getMoney(String time, NetCallBack callBack, Class clazz) {
        post("getMoney", callBack, clazz, "time", time);
    }

    public void getMyCollection(int page, String isType, String time, NetCallBack callBack, Class clazz) {
        post("getMyCollection", callBack, clazz, "page", page + "", "isType", isType, "time", time);
    }

    public void getMyTestList(int page, String type, String time, NetCallBack callBack, Class clazz) {
        post("getMyTestList", callBack, clazz, "page", page + "", "type", type, "time", time);
    }

    public void getName(String time, NetCallBack callBack, Class clazz) {
        post("getName", callBack, clazz, "time", time);
    }

    public void getPayBuyLog(int page, String time, NetCallBack callBack, Class clazz) {
        post("getPayBuyLog", callBack, clazz, "page", page + "", "time", time);
    }

    /**
     * Same endpoint as the overload below, but sends only page and time, with no catId or search
     * pairs.
     */
    public void getProjectList(int page, String time, NetCallBack callBack, Class clazz) {
        post("getProjectList", callBack, clazz, "page", page + "", "time", time);
    }

    public void getProjectList(int page, String catId, String search, String time, NetCallBack callBack, Class clazz) {
        post("getProjectList", callBack, clazz, "page", page + "", "catId", catId, "search", search, "time", time);
    }

    public void getProjectTrees(String time, NetCallBack callBack, Class clazz) {
        post("getProjectTrees", callBack, clazz, "time", time);
    }

    public void getQYTestDetial(String orderId, String testId, String time, NetCallBack callBack, Class clazz) {
        post("getQYTestDetial", callBack, clazz, "orderId", orderId, "testId", testId, "time", time);
    }

    public void getRecomlists(String time, NetCallBack callBack, Class clazz) {
        post("getRecomlists", callBack, clazz, "time", time);
    }

    public void getShopDet(String goodsId, String time, NetCallBack callBack, Class clazz) {
        post("getShopDet", callBack, clazz, "goodsId", goodsId, "time", time);
    }

    public void getShopLists(int page, String time, NetCallBack callBack, Class clazz) {
        post("getShopLists", callBack, clazz, "page", page + "", "time", time);
    }

    public void getStrategy(String strategyId, String time, NetCallBack callBack, Class clazz) {
        post("getStrategy", callBack, clazz, "strategyId", strategyId, "time", time);
    }

    public void getStrategyComment(int page, String commentId, String strategyId, String time, NetCallBack callBack, Class clazz) {
        post("getStrategyComment", callBack, clazz, "page", page + "", "commentId", commentId, "strategyId", strategyId, "time", time);
    }

    public void getStrategyList(int page, String catId, String search, String time, NetCallBack callBack, Class clazz) {
        post("getStrategyList", callBack, clazz, "page", page + "", "catId", catId, "search", search, "time", time);
    }

    public void getStrategyList(int page, String time, NetCallBack callBack, Class clazz) {
        post("getStrategyList", callBack, clazz, "page", page + "", "time", time);
    }

    public void getTestComment(String isValue, int page, String commentId, String testId, String time, NetCallBack callBack, Class clazz) {
        post("getTestComment", callBack, clazz, "isValue", isValue, "page", page + "", "commentId", commentId, "testId", testId, "time", time);
    }

    public void getTestDetial(String testId, String time, NetCallBack callBack, Class clazz) {
        post("getTestDetial", callBack, clazz, "testId", testId, "time", time);
    }

    public void getTestList(int page, String catId, String search, String time, NetCallBack callBack, Class clazz) {
        post("getTestList", callBack, clazz, "page", page + "", "catId", catId, "search", search, "time", time);
    }

    public void getTestList(String time, NetCallBack callBack, Class clazz) {
        post("getTestList", callBack, clazz, "time", time);
    }

    public void getTestQuestion(String testId, String time, NetCallBack callBack, Class clazz) {
        post("getTestQuestion", callBack, clazz, "testId", testId, "time", time);
    }

    public void getTitle(String time, NetCallBack callBack, Class clazz) {
        post("getTitle", callBack, clazz, "time", time);
    }

    public void getTrees(String time, NetCallBack callBack, Class clazz) {
        post("getTrees", callBack, clazz, "time", time);
    }

    public void getUpExplain(String time, NetCallBack callBack, Class clazz) {
        post("getUpExplain", callBack, clazz, "time", time);
    }

    public void getUsersGoodsLists(String time, NetCallBack callBack, Class clazz) {
        post("getUsersGoodsLists", callBack, clazz, "time", time);
    }

    public void getVideoUrl(String childId, String courseId, String time, NetCallBack callBack, Class clazz) {
        post("getVideoUrl", callBack, clazz, "childId", childId, "courseId", courseId, "time", time);
    }

    public void getZLList(String order, int page, String catId, String search, String time, NetCallBack callBack, Class clazz) {
        post("getZLList", callBack, clazz, "order", order, "page", page + "", "catId", catId, "search", search, "time", time);
    }

    public void getZLList(int page, String time, NetCallBack callBack, Class clazz) {
        post("getZLList", callBack, clazz, "page", page + "", "time", time);
    }

    public void getZLTrees(String time, NetCallBack callBack, Class clazz) {
        post("getZLTrees", callBack, clazz, "time", time);
    }

    public void glZan(String strategyId, String time, NetCallBack callBack, Class clazz) {
        post("glZan", callBack, clazz, "strategyId", strategyId, "time", time);
    }

    public void loadBannerDatas(String position, String time, NetCallBack callBack, Class clazz) {
        post("loadBannerDatas", callBack, clazz, "position", position, "time", time);
    }

    /**
     * No token pair is passed here, so the stored one is added, which is the empty string when no
     * user is logged in.
     */
    public void login(String code, String time, String mobile, String type, NetCallBack callBack, Class clazz) {
        post("login", callBack, clazz, "code", code, "time", time, "mobile", mobile, "type", type);
    }

    public void logoutUser(String time, NetCallBack callBack, Class clazz) {
        post("logoutUser", callBack, clazz, "time", time);
    }

    public void messageGo(String content, String name, String mobile, String email, String time, NetCallBack callBack, Class clazz) {
        post("messageGo", callBack, clazz, "content", content, "name", name, "mobile", mobile, "email", email, "time", time);
    }

    public void myCourse(String page, String time, NetCallBack callBack, Class clazz) {
        post("myCourse", callBack, clazz, "page", page, "time", time);
    }

    public void myGL(String page, String time, NetCallBack callBack, Class clazz) {
        post("myGL", callBack, clazz, "page", page, "time", time);
    }

    public void myIntegralLog(int page, String time, NetCallBack callBack, Class clazz) {
        post("myIntegralLog", callBack, clazz, "page", page + "", "time", time);
    }

    public void myLists(String page, String time, NetCallBack callBack, Class clazz) {
        post("myLists", callBack, clazz, "page", page, "time", time);
    }

    public void newsList(int page, String type, String time, NetCallBack callBack, Class clazz) {
        post("newsList", callBack, clazz, "page", page + "", "type", type, "time", time);
    }

    public void QQLogin(String openid, String accessToken, String type, String time, NetCallBack callBack, Class clazz) {
        post("QQLogin", callBack, clazz, "openid", openid, "accessToken", accessToken, "type", type, "time", time);
    }

    public void QQRegister(String accessToken, String openid, String mobile, String type, String code, String time, NetCallBack callBack, Class clazz) {
        post("QQRegister", callBack, clazz, "accessToken", accessToken, "openid", openid, "mobile", mobile, "type", type, "code", code, "time", time);
    }

    public void saveMyData(String faces, String time, String uname, String sex, String birthday, String address, NetCallBack callBack, Class clazz) {
        post("saveMyData", callBack, clazz, "faces", faces, "time", time, "uname", uname, "sex", sex, "birthday", birthday, "address", address);
    }

    public void sendGLTalk(String commentId, String strategyId, String content, String time, NetCallBack callBack, Class clazz) {
        post("sendGLTalk", callBack, clazz, "commentId", commentId, "strategyId", strategyId, "content", content, "time", time);
    }

    public void sendTalk(String commentId, String courseId, String content, String time, NetCallBack callBack, Class clazz) {
        post("sendTalk", callBack, clazz, "commentId", commentId, "courseId", courseId, "content", content, "time", time);
    }

    public void sendTestTalk(String isValue, String commentId, String testId, String content, String time, NetCallBack callBack, Class clazz) {
        post("sendTestTalk", callBack, clazz, "isValue", isValue, "commentId", commentId, "testId", testId, "content", content, "time", time);
    }

    public void suggestCallback(String email, String content, String mobile, String imagesJson, String time, NetCallBack callBack, Class clazz) {
        post("suggestCallback", callBack, clazz, "email", email, "content", content, "mobile", mobile, "imagesJson", imagesJson, "time", time);
    }

    public void sureMobile(String code, String time, NetCallBack callBack, Class clazz) {
        post("sureMobile", callBack, clazz, "code", code, "time", time);
    }

    public void unbindWX(String time, NetCallBack callBack, Class clazz) {
        post("unbindWX", callBack, clazz, "time", time);
    }

    public void wechatRegister(String accessToken, String openid, String mobile, String unionid, String type, String code, String time, NetCallBack callBack, Class clazz) {
        post("wechatRegister", callBack, clazz, "accessToken", accessToken, "openid", openid, "mobile", mobile, "unionid", unionid, "type", type, "code", code, "time", time);
    }

    public void wxLogin(String openid, String unionid, String time, NetCallBack callBack, Class clazz) {
        post("wxLogin", callBack, clazz, "openid", openid, "unionid", unionid, "time", time);
    }

    // param/sign pairs of the H5 links: param is the JSON {time, type|id} in URL-safe Base64,
    // sign the MD5 of that JSON with the secret appended.

    public String MapToJsonH5(String time, String type) {
        // Pairs with MapToJsonSignH5. Both must get the same time and type, or the sign will not
        // match the param.
        return param(time, "type", type);
    }

    public String MapToJsonSignH5(String time, String type) {
        return sign(time, "type", type);
    }

    public String MapToJsonMessageH5(String time, String sysId) {
        return param(time, "id", sysId);
    }

    public String MapToJsonSignMessageH5(String time, String sysId) {
        return sign(time, "id", sysId);
    }

    public String MapToJsonProjectDet(String time, String courseId) {
        return param(time, "id", courseId);
    }

    public String MapToJsonSignProjectDet(String time, String courseId) {
        return sign(time, "id", courseId);
    }

    /**
     * Takes goodsId before time, unlike MapToJsonSignShopDet, so callers must swap the argument
     * order between the two.
     */
    public String MapToJsonShopDet(String goodsId, String time) {
        return param(time, "id", goodsId);
    }

    public String MapToJsonSignShopDet(String time, String goodsId) {
        return sign(time, "id", goodsId);
    }

    /**
     * Takes testId before time, unlike MapToJsonSignTestDet, which takes time first.
     */
    public String MapToJsonTestDet(String testId, String time) {
        return param(time, "id", testId);
    }

    public String MapToJsonSignTestDet(String time, String testId) {
        return sign(time, "id", testId);
    }

    /**
     * An ordered JSONObject keeps time first and the key second, so param and sign are computed
     * over identical text; for example, ("t", "id", "7") gives {"time":"t","id":"7"}.
     */
    private String json(String time, String key, String value) {
        JSONObject json = new JSONObject(true);
        json.put("time", time);
        json.put(key, value);
        return json.toJSONString();
    }

    private String param(String time, String key, String value) {
        // URL_SAFE uses - and _ in place of + and /, NO_WRAP drops line breaks and NO_PADDING
        // drops the trailing =, so the result can go into a query string as it is.
        return Base64.encodeToString(json(time, key, value).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private String sign(String time, String key, String value) {
        try {
            // The secret is appended to the JSON text, not to the Base64 param, and the UTF-8
            // bytes of the whole string are hashed.
            byte[] md5 = MessageDigest.getInstance("MD5").digest((json(time, key, value) + Constants.MU_SECRET).getBytes("UTF-8"));
            // BigInteger with signum 1 reads the 16 digest bytes as a positive number. %032x pads
            // with leading zeros, because a digest that starts with byte 0x0a would otherwise
            // print as only 31 hex digits.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            // Java platforms must support MD5 and UTF-8, so this wrap only turns the checked
            // exceptions into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    public void actBuyCourse(String courseId, String num, String payType, String time, NetCallBack callBack, Class clazz) {
        // Follows the same pair layout as the other purchase calls, with courseId in place of
        // goodsId or testId.
        post("actBuyCourse", callBack, clazz, "courseId", courseId, "num", num, "payType", payType, "time", time);
    }

    public void getUsersGoodsLog(int page, String time, NetCallBack callBack, Class clazz) {
        // page is an int here and is sent as its decimal text.
        post("getUsersGoodsLog", callBack, clazz, "page", page + "", "time", time);
    }
}
