/*
 * Robolectric tests that build activities, click their views and assert on screens, toasts, popups
 * and the application's user, while replies come from the StubServer that Jobs.server() starts.
 * The app singleton and the SpUtil flags carry state between steps, so tests set flags such as
 * showHomePop or NewUser first. Tests that stop the server or change its config restore it in
 * finally. Replies arrive off the main thread, so the helpers poll through Jobs.waitFor until a
 * view, toast, popup or finish appears. settle, run after each test, gives outstanding replies
 * time to land.
 */
package com.lanravan.rabbitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanravan.rabbitapp.Jobs;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.utils.SpUtil;
import com.umeng.socialize.UMShareAPI;

import cn.jpush.android.api.JPushInterface;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Start-up, login and account jobs and the session rule, as a user runs them against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The application singleton: logins set its user field, logouts clear it, and assertions read
     * it.
     */
    private final MyApplication app = MyApplication.getInstance();

    /**
     * Lets the replies a test's screens asked for land in that test, not in the next one.
     */
    @After
    public void settleReplies() {
        // Without this, a late reply could raise a toast or popup that the next test's
        // latest-toast or latestPopup check would pick up.
        settle();
    }

    @Test
    public void theAgreementPopupOpensItsPagesAndIsAgreedOnce() {
        Jobs.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PopupWindow pop = popupAfter(null);
        TextView content = (TextView) pop.getContentView().findViewById(R.id.content);
        // The spans are used in text order: the first and second each open a web page, which
        // page() checks by its title and H5 type.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals("服务协议 2", page(main));
        links[1].onClick(content);
        assertEquals("隐私政策 12", page(main));

        // Agreeing closes the popup and makes the screen ask for storage permission. A second
        // MainActivity then shows no new popup, so the latest popup is still this one.
        pop.getContentView().findViewById(R.id.clear).performClick();
        assertFalse(pop.isShowing());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertSame(pop, latestPopup());
    }

    @Test
    public void anAdFromTheConfigCountsDownAndIsSkippedToHome() {
        StubServer server = Jobs.server();
        Jobs.login("13906010001");
        // guideImage points at a file under the server URL, so the splash moves on to the ad
        // screen. The finally block blanks both keys so other tests get no ad.
        server.config("guideImage", app.getString(R.string.server_url) + "files/ad.png");
        server.config("guideLink", "https://ad.example/spring");
        try {
            WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
            ADActivity ad = Jobs.next(welcome, ADActivity.class);
            // Waits for the countdown label to show its starting value of 5 before any click.
            until(ad, R.id.time, "跳过(5)");
            ad.findViewById(R.id.mMineHeadImg).performClick();
            assertEquals("https://ad.example/spring", Jobs.next(ad, BaseWebActivity.class).getIntent().getStringExtra("url"));
            ad.findViewById(R.id.next_re).performClick();
            Jobs.next(ad, MainActivity.class);
        } finally {
            server.config("guideImage", "");
            server.config("guideLink", "");
        }
    }

    @Test
    public void withTheServerOutOfReachTheLoginScreenOpens() {
        // With FirstUse false and no server to answer, the welcome screen is expected to open
        // LoginActivity.
        SpUtil.saveBooleanToSP(app, "FirstUse", false);
        StubServer.stop();
        try {
            WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
            Jobs.next(welcome, LoginActivity.class);
        } finally {
            // Restarts the server so the tests that follow find it running.
            Jobs.server();
        }
    }

    @Test
    public void aFailedTokenCheckGoesHome() {
        Jobs.login("13906140001");
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        splashWaiting();
        // The server is stopped only after splashWaiting, so the splash already has its config and
        // the failure falls on the token check.
        StubServer.stop();
        try {
            Jobs.next(welcome, MainActivity.class);
        } finally {
            Jobs.server();
        }
    }

    @Test
    public void aSplashLeftDuringItsWaitOpensNothing() {
        Jobs.server();
        ActivityController<WelComeActivity> controller = Robolectric.buildActivity(WelComeActivity.class).setup().pause();
        splashWaiting();
        // The screen was paused before its 3 s wait ran out. Idling 4 s lets the scheduled move
        // fire, and it must start nothing.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void phoneAndSmsCodeLogInFromTheLoginGate() {
        StubServer server = Jobs.server();
        SpUtil.saveBooleanToSP(app, "showHomePop", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_test).performClick();
        LoginActivity login = Jobs.next(main, LoginActivity.class);

        // A ten-digit number is rejected on the device: a toast appears and the server holds no
        // code for it.
        type(login, R.id.usename, "1390600000");
        login.findViewById(R.id.getcode_text).performClick();
        assertEquals("请先输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(server.code("1390600000"));
        code(login, "13906000001");
        TextView resend = (TextView) login.findViewById(R.id.getcode_text);
        // The code button stays disabled through a 60 s countdown, then shows its original label
        // and can be clicked again.
        assertFalse(resend.isClickable());
        shadowOf(login.getMainLooper()).idleFor(60, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("获取验证码", resend.getText().toString());
        assertTrue(resend.isClickable());

        // Logging in before agreeing (rule_re) only raises a toast. After agreeing, login finishes
        // the screen, sets the user and the push alias to its uuid, and shows the daily points
        // popup.
        login.findViewById(R.id.re_login).performClick();
        assertEquals("请先阅读并同意条款...", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.rule_re).performClick();
        login.findViewById(R.id.re_login).performClick();
        finished(login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("u0601", app.user.getUuid());
        assertEquals("u0601", JPushInterface.getAlias());
        PopupWindow points = popupAfter(null);
        assertEquals("每日登陆", text(points.getContentView(), R.id.type));
    }

    @Test
    public void aFirstLoginNamesTheAccountAndTakesAnInvitationCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.rule_re).performClick();
        code(login, "13906030001");
        login.findViewById(R.id.re_login).performClick();
        // In the name popup, a name the server reports as taken shows a message in tsText.
        // Clearing the field and tapping imageName fetches a suggested name, which is then sent
        // with the sex chosen.
        PopupWindow namePop = popupAfter(null);
        View name = namePop.getContentView();
        assertEquals("完善个人信息", text(name, R.id.title));
        type(name, R.id.name, "六一");
        name.findViewById(R.id.goRe).performClick();
        until(name, R.id.tsText, "该昵称已被使用");
        type(name, R.id.name, "");
        name.findViewById(R.id.imageName).performClick();
        String uname = suggested(name);
        name.findViewById(R.id.women).performClick();
        name.findViewById(R.id.goRe).performClick();

        // The invitation popup follows the name popup and shows the phone. An unknown code raises
        // a toast; a known one finishes login and sets the NewUser flag.
        PopupWindow codePop = popupAfter(namePop);
        View invite = codePop.getContentView();
        assertEquals("13906030001", text(invite, R.id.phone));
        type(invite, R.id.num, "NOSUCH");
        invite.findViewById(R.id.sure).performClick();
        toast("邀请码错误");
        type(invite, R.id.num, "SIX01");
        invite.findViewById(R.id.sure).performClick();
        finished(login);
        assertEquals(uname, app.user.getUserName());
        assertEquals("女", app.user.getSex());
        assertTrue(SpUtil.getBooleanSP(app, "NewUser", false));
    }

    @Test
    public void weChatAndQqSignInBindAPhoneAndEndLoggedIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.rule_re).performClick();
        // Hands UMShareAPI the account that the next sign-in click receives, with the openid that
        // is asserted later.
        UMShareAPI.setAccount(account("wx-sign-in"));
        login.findViewById(R.id.wxImage).performClick();
        BindWXActivity bindWx = Jobs.next(login, BindWXActivity.class);
        code(bindWx, "13906040001");
        bindWx.findViewById(R.id.re_login).performClick();
        PopupWindow namePop = popupAfter(null);
        View name = namePop.getContentView();
        name.findViewById(R.id.imageName).performClick();
        suggested(name);
        name.findViewById(R.id.goRe).performClick();
        // The invitation popup is closed without a code, and the flow still ends at MainActivity.
        popupAfter(namePop).getContentView().findViewById(R.id.close).performClick();
        Jobs.next(bindWx, MainActivity.class);
        assertEquals("wx-sign-in", app.user.getWxOpenId());
        String uuid = app.user.getUuid();

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.rule_re).performClick();
        login.findViewById(R.id.qqImage).performClick();
        // This first click ends in the cancel toast; only after a new account is set does the
        // second click reach BindQQActivity.
        assertEquals("登录取消!", ShadowToast.getTextOfLatestToast());
        UMShareAPI.setAccount(account("qq-sign-in"));
        login.findViewById(R.id.qqImage).performClick();
        BindQQActivity bindQq = Jobs.next(login, BindQQActivity.class);
        code(bindQq, "13906040001");
        bindQq.findViewById(R.id.re_login).performClick();
        Jobs.next(bindQq, MainActivity.class);
        assertTrue(login.isFinishing());
        // Binding the phone already used for the first sign-in lands in that same account, now
        // holding the qq openid.
        assertEquals(uuid, app.user.getUuid());
        assertEquals("qq-sign-in", app.user.getQqOpenId());
    }

    @Test
    public void newUserThenDailyPointsShowOnTheMainScreenOnce() {
        SpUtil.saveBooleanToSP(app, "showHomePop", true);
        Jobs.login("13906050001");
        // NewUser is set after login, so the first MainActivity shows the new-user reward, the
        // second shows the daily reward and the third shows none.
        SpUtil.saveBooleanToSP(app, "NewUser", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        PopupWindow welcome = popupAfter(null);
        View points = welcome.getContentView();
        assertEquals("新人奖励 100", text(points, R.id.type) + " " + text(points, R.id.num));
        points.findViewById(R.id.close).performClick();

        Robolectric.buildActivity(MainActivity.class).setup();
        PopupWindow daily = popupAfter(welcome);
        assertEquals("每日登陆 5", text(daily.getContentView(), R.id.type) + " " + text(daily.getContentView(), R.id.num));
        Robolectric.buildActivity(MainActivity.class).setup();
        // settle gives the third screen time to ask for a popup; the latest popup must still be
        // the daily one.
        settle();
        assertSame(daily, latestPopup());
    }

    @Test
    public void legalAndInfoPagesOpenTheirSignedH5Pages() {
        Jobs.login("13906060001");
        Jobs.next(Robolectric.buildActivity(WelComeActivity.class).setup().get(), MainActivity.class);
        SettingActiviity setting = Robolectric.buildActivity(SettingActiviity.class).setup().get();
        setting.findViewById(R.id.re_about).performClick();
        // Each page() result is the web title followed by the type decoded from the signed param,
        // so each number is the H5 page type the screen asked for.
        assertEquals("关于我们 1", page(setting));
        setting.findViewById(R.id.fwText).performClick();
        assertEquals("用户协议 2", page(setting));
        setting.findViewById(R.id.ysText).performClick();
        assertEquals("隐私政策 12", page(setting));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.rule_text).performClick();
        assertEquals("用户使用协议 2", page(login));
        login.findViewById(R.id.rule1_text).performClick();
        assertEquals("隐私协议 12", page(login));
        SuperMemberActivity member = Robolectric.buildActivity(SuperMemberActivity.class).setup().get();
        member.findViewById(R.id.ruleText).performClick();
        assertEquals("用户协议及隐私政策 15", page(member));
        FPSuggestActivity invoice = Robolectric.buildActivity(FPSuggestActivity.class).setup().get();
        invoice.findViewById(R.id.rule).performClick();
        assertEquals("开票须知 16", page(invoice));
    }

    @Test
    public void logOutAndLogInAgainReturnsToTheMainScreen() {
        SpUtil.saveBooleanToSP(app, "showHomePop", true);
        Jobs.login("13906000002");
        // The alias is set by hand so that the logout can be seen clearing it.
        JPushInterface.setAlias(app, 1, "u0602");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActiviity setting = Robolectric.buildActivity(SettingActiviity.class).setup().get();
        // Lets both screens finish their start-up requests before the logout click.
        settle();
        setting.findViewById(R.id.loginOutTv).performClick();
        assertNull(app.user);
        assertEquals("", JPushInterface.getAlias());
        assertTrue(main.isFinishing());
        LoginActivity login = Jobs.next(setting, LoginActivity.class);

        login.findViewById(R.id.rule_re).performClick();
        code(login, "13906000002");
        login.findViewById(R.id.re_login).performClick();
        Jobs.next(login, MainActivity.class);
        assertEquals("u0602", app.user.getUuid());
    }

    @Test
    public void cancellingTheAccountMakesTheServerForgetIt() {
        User user = Jobs.login("13906080001");
        SettingActiviity setting = Robolectric.buildActivity(SettingActiviity.class).setup().get();
        setting.findViewById(R.id.zxRe).performClick();
        ZxWebActivity zx = Jobs.next(setting, ZxWebActivity.class);
        assertEquals("注销说明", text(zx.getWindow().getDecorView(), R.id.title_tv));
        zx.findViewById(R.id.zxRe).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否注销当前用户？", text(confirm.getWindow().getDecorView(), R.id.content));
        confirm.findViewById(R.id.sure).performClick();
        Jobs.next(zx, LoginActivity.class);
        assertNull(app.user);
        assertEquals("注销成功!", ShadowToast.getTextOfLatestToast());
        // A fresh login with the same phone gets a new uuid, which shows the server has dropped
        // the old account.
        assertNotEquals(user.getUuid(), Jobs.login("13906080001").getUuid());
    }

    @Test
    public void theBoundPhoneChangesToANewOne() {
        User user = Jobs.login("13906090001");
        ActivityController<SettingActiviity> controller = Robolectric.buildActivity(SettingActiviity.class).setup();
        SettingActiviity setting = controller.get();
        // Waits for the settings screen to show the bound phone it loaded from the server.
        until(setting, R.id.phone, "13906090001");
        setting.findViewById(R.id.changePhone).performClick();
        SurePhoneActivity sure = Jobs.next(setting, SurePhoneActivity.class);
        assertEquals("13906090001", text(sure.getWindow().getDecorView(), R.id.usename));
        sure.findViewById(R.id.getcode_text).performClick();
        // null waits for getCodeState to become visible, which this test takes as the sign that a
        // code was sent.
        until(sure, R.id.getCodeState, null);
        type(sure, R.id.password, Jobs.server().code("13906090001"));
        sure.findViewById(R.id.re_login).performClick();
        ChangePhoneActivity change = Jobs.next(sure, ChangePhoneActivity.class);

        // A number the server already knows is refused with a toast; the code flow for an unused
        // number then completes.
        type(change, R.id.usename, "13906000001");
        type(change, R.id.password, "000000");
        change.findViewById(R.id.re_login).performClick();
        toast("该手机号已注册");
        code(change, "13906090002");
        change.findViewById(R.id.re_login).performClick();
        finished(change);
        assertEquals("更换手机号成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming makes the settings screen show the new phone.
        controller.pause().resume();
        until(setting, R.id.phone, "13906090002");
        // The account moved: the new phone logs into the same uuid, while the old phone now gets a
        // new account.
        assertEquals(user.getUuid(), Jobs.login("13906090002").getUuid());
        assertNotEquals(user.getUuid(), Jobs.login("13906090001").getUuid());
    }

    @Test
    public void weChatIsBoundAndUnboundFromTheSettings() {
        Jobs.login("13906100001");
        ActivityController<SettingActiviity> controller = Robolectric.buildActivity(SettingActiviity.class).setup();
        SettingActiviity setting = controller.get();
        until(setting, R.id.wxText, "绑定");
        setting.findViewById(R.id.re_bind).performClick();
        UnBindWXActivity bind = Jobs.next(setting, UnBindWXActivity.class);
        // A code the server did not send raises a toast and leaves the screen open.
        type(bind, R.id.password, "123456");
        UMShareAPI.setAccount(account("wx-bind"));
        bind.findViewById(R.id.re_login).performClick();
        toast("验证码错误或已失效");
        assertFalse(bind.isFinishing());
        // null keeps the phone the screen already shows and fills in the code the server sent for
        // it.
        code(bind, null);
        UMShareAPI.setAccount(account("wx-bind"));
        bind.findViewById(R.id.re_login).performClick();
        finished(bind);
        controller.pause().resume();
        until(setting, R.id.wxText, "解绑");

        setting.findViewById(R.id.re_bind).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否解除绑定？", text(confirm.getWindow().getDecorView(), R.id.content));
        confirm.findViewById(R.id.sure).performClick();
        // Confirming the unbind turns the label back and clears the user's openid.
        until(setting, R.id.wxText, "绑定");
        assertNull(app.user.getWxOpenId());
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloaded() {
        StubServer server = Jobs.server();
        Jobs.login("13906110001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With version 1 the settings screen shows no update button; the finally block sets 2 so
        // the next screen offers one.
        server.config("version", "1");
        try {
            SettingActiviity same = Robolectric.buildActivity(SettingActiviity.class).setup().get();
            settle();
            assertEquals(View.GONE, same.findViewById(R.id.updata).getVisibility());
        } finally {
            server.config("version", "2");
        }
        final SettingActiviity setting = Robolectric.buildActivity(SettingActiviity.class).setup().get();
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return setting.findViewById(R.id.updata).getVisibility() == View.VISIBLE;
            }
        });
        setting.findViewById(R.id.updata).performClick();
        View offer = popupAfter(null).getContentView();
        assertEquals("发现新版本 (1.1)", text(offer, R.id.title));
        assertEquals("修复已知问题，提升稳定性", text(offer, R.id.content));
        offer.findViewById(R.id.sure).performClick();
        // The offered package fails its check, which shows as this toast.
        toast("安装包校验失败");
    }

    @Test
    public void theCacheIsClearedAndCustomerServiceDialled() throws Exception {
        Jobs.login("13906120001");
        // A 1 MiB file (1024 * 1024 bytes) in the cache dir makes the size label read 1.00M, and
        // 0.00M once cleared.
        FileOutputStream out = new FileOutputStream(new java.io.File(app.getCacheDir(), "page.cache"));
        out.write(new byte[1024 * 1024]);
        out.close();
        SettingActiviity setting = Robolectric.buildActivity(SettingActiviity.class).setup().get();
        assertEquals("1.00M", text(setting.getWindow().getDecorView(), R.id.cacheTv));
        setting.findViewById(R.id.clerCacheRv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals("0.00M", text(setting.getWindow().getDecorView(), R.id.cacheTv));

        setting.findViewById(R.id.lx_about).performClick();
        View service = popupAfter(null).getContentView();
        assertEquals("客服电话：400-000-0000", text(service, R.id.phone));
        service.findViewById(R.id.phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // Confirming the call opens a dial intent with a tel: URI for the number the popup shows.
        Intent dial = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getData().toString());
    }

    @Test
    public void aStaleSessionAtLaunchLogsOutToTheLoginScreen() {
        // Two logins with one phone; the first User is saved back, so the launch runs with the
        // older session and the app must log out.
        User stale = Jobs.login("13906130001");
        Jobs.login("13906130001");
        app.saveUser(stale);
        SpUtil.saveBooleanToSP(app, "showHomePop", true);
        MainActivity main = Jobs.next(Robolectric.buildActivity(WelComeActivity.class).setup().get(), MainActivity.class);
        Jobs.next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertNull(app.user);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A sign-in account of the stand-in with this openid.
     */
    private static Map<String, String> account(String openid) {
        // Keys follow the sign-in data the screens read, with unionid and access_token derived
        // from openid, for example union-wx-bind.
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("unionid", "union-" + openid);
        data.put("access_token", "token-" + openid);
        return data;
    }

    /**
     * Types phone (unless the screen shows it already) into the screen's usename, asks for a code, and types the
     * code the stand-in sent into its password field.
     */
    private static void code(Activity screen, String phone) {
        if (phone != null) {
            type(screen, R.id.usename, phone);
        }
        // The phone is read back from the field, so a null phone uses the number the screen
        // already shows.
        final String mobile = text(screen.getWindow().getDecorView(), R.id.usename);
        final TextView resend = (TextView) screen.findViewById(R.id.getcode_text);
        resend.performClick();
        // A label of digits followed by s, such as 59s, means the countdown has started; only then
        // is the code read from the server for that phone.
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return resend.getText().toString().matches("\\d+s");
            }
        });
        type(screen, R.id.password, Jobs.server().code(mobile));
    }

    /**
     * The title and H5 page type of the web page from opened.
     */
    private static String page(Activity from) {
        BaseWebActivity web = Jobs.next(from, BaseWebActivity.class);
        // param is URL-safe Base64 of the JSON, so it is decoded with the same flag before type is
        // read.
        String param = Uri.parse(web.getIntent().getStringExtra("url")).getQueryParameter("param");
        String type = JSON.parseObject(new String(Base64.decode(param, Base64.URL_SAFE))).getString("type");
        return text(web.getWindow().getDecorView(), R.id.title_tv) + " " + type;
    }

    private static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void until(Activity screen, int id, String text) {
        until(screen.getWindow().getDecorView(), id, text);
    }

    /**
     * Waits until the view shows text (null: until it is visible).
     */
    private static void until(View root, int id, final String text) {
        // Looked up once. The view is cast to TextView only when text is given, so a null text can
        // wait on any view.
        final View view = root.findViewById(id);
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (text == null) {
                    return view.getVisibility() == View.VISIBLE;
                }
                return text.equals(((TextView) view).getText().toString());
            }
        });
    }

    /**
     * Waits for the name the server suggests in the name popup's field.
     */
    private static String suggested(View popup) {
        final EditText field = (EditText) popup.findViewById(R.id.name);
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return field.length() > 0;
            }
        });
        return field.getText().toString();
    }

    /**
     * Waits until the splash has its config and its 3 s wait before moving on is scheduled.
     */
    private static void splashWaiting() {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A task scheduled more than 2 s ahead means the 3 s wait is queued: a post made
                // at time t with a 3000 ms delay gives t + 3000, which is more than t + 2000.
                return shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 2000;
            }
        });
    }

    private static void toast(final String text) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares against the latest toast only, so an older toast with the same text
                // does not count.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void finished(final Activity screen) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Becomes true as soon as finish() has been called, before the activity is
                // destroyed.
                return screen.isFinishing();
            }
        });
    }

    private static PopupWindow latestPopup() {
        // Null until any popup has been shown in this application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Waits for a popup other than before to show.
     */
    private static PopupWindow popupAfter(final PopupWindow before) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Compares identity, not equality, and requires the popup to be showing; with
                // before null, any showing popup passes.
                return latestPopup() != null && latestPopup() != before && latestPopup().isShowing();
            }
        });
        return latestPopup();
    }

    /**
     * Lets replies in flight land (half a second).
     */
    private static void settle() {
        final int[] rounds = {0};
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Becomes true on the 51st call, so the wait always lasts 51 polls of
                // Jobs.waitFor, whatever the screens do.
                return ++rounds[0] > 50;
            }
        });
    }
}
