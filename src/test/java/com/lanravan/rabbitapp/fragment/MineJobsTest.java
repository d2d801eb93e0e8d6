/*
 * Runs the Mine-side jobs, mostly as a user would: main logs an account in, starts from
 * WelComeActivity and follows it to MainActivity, then each UI test clicks through tabs, dialogs
 * and pickers and checks toasts, started intents and server data. Views are found by visible text
 * through find, shown and gone, and climbed to their list row with row; started reads and consumes
 * each launch. Direct server calls go through callBack, which writes into a one-slot array that
 * await polls with Jobs.waitFor. Pickers are driven through wheels, turn and confirm, and photo
 * plus choose feed a generated picture through the chooser.
 */
package com.lanravan.rabbitapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanravan.rabbitapp.Jobs;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.utils.SpUtil;
import com.lanravan.rabbitapp.activity.BQSuggestActivity;
import com.lanravan.rabbitapp.activity.FPSuggestActivity;
import com.lanravan.rabbitapp.activity.GLDetialPageActivity;
import com.lanravan.rabbitapp.activity.GoActivity;
import com.lanravan.rabbitapp.activity.GotZLActivity;
import com.lanravan.rabbitapp.activity.MainActivity;
import com.lanravan.rabbitapp.activity.MyAccountActivity;
import com.lanravan.rabbitapp.activity.MyCodeActivity;
import com.lanravan.rabbitapp.activity.MyCollectionActivity;
import com.lanravan.rabbitapp.activity.MyGLActivity;
import com.lanravan.rabbitapp.activity.MyProjectActivity;
import com.lanravan.rabbitapp.activity.MyTestActivity;
import com.lanravan.rabbitapp.activity.PersonalActivity;
import com.lanravan.rabbitapp.activity.QuestionListActivity;
import com.lanravan.rabbitapp.activity.SettingActiviity;
import com.lanravan.rabbitapp.activity.ShareFriendActivity;
import com.lanravan.rabbitapp.activity.SuggestActivity;
import com.lanravan.rabbitapp.activity.SuperMemberActivity;
import com.lanravan.rabbitapp.activity.WelComeActivity;
import com.lanravan.rabbitapp.activity.ZLDetialActivity;
import com.lanravan.rabbitapp.activity.ZhiLCActivity;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.bean.MessageBean;
import com.lanravan.rabbitapp.bean.TalkBean;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Messages, the Mine tab, the profile, feedback, the FAQ, the invoice and the self-recommendation, as a user runs
 * them from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Test
    public void readMessagesByTabAndDeleteOne() {
        MainActivity main = main("13912560001");
        main.findViewById(R.id.tab_message).performClick();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.home_viewpager);
        // Waiting on page 0 first makes sure the pager and its adapter exist before the tab strip
        // is read.
        View system = page(pager, 0);
        assertEquals(Arrays.asList("系统", "评论&认同", "打赏", "审核", "邀请"), Jobs.texts(main.findViewById(R.id.tabStrip)));
        // Newest first; a system message opens its signed H5 page.
        shown(system, "欢迎加入");
        List<String> texts = Jobs.texts(system);
        // A lower index means the row is shown earlier, so the later message must come first.
        assertTrue(texts.indexOf("积分商城上新") < texts.indexOf("欢迎加入"));
        row(shown(system, "积分商城上新")).performClick();
        // The click must start BaseWebActivity with a url whose param query value is URL-safe
        // Base64 of a JSON object with id "m2", and which also carries a sign parameter.
        Uri url = Uri.parse(started(main, BaseWebActivity.class).getStringExtra("url"));
        assertTrue(url.getPath().endsWith("api/tool/articleInfo"));
        assertEquals("m2", JSON.parseObject(new String(Base64.decode(url.getQueryParameter("param"), Base64.URL_SAFE))).getString("id"));
        assertNotNull(url.getQueryParameter("sign"));

        // A comment opens the 攻略 or the 资料 it is on.
        shown(main.findViewById(R.id.tabStrip), "评论&认同").performClick();
        View comments = page(pager, 1);
        // Each comment row starts the detail screen for its type, with the id in the GLID or ZLid
        // extra; started consumes each launch, so the second check sees only the second.
        row(shown(comments, "职场新人入职第一周")).performClick();
        assertEquals("gl1", started(main, GLDetialPageActivity.class).getStringExtra("GLID"));
        row(shown(comments, "求职简历模板")).performClick();
        assertEquals("zl1", started(main, ZLDetialActivity.class).getStringExtra("ZLid"));

        // A long press asks for confirmation; after sure, only that row must disappear, and the
        // other must stay.
        row(shown(comments, "求职简历模板")).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        gone(comments, "求职简历模板");
        shown(comments, "职场新人入职第一周");
    }

    @Test
    public void aDeletedSeedMessageIsGoneForItsUserOnlyAndSystemMessagesStay() {
        Jobs.login("13912560002");
        // drop returns "" on success. Deleting the same message twice must report it missing, and
        // a system-tab message must be refused.
        assertEquals("", drop("[\"m3\"]", "1"));
        assertEquals("消息不存在", drop("[\"m3\"]", "1"));
        assertEquals("系统消息不能删除", drop("[\"m1\"]", "0"));
        assertFalse(sysIds("1").contains("m3"));
        assertTrue(sysIds("0").contains("m1"));

        // Another account must still see the deleted message, so a deletion is recorded per user.
        Jobs.login("13912560003");
        assertTrue(sysIds("1").contains("m3"));
    }

    @Test
    public void aReplyToMyCommentReachesMyMessages() {
        Jobs.login("13912560004");
        Object[] reply = new Object[1];
        // "0" as the first argument sends a top-level comment; the reply below passes the
        // comment's id in that place instead.
        NetUtils.getInstance().sendGLTalk("0", "gl1", "入职第一周很关键", DateUtil.getCurrentTime(), callBack(reply), String.class);
        assertEquals("", await(reply));
        reply = new Object[1];
        NetUtils.getInstance().getStrategyComment(1, "0", "gl1", DateUtil.getCurrentTime(), callBack(reply), TalkBean.class);
        // The first item of page 1 is taken as the comment just sent, so the list is expected
        // newest first.
        String commentId = ((TalkBean) ((List<?>) await(reply)).get(0)).getCommentId();
        Jobs.login("13912560005");
        reply = new Object[1];
        NetUtils.getInstance().sendGLTalk(commentId, "gl1", "同意，多问多记", DateUtil.getCurrentTime(), callBack(reply), String.class);
        assertEquals("", await(reply));

        MainActivity main = main("13912560004");
        main.findViewById(R.id.tab_message).performClick();
        ViewPager pager = (ViewPager) main.findViewById(R.id.home_viewpager);
        page(pager, 0);
        shown(main.findViewById(R.id.tabStrip), "评论&认同").performClick();
        View mine = row(shown(page(pager, 1), "同意，多问多记"));
        // The reply row must show today's date in yyyy-MM-dd form, taken from the test machine's
        // clock.
        assertTrue(Jobs.texts(mine).contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
        mine.performClick();
        assertEquals("gl1", started(main, GLDetialPageActivity.class).getStringExtra("GLID"));
    }

    @Test
    public void theMineTabShowsMySummaryAndOpensEachRow() {
        MainActivity main = main("13912570001");
        // The daily points popup is built asynchronously, so its arrival is polled before its
        // amount of 5 is read and it is dismissed.
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
            }
        });
        PopupWindow reward = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("5", ((TextView) reward.getContentView().findViewById(R.id.num)).getText().toString());
        reward.dismiss();
        View mine = mine(main);
        // A fresh account shows 5 points, level "1级", the join-membership prompt and zero in each
        // of the four counters.
        assertEquals("5积分", text(mine, R.id.zbNum));
        assertEquals("1级", text(mine, R.id.djText));
        assertEquals("开通会员", text(mine, R.id.hyDes));
        for (int id : new int[]{R.id.getZl, R.id.myPc, R.id.minGl, R.id.mineProject}) {
            assertEquals("0", text(mine, id));
        }

        // Pairs of clickable view id and the activity that click must start; the loop checks them
        // in this order, and started consumes each intent before the next click.
        Object[][] rows = {{R.id.mine_ll, PersonalActivity.class}, {R.id.editText, SettingActiviity.class},
                {R.id.hyLL, SuperMemberActivity.class}, {R.id.memberImage, ShareFriendActivity.class},
                {R.id.accountLL, MyAccountActivity.class}, {R.id.gotZL, GotZLActivity.class},
                {R.id.myTest, MyTestActivity.class}, {R.id.mineGL, MyGLActivity.class},
                {R.id.myproject, MyProjectActivity.class}, {R.id.collectText, MyCollectionActivity.class},
                {R.id.dhmText, MyCodeActivity.class}, {R.id.zlcText, ZhiLCActivity.class},
                {R.id.goText, GoActivity.class}, {R.id.fpText, FPSuggestActivity.class},
                {R.id.bqText, BQSuggestActivity.class}, {R.id.suggestText, SuggestActivity.class},
                {R.id.questionText, QuestionListActivity.class}};
        for (Object[] row : rows) {
            mine.findViewById((Integer) row[0]).performClick();
            started(main, (Class<?>) row[1]);
        }
    }

    @Test
    public void editMyProfile() throws Exception {
        MainActivity main = main("13912580001");
        View mine = mine(main);
        mine.findViewById(R.id.mine_ll).performClick();
        PersonalActivity personal = Jobs.next(main, PersonalActivity.class);
        shown(personal.findViewById(R.id.text4), "请选择所在地");

        // Storage permissions are granted before the avatar click, so the chooser opens at once
        // instead of a permission request.
        File photo = photo();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        personal.findViewById(R.id.head_image).performClick();
        final View head = personal.findViewById(R.id.head_image);
        choose("从相册选择", photo);
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Success shows as the avatar's controller description naming a local file URI for
                // the chosen picture.
                return String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) head).getController()).contains("file://");
            }
        });

        ((TextView) personal.findViewById(R.id.name)).setText("兔友五十八");
        personal.findViewById(R.id.sexLL).performClick();
        NumberPicker[] wheels = wheels();
        // Wheel value 1 on the sex picker must later read back as "女".
        wheels[0].setValue(1);
        confirm();
        personal.findViewById(R.id.birthdayLL).performClick();
        // Year, month and day wheels are set to 1990, 4 and 1, which must read back as
        // "1990-05-01" below.
        turn(wheels(), 1990, 4, 1);
        confirm();
        personal.findViewById(R.id.placeLL).performClick();
        // The place picker fills asynchronously, so the test waits for an AlertDialog with both
        // wheels before turning them.
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog && wheels().length == 2;
            }
        });
        // The first wheel is turned through its listener so the second wheel is refilled before a
        // value is picked; the pair must read back as "广东省-深圳市".
        turn(wheels(), 4);
        wheels()[1].setValue(1);
        confirm();
        personal.findViewById(R.id.xfText).performClick();

        shown(mine.findViewById(R.id.name), "兔友五十八");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved avatar must point to an uploaded server path, not to the local file.
        assertTrue(MyApplication.getInstance().user.getFaces().contains("/files/"));
        mine.findViewById(R.id.mine_ll).performClick();
        personal = Jobs.next(main, PersonalActivity.class);
        shown(personal.findViewById(R.id.text4), "广东省-深圳市");
        assertEquals(Arrays.asList("兔友五十八", "女", "1990-05-01"), Arrays.asList(text(personal, R.id.name),
                text(personal, R.id.sex), text(personal, R.id.text3)));

        // A first name doesn't count; a change does, and a second change in the same month is refused.
        ((TextView) personal.findViewById(R.id.name)).setText("兔友五八甲");
        personal.findViewById(R.id.xfText).performClick();
        shown(mine.findViewById(R.id.name), "兔友五八甲");
        mine.findViewById(R.id.mine_ll).performClick();
        personal = Jobs.next(main, PersonalActivity.class);
        shown(personal.findViewById(R.id.name), "兔友五八甲");
        ((TextView) personal.findViewById(R.id.name)).setText("兔友五八乙");
        personal.findViewById(R.id.xfText).performClick();
        assertEquals("昵称每自然月可修改1次", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendFeedbackWithAScreenshot() throws Exception {
        MainActivity main = main("13912590001");
        mine(main).findViewById(R.id.suggestText).performClick();
        SuggestActivity suggest = Jobs.next(main, SuggestActivity.class);
        final RecyclerView images = (RecyclerView) suggest.findViewById(R.id.recyclerview);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Idling the main looper lays out the image list, so its first child, the add tile, exists
        // to be clicked.
        idle();
        images.getChildAt(0).performClick();
        choose("从相册选择", photo());
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Two items after the pick means the photo was added next to the add tile.
                return images.getAdapter().getItemCount() == 2;
            }
        });

        // Checks run in order: empty text first, then an email without a domain ending. The screen
        // stays open until all fields pass, then it thanks and finishes.
        suggest.findViewById(R.id.updata).performClick();
        assertEquals("请输入意见反馈", ShadowToast.getTextOfLatestToast());
        type(suggest, R.id.suggestEt, "希望增加夜间模式");
        type(suggest, R.id.email, "rabbit@example");
        type(suggest, R.id.phone, "13912590001");
        suggest.findViewById(R.id.updata).performClick();
        toast("请输入正确的邮箱地址");
        assertFalse(suggest.isFinishing());

        type(suggest, R.id.email, "rabbit@example.com");
        suggest.findViewById(R.id.updata).performClick();
        toast("感谢您的反馈");
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void readTheFaqPageByPage() {
        MainActivity main = main("13912600001");
        mine(main).findViewById(R.id.questionText).performClick();
        QuestionListActivity faq = Jobs.next(main, QuestionListActivity.class);
        final RecyclerView list = (RecyclerView) faq.findViewById(R.id.xrecyclerview);
        View first = row(shown(list, "如何修改昵称？"));
        assertFalse(Jobs.texts(first).contains("在我的-个人资料中修改，每自然月可修改1次。"));
        first.findViewById(R.id.re).performClick();
        shown(list, "在我的-个人资料中修改，每自然月可修改1次。");
        // A page of 10, with the list's header and footer.
        assertEquals(12, list.getAdapter().getItemCount());

        long time = SystemClock.uptimeMillis();
        // Five touches 20 ms apart drag from y 400 to y -3000: DOWN, three MOVEs, then UP. This is
        // a fast upward fling that scrolls to the end and loads the next page.
        int[] ys = {400, 300, 0, -1000, -3000};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, action, 50, ys[i], 0));
        }
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // 14 items means the second page added 2 rows.
                return list.getAdapter().getItemCount() == 14;
            }
        });
        shown(list, "如何联系客服？");
    }

    @Test
    public void applyForACompanyInvoice() {
        // This account has money to invoice; the amount is read once it loads and reused as the
        // limit below.
        MainActivity main = main("13800000002");
        View mine = mine(main);
        mine.findViewById(R.id.fpText).performClick();
        FPSuggestActivity invoice = Jobs.next(main, FPSuggestActivity.class);
        final TextView money = (TextView) invoice.findViewById(R.id.money);
        waitForText(money);
        double before = Double.parseDouble(money.getText().toString());

        invoice.findViewById(R.id.qyText).performClick();
        invoice.findViewById(R.id.fpTYpe).performClick();
        // Confirming the type dialog without turning its wheel picks its default, "增值税普通发票".
        confirm();
        assertEquals("增值税普通发票", text(invoice, R.id.fpTYpe));
        type(invoice, R.id.editMoney, "60");
        type(invoice, R.id.phone, "13800000002");
        invoice.findViewById(R.id.image).performClick();
        // A company invoice needs a title first; then an unparsable ".", 40 below the minimum of
        // 50, and one more than the invoiceable amount must each be refused.
        invoice.findViewById(R.id.updata).performClick();
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        type(invoice, R.id.fpttText, "兔兔科技有限公司");
        type(invoice, R.id.nsrText, "91310000MA1FL0000X");
        type(invoice, R.id.editMoney, ".");
        invoice.findViewById(R.id.updata).performClick();
        assertEquals("发票金额需达到50元", ShadowToast.getTextOfLatestToast());
        type(invoice, R.id.editMoney, "40");
        invoice.findViewById(R.id.updata).performClick();
        assertEquals("发票金额需达到50元", ShadowToast.getTextOfLatestToast());
        // before + 1 is built from a double, so "120.5" for example becomes "121.5", just over the
        // limit.
        type(invoice, R.id.editMoney, String.valueOf(before + 1));
        invoice.findViewById(R.id.updata).performClick();
        toast("超出可开票金额");

        type(invoice, R.id.editMoney, "60");
        invoice.findViewById(R.id.updata).performClick();
        toast("申请已提交，发票将在7个工作日内开具");
        assertTrue(invoice.isFinishing());

        mine.findViewById(R.id.fpText).performClick();
        invoice = Jobs.next(main, FPSuggestActivity.class);
        waitForText((TextView) invoice.findViewById(R.id.money));
        // Reopening must show the limit reduced by the 60 applied for, compared within 0.001
        // because of double arithmetic.
        assertEquals(before - 60, Double.parseDouble(text(invoice, R.id.money)), 0.001);
    }

    @Test
    public void sendASelfRecommendation() {
        MainActivity main = main("13912620001");
        mine(main).findViewById(R.id.goText).performClick();
        GoActivity go = Jobs.next(main, GoActivity.class);
        type(go, R.id.phone, "13912620001");
        go.findViewById(R.id.updata).performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        type(go, R.id.name, "李兔");
        type(go, R.id.emila, "li@example.com");
        type(go, R.id.suggestEt, "三年运营经验，擅长内容策划");
        // A seven-digit phone must be refused with a toast while the screen stays open; the full
        // number then submits through updata1 and finishes it.
        type(go, R.id.phone, "1391262");
        go.findViewById(R.id.updata).performClick();
        toast("请输入正确的手机号码");
        assertFalse(go.isFinishing());

        type(go, R.id.phone, "13912620001");
        go.findViewById(R.id.updata1).performClick();
        toast("提交成功");
        assertTrue(go.isFinishing());
    }

    /**
     * The main screen after the start, for a user logged in with phone.
     */
    private static MainActivity main(String phone) {
        Jobs.login(phone);
        // The agreement was accepted before, so its pop-up can't come in ahead of the reward one.
        SpUtil.saveBooleanToSP(RuntimeEnvironment.getApplication(), "showHomePop", true);
        // WelComeActivity is set up and followed to the MainActivity it starts, so the test runs
        // the real start path.
        return Jobs.next(Robolectric.buildActivity(WelComeActivity.class).setup().get(), MainActivity.class);
    }

    /**
     * The Mine tab, once its data has landed.
     */
    private static View mine(MainActivity main) {
        main.findViewById(R.id.tab_me).performClick();
        View mine = null;
        // The loop keeps overwriting, so the last MineFragment the manager lists wins; with none,
        // mine stays null and the lookup after it fails.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            mine = fragment instanceof MineFragment ? fragment.getView() : mine;
        }
        // The points field is filled from server data, so waiting for it means the tab's summary
        // has landed.
        waitForText((TextView) mine.findViewById(R.id.zbNum));
        return mine;
    }

    /**
     * The view of the pager's page index, once its list has rows.
     */
    private static View page(final ViewPager pager, final int index) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the adapter is set, the pager is on this index, and the adapter's
                // fragment for it has a view.
                return pager.getAdapter() != null && pager.getCurrentItem() == index
                        && ((MessFragmentPagerAdapter) pager.getAdapter()).getItem(index).getView() != null;
            }
        });
        return ((MessFragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * The shown text view under root with text, waiting for it.
     */
    private static View shown(final View root, final String text) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, text) != null;
            }
        });
        return find(root, text);
    }

    private static void gone(final View root, final String text) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, text) == null;
            }
        });
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The list row view holds.
     */
    private static View row(View view) {
        // The view must sit inside a RecyclerView; otherwise the climb reaches the window's root,
        // whose parent is not a View, and the cast fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void waitForText(final TextView view) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getText().length() > 0;
            }
        });
    }

    /**
     * The screen from started, of type.
     */
    private static Intent started(final Activity from, Class<?> type) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued while polling; the get that follows removes it, so
                // each launch is checked once.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Object in, int id) {
        // Accepts either an Activity, searched from its window's decor view, or a View to search
        // under.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void toast(final String text) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void idle() {
        // Runs all tasks queued on the main looper, so posted layout and dialog work finish before
        // the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * A picture file, as the gallery hands it back.
     */
    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // An 800 by 600 RGB image written as PNG into the app cache; ImageIO comes from the
        // desktop JVM that Robolectric runs on.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Picks row in the shown chooser, with the gallery handing back photo.
     */
    private static void choose(String row, File photo) {
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(photo.getPath());
        // The gallery's result is set before the chooser row is clicked, so the pick returns this
        // file without any gallery screen.
        GalleryFinal.setPickedPhotos(Collections.singletonList(info));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row).performClick();
    }

    /**
     * The wheels of the shown picker.
     */
    private static NumberPicker[] wheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth-first from the latest dialog, so their order follows the
        // layout, for example year, month, day.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        return wheels.toArray(new NumberPicker[0]);
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * Turns the wheels to the values, one after another, as a finger would.
     */
    private static void turn(NumberPicker[] wheels, int... values) {
        for (int i = 0; i < values.length; i++) {
            int old = wheels[i].getValue();
            wheels[i].setValue(values[i]);
            // NumberPicker.setValue does not notify its listener, so the shadow's listener is
            // called by hand with the old and new value. Dependent wheels then update just as they
            // would after a finger turn.
            shadowOf(wheels[i]).getOnValueChangeListener().onValueChange(wheels[i], old, values[i]);
        }
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The sysIds the server lists on the first page of the tab type.
     */
    private static List<String> sysIds(String type) {
        final Object[] reply = new Object[1];
        NetUtils.getInstance().getInfoLists(1, type, DateUtil.getCurrentTime(), callBack(reply), MessageBean.class);
        await(reply);
        List<String> ids = new ArrayList<>();
        // The cast to a list holds only on success; a failure message string would make it throw.
        for (Object message : (List<?>) reply[0]) {
            ids.add(((MessageBean) message).getSysId());
        }
        return ids;
    }

    /**
     * actDropSystemInfo's reply: "" when done, else the message.
     */
    private static String drop(String ids, String type) {
        final Object[] reply = new Object[1];
        NetUtils.getInstance().actDropSystemInfo(ids, type, DateUtil.getCurrentTime(), callBack(reply), String.class);
        await(reply);
        return (String) reply[0];
    }

    private static NetCallBack callBack(final Object[] reply) {
        return new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                // Only a list is kept, and any other success becomes "", which is why drop reports
                // a done deletion as "".
                reply[0] = model.getModelList() != null ? model.getModelList() : "";
            }

            @Override
            public void onFail(String code, String method, String msg) {
                // The failure message is stored too, so await returns on errors and callers can
                // compare it with an expected text.
                reply[0] = msg;
            }
        };
    }

    private static Object await(final Object[] reply) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        return reply[0];
    }
}
