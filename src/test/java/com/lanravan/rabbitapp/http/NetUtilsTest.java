/*
 * Tests NetUtils against a local StubServer, started before each test on the port taken from the
 * app's server_url resource. Each request reports through a Reply, whose await pumps the
 * Robolectric main looper until the callback lands and then checks that it ran on the main thread.
 * Login tests first call getCode and read the issued code back from the server. Tests that need a
 * session put a logged-in User into app.user before calling getMineData. The last test uploads a
 * file and downloads it again, comparing the bytes.
 */
package com.lanravan.rabbitapp.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.bean.BannerBean;
import com.lanravan.rabbitapp.bean.ImageFile;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.utils.DateUtil;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;
import net.solroto.okhttp.listener.DownloadListener;
import net.solroto.okhttp.listener.Progress;
import net.solroto.okhttp.listener.UploadListener;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {

    private StubServer server;
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        app = MyApplication.getInstance();
        // Taking the port from the configured URL lets NetUtils reach the local server without
        // changing the address it uses.
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).getPort());
    }

    @Test
    public void loginWithTheCodeGetCodeSentMakesANewAccountUntilANewCodeIsSent() {
        String phone = "13900000011";
        String code = codeFor(phone);

        Reply login = new Reply();
        // The first login with a fresh code is expected to create an account with a non-empty
        // token and an empty user name.
        NetUtils.getInstance().login(code, DateUtil.getCurrentTime(), phone, "1", login, User.class);
        User user = (User) login.await().model.getModel();
        assertEquals(phone, user.getMobile());
        assertFalse(user.getToken().isEmpty());
        assertEquals("", user.getUserName());

        // Asking for a new code makes the earlier one stale, so logging in again with `code` must
        // fail.
        codeFor(phone);
        Reply again = new Reply();
        NetUtils.getInstance().login(code, DateUtil.getCurrentTime(), phone, "1", again, User.class);
        assertFalse(again.await().ok);
    }

    @Test
    public void aWrongCodeFailsWithTheServersMessage() {
        String phone = "13900000012";
        String code = codeFor(phone);
        Reply login = new Reply();
        // Appending "0" keeps the phone valid but makes the code wrong, so the failure comes from
        // the code check.
        NetUtils.getInstance().login(code + "0", DateUtil.getCurrentTime(), phone, "1", login, User.class);
        assertFalse(login.await().ok);
        // The server's message must reach onFail unchanged.
        assertEquals("验证码错误或已失效", login.msg);
    }

    @Test
    public void aTokenTheServerDoesNotKnowFailsWithCode2() {
        User gone = new User();
        gone.setToken("no-such-token");
        app.user = gone;
        Reply mine = new Reply();
        NetUtils.getInstance().getMineData(DateUtil.getCurrentTime(), mine, User.class);
        assertFalse(mine.await().ok);
        assertEquals("2", mine.code);
    }

    @Test
    public void objectAndListRepliesComeAsTheClassPassed() {
        String phone = "13900000013";
        Reply login = new Reply();
        NetUtils.getInstance().login(codeFor(phone), DateUtil.getCurrentTime(), phone, "1", login, User.class);
        // Storing the logged-in user in app.user gives the following getMineData call a token the
        // server knows.
        app.user = (User) login.await().model.getModel();

        Reply mine = new Reply();
        NetUtils.getInstance().getMineData(DateUtil.getCurrentTime(), mine, User.class);
        assertEquals(phone, ((User) mine.await().model.getModel()).getMobile());

        Reply banners = new Reply();
        NetUtils.getInstance().loadBannerDatas("6", DateUtil.getCurrentTime(), banners, BannerBean.class);
        // List replies come back through getModelList, already parsed as the class that was passed
        // in.
        List<BannerBean> list = (List<BannerBean>) banners.await().model.getModelList();
        assertEquals(2, list.size());
        assertEquals("1", list.get(0).getAdsId());
    }

    @Test
    public void anUploadedFileIsDownloadedToDirPlusName() throws Exception {
        // The bytes include 0xff, a zero byte and CR LF, so any text decoding or line-ending
        // change on the way would alter them.
        final byte[] bytes = {1, 2, 3, (byte) 0xff, 0, 13, 10};
        File image = File.createTempFile("face", ".jpg");
        Files.write(image.toPath(), bytes);
        // The one-element array lets the anonymous listener hand back its result, and null means
        // no callback yet.
        final String[] uploaded = new String[1];
        NetUtils.getInstance().imageUpload("400", "400", "image", image, new UploadListener() {
            @Override
            public void onUISuccess(String response) {
                // The "data" field holds its own JSON text, which is parsed a second time into
                // ImageFile to get the upload URL.
                uploaded[0] = JSON.parseObject(JSON.parseObject(response).getString("data"), ImageFile.class).getUploadUrl();
            }

            @Override
            public void onUIFailure(Exception e) {
                // A non-null marker stops await, and the steps after it then fail on the bad
                // value.
                uploaded[0] = "failed";
            }

            @Override
            public void onUIProgress(Progress progress) {
            }
        });
        await(uploaded);
        String url = uploaded[0];

        final String dir = app.getExternalFilesDir("").getAbsolutePath();
        // lastIndexOf keeps the leading slash, so for a URL ending in "/b.jpg" the name is
        // "/b.jpg", and dir + name is a full path.
        final String name = url.substring(url.lastIndexOf("/"));
        final File[] written = new File[1];
        NetUtils.getInstance().downFile(url, new DownloadListener(dir, name) {
            @Override
            public void onUISuccess(File file) {
                written[0] = file;
            }

            @Override
            public void onUIFailure(Exception e) {
                written[0] = new File("failed");
            }

            @Override
            public void onUIProgress(Progress progress) {
            }
        });
        await(written);
        // The file is read from dir + name, not from written[0], so the check covers where the
        // listener was told to save.
        assertArrayEquals(bytes, Files.readAllBytes(new File(dir + name).toPath()));
    }

    /**
     * Asks the server for a code for phone and reads it where the SMS stand-in keeps it.
     */
    private String codeFor(String phone) {
        Reply sent = new Reply();
        NetUtils.getInstance().getCode(phone, DateUtil.getCurrentTime(), sent, String.class);
        assertTrue(sent.await().ok);
        return server.code(phone);
    }

    /**
     * Runs the main looper until slot[0] is set, as the callbacks arrive there.
     */
    private static void await(Object[] slot) {
        // This allows at most 1000 rounds of 10 ms sleep, about ten seconds plus idle time. Each
        // idle() runs the callbacks posted to the main looper, and the sleep gives the network
        // threads time to finish.
        for (int i = 0; i < 1000 && slot[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertNotNull("no callback", slot[0]);
    }

    /**
     * Records the callback NetUtils made, and that it came on the main thread.
     */
    static class Reply extends NetCallBack {
        /**
         * The Boolean is null until a callback arrives, and then records whether that callback ran
         * on the main looper.
         */
        final Boolean[] done = new Boolean[1];
        boolean ok;
        String code;
        String msg;
        ResultModel model;

        @Override
        public void onSuccess(String code, String msg, ResultModel model) {
            this.code = code;
            this.model = model;
            ok = true;
            done[0] = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFail(String code, String method, String msg) {
            // A failure leaves ok false and model null. onSuccess, for its part, leaves msg unset.
            this.code = code;
            this.msg = msg;
            done[0] = Looper.myLooper() == Looper.getMainLooper();
        }

        Reply await() {
            NetUtilsTest.await(done);
            assertTrue("callback off the main thread", done[0]);
            return this;
        }
    }
}
