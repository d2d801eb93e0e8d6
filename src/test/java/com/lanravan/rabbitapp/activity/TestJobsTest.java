/*
 * Drives the assessment screens end to end under Robolectric. Each test logs a user in through
 * Jobs, then builds activities or follows the ones the previous screen starts, and clicks views
 * found by their visible text. It then checks intent extras, toasts, popups and the values shown.
 * Helpers at the bottom search the view tree depth-first over visible views and climb to the
 * nearest clickable ancestor. They also wrap each condition in a Callable for Jobs.waitFor, so
 * assertions run only once the screen, toast or popup shows the expected state. Setup records are
 * written by calling NetUtils directly with a Reply, whose waited() returns the reply's model or
 * failure message.
 */
package com.lanravan.rabbitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lanravan.rabbitapp.Jobs;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.bean.LetterBean;
import com.lanravan.rabbitapp.bean.Resultbean;
import com.lanravan.rabbitapp.bean.TestResultBean;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.fragment.TestNoOverFragment;
import com.lanravan.rabbitapp.fragment.TestOverFragment;
import com.lanravan.rabbitapp.fragment.TestQYFragment;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.umeng.socialize.ShareAction;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 测评 jobs, run through their screens against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TestJobsTest {

    @Test
    public void browseTests() {
        // Every test logs in with a different number from every other test here, so each test
        // works with its own account.
        Jobs.login("13910034000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab click is expected to start TestActivity, which Jobs.next then returns as the
        // following screen.
        main.findViewById(R.id.tab_test).performClick();
        TestActivity home = Jobs.next(main, TestActivity.class);
        View root = home.getWindow().getDecorView();
        text(root, "职业锚测评");
        text(root, "MBTI职业性格测评");
        text(root, "职业兴趣测评");

        // The member list must show 领导力测评 but not the interest test, and its row must pass id t2
        // to the member details screen.
        home.findViewById(R.id.moreText2).performClick();
        HYTestListActivity list = Jobs.next(home, HYTestListActivity.class);
        click(list.getWindow().getDecorView(), "领导力测评");
        assertFalse(Jobs.texts(list.getWindow().getDecorView()).contains("职业兴趣测评"));
        assertEquals("t2", Jobs.next(list, HYTestDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void searchTests() {
        Jobs.login("13910035000");
        TestActivity home = Robolectric.buildActivity(TestActivity.class).setup().get();
        home.findViewById(R.id.searchRe).performClick();
        SearchTestActivity search = Jobs.next(home, SearchTestActivity.class);
        EditText edit = (EditText) search.findViewById(R.id.edit);
        edit.setText("职业");
        // Firing IME_ACTION_SEARCH runs the search as the keyboard's search key would, with no
        // button involved.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View root = search.getWindow().getDecorView();
        text(root, "职业兴趣测评");
        assertFalse(Jobs.texts(root).contains("领导力测评"));
        click(root, "MBTI职业性格测评");
        // A result from search opens ZYTestDetailsActivity for t3, a different details screen from
        // the member list's HYTestDetailsActivity.
        assertEquals("t3", Jobs.next(search, ZYTestDetailsActivity.class).getIntent().getStringExtra("id"));

        // A fresh search screen lists the earlier query 职业 as history. The delect button clears
        // it, and absent waits for the entry to go.
        search = Robolectric.buildActivity(SearchTestActivity.class).setup().get();
        text(search.getWindow().getDecorView(), "职业");
        search.findViewById(R.id.delect).performClick();
        absent(search.getWindow().getDecorView(), "职业");
    }

    @Test
    public void takeAFreeTestAndSeeTheResult() {
        Jobs.login("13910036000");
        FreeTestDetailsActivity detail = open(FreeTestDetailsActivity.class, "id", "t5");
        View root = detail.getWindow().getDecorView();
        text(root, "职业兴趣测评");
        // For t5, num2 must read exactly 4.1.
        assertEquals("4.1", ((TextView) detail.findViewById(R.id.num2)).getText().toString());
        detail.findViewById(R.id.testNew).performClick();

        TtDetailActivity test = Jobs.next(detail, TtDetailActivity.class);
        root = test.getWindow().getDecorView();
        // The three answers are picked by their option texts, and click climbs from each text to
        // its clickable row.
        click(root, "人");
        click(root, "读书");
        click(root, "户外");
        test.findViewById(R.id.updata).performClick();
        // Submitting only opens a confirmation popup, and the result screen starts after its sure
        // button is pressed.
        popup().findViewById(R.id.sure).performClick();
        TestResultActivity result = Jobs.next(test, TestResultActivity.class);
        assertEquals("t5", result.getIntent().getStringExtra("testId"));
        // The answering screen finishes itself once it hands off to the result screen.
        assertTrue(test.isFinishing());
    }

    @Test
    public void takeAMemberTest() {
        Jobs.login("13910037000");
        HYTestDetailsActivity detail = open(HYTestDetailsActivity.class, "id", "t1");
        text(detail.getWindow().getDecorView(), "职业锚测评");
        // With a non-VIP user the start button leads to SuperMemberActivity.
        detail.findViewById(R.id.testNew).performClick();
        Jobs.next(detail, SuperMemberActivity.class);

        // The same detail activity is clicked again after the shared user's VIP flag changes, so
        // the button must read the flag at click time.
        MyApplication.getInstance().user.setIsVip("1");
        detail.findViewById(R.id.testNew).performClick();
        assertEquals("t1", Jobs.next(detail, TtDetailActivity.class).getIntent().getStringExtra("testId"));
    }

    @Test
    public void buyAProfessionalTest() {
        Jobs.login("13910038000");
        ZYTestDetailsActivity detail = open(ZYTestDetailsActivity.class, "id", "t3");
        text(detail.getWindow().getDecorView(), "MBTI职业性格测评");
        detail.findViewById(R.id.Re1).performClick();
        TestSureOrderActivity order = Jobs.next(detail, TestSureOrderActivity.class);
        text(order.getWindow().getDecorView(), "19.9/次");

        // With no payment row selected yet, paying fails with a toast, keeps the order open and
        // starts nothing.
        order.findViewById(R.id.pay).performClick();
        toast("支付失败");
        assertFalse(order.isFinishing());
        assertNull(shadowOf(order).getNextStartedActivity());

        order.findViewById(R.id.aliLL).performClick();
        // Only after aliLL is selected and this call is made does the next pay click start the
        // answering screen with testId t3.
        PayTask.payNextOrder();
        order.findViewById(R.id.pay).performClick();
        TtDetailActivity test = Jobs.next(order, TtDetailActivity.class);
        assertEquals("t3", test.getIntent().getStringExtra("testId"));
        assertTrue(order.isFinishing());

        // One paid buy is one testing: the progress of the first is kept, a second one is refused.
        text(test.getWindow().getDecorView(), "充满活力");
        // Leaving by back_img and confirming saves the progress and finishes the screen.
        test.findViewById(R.id.back_img).performClick();
        popup().findViewById(R.id.sure).performClick();
        finished(test);
        // Rebuilding with the same intent must show the saved answer 充满活力 again, and leaving a
        // second time is refused with a toast.
        test = Robolectric.buildActivity(TtDetailActivity.class, test.getIntent()).setup().get();
        text(test.getWindow().getDecorView(), "充满活力");
        test.findViewById(R.id.back_img).performClick();
        popup().findViewById(R.id.sure).performClick();
        toast("请先购买该测评");
        assertFalse(test.isFinishing());
    }

    @Test
    public void redeemATestCode() {
        Jobs.login("13910039000");
        TestActivity home = Robolectric.buildActivity(TestActivity.class).setup().get();
        text(home.getWindow().getDecorView(), "职业锚测评");
        ((EditText) home.findViewById(R.id.editNum)).setText("ZT4A0001");
        home.findViewById(R.id.sure).performClick();
        TtDetailActivity test = Jobs.next(home, TtDetailActivity.class);
        assertEquals("t4", test.getIntent().getStringExtra("testId"));
        assertEquals("1", test.getIntent().getStringExtra("isType"));
        // The toast is read directly, not through toast(), so it must already be the latest one
        // when Jobs.next returns.
        assertEquals("您正在受邀参加团队角色测评", ShadowToast.getTextOfLatestToast());

        // A code serves once; a code the server never issued is named inline on the order screen.
        home.findViewById(R.id.sure).performClick();
        // Redeeming the same code again gives a toast and starts no activity.
        toast("兑换码已被使用");
        assertNull(shadowOf(home).getNextStartedActivity());
        // The order screen takes its extras under testID and group, not the testId key the other
        // screens use.
        TestSureOrderActivity order = open(TestSureOrderActivity.class, "testID", "t4", "group", "1");
        order.findViewById(R.id.dhmLL).performClick();
        ((EditText) order.findViewById(R.id.editNum)).setText("ZT9Z9999");
        order.findViewById(R.id.sure).performClick();
        // The unknown-code message is checked with text(), not toast(), because it appears in the
        // order layout.
        text(order.getWindow().getDecorView(), "兑换码不存在");
    }

    @Test
    public void answerPauseResumeAndSubmit() {
        Jobs.login("13910040000");
        Reply redeemed = new Reply();
        // The code is redeemed for this user through NetUtils before the answering screen opens.
        // waited() makes sure the call has replied first.
        NetUtils.getInstance().actBuyTest("0", "1", "ZT4A0002", "4", "1", DateUtil.getCurrentTime(), redeemed, Resultbean.class);
        redeemed.waited();
        // These extras mirror what the redeem path passes: isValue 0, the redeemed uncode and
        // isType 1.
        TtDetailActivity test = open(TtDetailActivity.class, "isValue", "0", "uncode", "ZT4A0002", "isType", "1",
                "testId", "t4", "title", "团队角色测评");
        click(test.getWindow().getDecorView(), "提出创意");
        test.findViewById(R.id.back_img).performClick();
        popup().findViewById(R.id.sure).performClick();
        finished(test);

        MyTestActivity mine = Robolectric.buildActivity(MyTestActivity.class).setup().get();
        // One of three questions answered gives 1/3, shown as 33%, and the goHY view in the same
        // row stays GONE.
        View progress = text(tab(mine, TestNoOverFragment.class), "33%");
        assertEquals(View.GONE, ((View) progress.getParent()).findViewById(R.id.goHY).getVisibility());
        click(tab(mine, TestNoOverFragment.class), "团队角色测评");
        test = Jobs.next(mine, TtDetailActivity.class);
        View root = test.getWindow().getDecorView();
        click(root, "协调大家");
        // The screen resumes at question 2, so answering it moves currentNum to 3, the last of
        // three questions.
        assertEquals("3", ((TextView) test.findViewById(R.id.currentNum)).getText().toString());
        click(root, "细节是否完善");
        test.findViewById(R.id.updata).performClick();
        // The first confirm is refused until a name is typed into the same popup.
        popup().findViewById(R.id.sure).performClick();
        toast("请填写测试者姓名");
        ((EditText) popup().findViewById(R.id.name)).setText("张三");
        popup().findViewById(R.id.sure).performClick();
        // popup() is re-read for each click, because the second sure belongs to a newer popup that
        // replaced the first.
        popup().findViewById(R.id.sure).performClick();
        TestResultActivity result = Jobs.next(test, TestResultActivity.class);
        // The result screen must carry the same isValue record as the answering screen passed on.
        assertEquals(test.getIntent().getStringExtra("isValue"), result.getIntent().getStringExtra("isValue"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void readAReportDiscussItAndGetRecommendations() {
        Jobs.login("13910041000");
        TestResultActivity result = open(TestResultActivity.class, "testId", "t5", "isValue", "0", "title", "职业兴趣测评");
        View root = result.getWindow().getDecorView();
        text(root, "1条回复");
        ((EditText) result.findViewById(R.id.edittext)).setText("很有帮助");
        // Sending a comment must show its text and raise the shown count to 3评论.
        result.findViewById(R.id.sendText).performClick();
        text(root, "很有帮助");
        text(root, "3评论");

        // Clicking a comment opens a popup with its replies, and replying there raises the count
        // from 1条回复 to 2条回复.
        click(root, "结果挺准的，推荐大家测一测。");
        text(popup(), "我也觉得准。");
        ((EditText) popup().findViewById(R.id.edit)).setText("同感");
        popup().findViewById(R.id.sendText).performClick();
        text(root, "2条回复");

        click(root, "职场压力测评");
        // A recommended test opens the free details screen with id t6.
        assertEquals("t6", Jobs.next(result, FreeTestDetailsActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void rateATest() {
        Jobs.login("13910042000");
        TestResultActivity result = open(TestResultActivity.class, "testId", "t6", "isValue", "0");
        result.findViewById(R.id.writeRe).performClick();
        AppraiseActivity rate = Jobs.next(result, AppraiseActivity.class);
        rate.findViewById(R.id.star5).performClick();
        rate.findViewById(R.id.star333).performClick();
        // With only two of the three star groups rated, submitting is refused and the screen stays
        // open.
        rate.findViewById(R.id.updata).performClick();
        toast("请为每一项评分");
        assertFalse(rate.isFinishing());

        // Once the third group is rated, the rating is accepted and the screen finishes.
        rate.findViewById(R.id.star44).performClick();
        ((EditText) rate.findViewById(R.id.suggestEt)).setText("题目贴近实际");
        rate.findViewById(R.id.updata).performClick();
        toast("评价成功");
        assertTrue(rate.isFinishing());
        FreeTestDetailsActivity detail = open(FreeTestDetailsActivity.class, "id", "t6");
        // After rating, the t6 details show 3.5 and num1 reads 4.5.
        text(detail.getWindow().getDecorView(), "3.5");
        assertEquals("4.5", ((TextView) detail.findViewById(R.id.num1)).getText().toString());
    }

    @Test
    public void myTests() {
        Jobs.login("13910043000");
        // t6 saved with two answers counts as finished and returns the isValue checked below. t5
        // with one answer stays in the unfinished tab.
        String done = save("t6", "", "A", "B");
        save("t5", "", "A");
        MyTestActivity mine = Robolectric.buildActivity(MyTestActivity.class).setup().get();
        View finished = tab(mine, TestOverFragment.class);
        text(tab(mine, TestNoOverFragment.class), "职业兴趣测评");
        click(finished, "职场压力测评");
        assertFalse(Jobs.texts(finished).contains("职业兴趣测评"));
        assertEquals(done, Jobs.next(mine, TestResultActivity.class).getIntent().getStringExtra("isValue"));

        View row = text(finished, "职场压力测评");
        // Climbs from the row text to the first long-clickable ancestor, as click does for plain
        // clicks.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // Confirming the delete dialog removes the record from the finished tab but leaves the
        // unfinished t5 record in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        absent(finished, "职场压力测评");
        text(tab(mine, TestNoOverFragment.class), "职业兴趣测评");
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void enterpriseTestCodes() {
        // The colleague's account gets a display name, redeems ZT4A0003 and saves three answers
        // with that code. Because the code is non-empty, save sends 1 rather than 0.
        User colleague = Jobs.login("13910044001");
        Reply named = new Reply();
        NetUtils.getInstance().saveMyData("", DateUtil.getCurrentTime(), "测评同事", "", "", "", named, String.class);
        named.waited();
        Reply redeemed = new Reply();
        NetUtils.getInstance().actBuyTest("0", "1", "ZT4A0003", "4", "1", DateUtil.getCurrentTime(), redeemed, Resultbean.class);
        redeemed.waited();
        save("t4", "ZT4A0003", "A", "A", "A");

        // A second account is logged in, and its enterprise tab lists the code set that contains
        // ZT4A0003.
        Jobs.login("13800000001");
        MyTestActivity mine = Robolectric.buildActivity(MyTestActivity.class).setup().get();
        click(mine.getWindow().getDecorView(), "企业测");
        click(tab(mine, TestQYFragment.class), "团队角色测评");
        QYTestDetailsActivity detail = Jobs.next(mine, QYTestDetailsActivity.class);
        final View root = detail.getWindow().getDecorView();
        assertEquals("已使用", status(root, "ZT4A0003"));
        // An unused code opens a share popup, and sharing to 微信好友 sends the code itself as the
        // text.
        click(root, "ZT4A0005");
        click(popup(), "微信好友");
        assertEquals("ZT4A0005", ShareAction.getLastShare().getText());
        // The status beside the shared code changes to 已发送 only after the share, so it is waited
        // for.
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已发送".equals(status(root, "ZT4A0005"));
            }
        });

        // The colleague's name opens their result, passing their uuid as userID and the code they
        // used as uncode.
        click(root, "测评同事");
        TestResultActivity result = Jobs.next(detail, TestResultActivity.class);
        assertEquals(colleague.getUuid(), result.getIntent().getStringExtra("userID"));
        assertEquals("ZT4A0003", result.getIntent().getStringExtra("uncode"));
    }

    /**
     * A screen started with extras (name, value, ...) as the screen before it starts it, set up.
     */
    private static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Saves answers (letters of questions 1, 2, ...) of testId as a new record through the server; its isValue.
     */
    private static String save(String testId, String uncode, String... letters) {
        Map<String, LetterBean> answers = new LinkedHashMap<>();
        for (int i = 0; i < letters.length; i++) {
            LetterBean answer = new LetterBean();
            answer.setLetter(letters[i]);
            answers.put(String.valueOf(i + 1), answer);
        }
        Reply saved = new Reply();
        // An empty uncode sends 0 as the flag, and any code sends 1.
        NetUtils.getInstance().actSaveTestResult(uncode, "0", "0", testId, "", answers, uncode.isEmpty() ? "0" : "1", "0",
                DateUtil.getCurrentTime(), saved, TestResultBean.class);
        // If the call fails, waited() returns the failure message, and this cast throws
        // ClassCastException.
        return ((TestResultBean) saved.waited()).getIsValue();
    }

    private static View popup() {
        // Each call reads the application's latest popup window again, so after one popup replaces
        // another the newest content is returned.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View tab(MyTestActivity mine, Class<?> type) {
        // Returns the view of the first fragment of the given type in the support fragment
        // manager. If no fragment matches, it throws an AssertionError naming the type.
        for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * The status shown beside a code on the enterprise test screen.
     */
    private static String status(View root, String code) {
        // The status is the load view inside the same parent as the code's text view.
        return ((TextView) ((View) text(root, code).getParent()).findViewById(R.id.load)).getText().toString();
    }

    private static void toast(final String text) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast's text is compared, so an identical earlier toast that is
                // still the latest also satisfies the check.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void finished(final Activity activity) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static void absent(final View root, final String text) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check passes once no visible view under root shows the text, including when
                // its ancestor becomes hidden.
                return find(root, text) == null;
            }
        });
    }

    /**
     * The shown view under root whose text is text, once it is there.
     */
    private static View text(final View root, final String text) {
        // The one-element array lets the anonymous Callable hand back the view it found, since it
        // can only capture final locals.
        final View[] found = new View[1];
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return (found[0] = find(root, text)) != null;
            }
        });
        return found[0];
    }

    private static View find(View view, String text) {
        // An INVISIBLE or GONE view hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly, so 职业 does not match 职业兴趣测评.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Children are searched in order and depth-first, so the first match in layout order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Clicks the row or button that shows text.
     */
    private static void click(View root, String text) {
        View view = text(root, text);
        // Climbs parents until one has a click listener. The text must have such an ancestor
        // inside the view tree, or the cast or the climb fails.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * A setup call's reply: its data, or its failure message.
     */
    private static class Reply extends NetCallBack {
        private Object model;
        private boolean done;

        @Override
        public void onSuccess(String code, String msg, ResultModel result) {
            model = result.getModel();
            done = true;
        }

        @Override
        public void onFail(String code, String method, String msg) {
            model = msg;
            done = true;
        }

        /**
         * Returns the success model or the failure message String, so callers must cast it to the
         * type they expect.
         */
        Object waited() {
            Jobs.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return done;
                }
            });
            return model;
        }
    }
}
