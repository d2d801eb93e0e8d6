/*
 * Exercises collections, membership, payments, the points mall, bonus codes, invitations and
 * sharing in two ways: through the screens, by tapping views and waiting on their texts, and
 * directly through NetUtils calls whose answers a Reply collects. Every test starts with login,
 * which logs in a new phone, grants the new-user points and saves the fetched user with the
 * session's token. The helpers mine, list and collections then read the server's state back to
 * check what a screen did. In these tests a payment fails unless PayTask.payNextOrder or
 * WXPay.payNextOrder is called before it, so both outcomes can be seen.
 */
package com.lanravan.rabbitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanravan.rabbitapp.Jobs;
import com.lanravan.rabbitapp.R;
import com.alipay.sdk.app.PayTask;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.bean.HistroyBean;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.bean.LetterBean;
import com.lanravan.rabbitapp.bean.MyCodeBean;
import com.lanravan.rabbitapp.bean.PayInfo;
import com.lanravan.rabbitapp.bean.TestResultBean;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.fragment.BuyHistoryFragment;
import com.lanravan.rabbitapp.fragment.CollectGLFragment;
import com.lanravan.rabbitapp.fragment.MineFragment;
import com.lanravan.rabbitapp.fragment.MyFenFragment;
import com.lanravan.rabbitapp.fragment.TestFragment;
import com.lanravan.rabbitapp.fragment.ZLFragment;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.tencent.mm.opensdk.WXPay;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The jobs of collections, membership, payments, the points mall, codes, invitations and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Each detail type sends its own collect type, 1 for 资料, 2 for a course, 3 for 攻略 and 4 for a
     * test, and toggle checks each against the server's list of that type.
     */
    @Test
    public void collectAndUncollect() {
        login("13911000045");
        // The document screen reads its file only with the storage permission, which the user grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        toggle(detail(ZLDetialActivity.class, "ZLid", "zl1"), R.id.collectText, "1", "zl1");
        toggle(detail(ProjectVideoDetialActivity.class, "ProjectID", "c1"), R.id.collect, "2", "c1");
        toggle(detail(GLDetialPageActivity.class, "GLID", "gl1"), R.id.collect, "3", "gl1");
        toggle(detail(ZYTestDetailsActivity.class, "id", "t3"), R.id.collect, "4", "t3");
    }

    /**
     * Collections made through the API show on the collection screen's tabs. Edit mode deletes one
     * item or a whole tab, and emptying tabs does not close the main screen.
     */
    @Test
    public void myCollections() {
        login("13911000046");
        // Two 资料, two 攻略 and one test are collected, so the 资料 tab keeps one item after a single
        // delete and the 攻略 tab is empty after deleteAll.
        for (String[] item : new String[][]{{"zl1", "1"}, {"zl2", "1"}, {"gl1", "3"}, {"gl2", "3"}, {"t5", "4"}}) {
            collect(item[0], item[1]);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        main.findViewById(R.id.collectText).performClick();
        MyCollectionActivity collection = Jobs.next(main, MyCollectionActivity.class);
        waitForText(tab(collection, ZLFragment.class), "应届生简历范文");
        assertTrue(Jobs.texts(tab(collection, ZLFragment.class)).contains("求职简历模板"));
        // next_tv turns on edit mode, which shows the rows' checkboxes and the delete bar.
        collection.findViewById(R.id.next_tv).performClick();
        row(find(tab(collection, ZLFragment.class), "求职简历模板")).findViewById(R.id.checkbox).performClick();
        // The delete button counts the ticked rows, so one ticked box gives 删除(1).
        assertEquals("删除(1)", ((TextView) collection.findViewById(R.id.numText)).getText().toString());
        collection.findViewById(R.id.numText).performClick();
        waitForGone(tab(collection, ZLFragment.class), "求职简历模板");
        assertTrue(Jobs.texts(tab(collection, ZLFragment.class)).contains("应届生简历范文"));
        // After deleting, the screen leaves edit mode and hides the bar.
        assertEquals(View.GONE, collection.findViewById(R.id.delectLL).getVisibility());

        // Deleting all collected 攻略, then all tests, leaves the main screen open on the Mine tab.
        deleteAll(collection, 1, tab(collection, CollectGLFragment.class), "职场新人入职第一周");
        // tab() runs before deleteAll turns the pager, so a fragment of that type must already be
        // in the manager when each call starts; otherwise tab() throws.
        deleteAll(collection, 2, tab(collection, TestFragment.class), "职业兴趣测评");
        assertFalse(main.isFinishing());
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            assertEquals(!(tab instanceof MineFragment), tab.isHidden());
        }
        // The server agrees with the screen: one 资料 of the two is left and no 攻略.
        assertEquals(1, ((List) collections("1").getModelList()).size());
        assertTrue(((List) collections("3").getModelList()).isEmpty());

        // Back on the 资料 tab, whose page the pager took down and built again, its edits still work.
        ((ViewPager) collection.findViewById(R.id.home_viewpager)).setCurrentItem(0);
        // The tab is looked up after the pager has returned to page 0, so the rebuilt page's view
        // is used, not the one taken down.
        deleteAll(collection, 0, tab(collection, ZLFragment.class), "应届生简历范文");
    }

    /**
     * The first payment, made without payNextOrder, fails and leaves the user a non-member.
     * Choosing Alipay and calling payNextOrder makes the user a 超级会员 whose validity ends one month
     * from today.
     */
    @Test
    public void buyTheSuperMembership() {
        login("13911000047");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        waitForText(main, "开通会员");
        main.findViewById(R.id.hyLL).performClick();
        SuperMemberActivity member = Jobs.next(main, SuperMemberActivity.class);
        waitForText(member, "月度会员");
        member.findViewById(R.id.goToPay).performClick();
        final SureOrderActivity order = Jobs.next(member, SureOrderActivity.class);
        order.findViewById(R.id.pay).performClick();
        waitForToast("支付失败");
        // getIsVip reads "0" for a non-member.
        assertEquals("0", mine().getIsVip());

        // aliLL picks Alipay, so PayTask.payNextOrder, not WXPay's, is what lets this payment go
        // through.
        order.findViewById(R.id.aliLL).performClick();
        PayTask.payNextOrder();
        order.findViewById(R.id.pay).performClick();
        waitForText(main, "超级会员");
        assertTrue(order.isFinishing());
        // The Mine tab shows the end date as 有效期 followed by the date that months(1) computes.
        assertTrue(Jobs.texts(main.getWindow().getDecorView()).contains("有效期" + months(1)));
    }

    /**
     * Plan 2 is the yearly plan: its record shows 年度会员, ￥198 and an end twelve months away.
     */
    @Test
    public void membershipPurchaseRecords() {
        login("13911000048");
        payMembership("2");
        SuperMemberActivity member = Robolectric.buildActivity(SuperMemberActivity.class).setup().get();
        member.findViewById(R.id.xfText).performClick();
        XFListActivity records = Jobs.next(member, XFListActivity.class);
        waitForText(records, "年度会员");
        List<String> texts = Jobs.texts(records.getWindow().getDecorView());
        assertTrue(texts.contains("￥198"));
        assertTrue(texts.contains(months(12)));
    }

    /**
     * A dear item offers no exchange. A 50-point one, once confirmed in its popup, finishes the
     * detail screen and leaves the user with 100 − 50 = 50 points.
     */
    @Test
    public void exchangePointsInTheMall() {
        login("13911000049");
        // 500 points are more than the user's 100: the screen says so and offers no exchange.
        ShopDetailsActivity dear = goods("4");
        waitForText(dear, "我的积分100");
        dear.findViewById(R.id.sureRe).performClick();
        // No popup at all means the confirm step never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        final ZhiLCActivity mall = Robolectric.buildActivity(ZhiLCActivity.class).setup().get();
        waitForText(mall, "简历模板合集");
        // The click is on the row rather than on its label, hence row().
        row(mall, "简历模板合集").performClick();
        final ShopDetailsActivity shop = Jobs.next(mall, ShopDetailsActivity.class);
        waitForText(shop, "共计：50积分");
        shop.findViewById(R.id.sureRe).performClick();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.yes).performClick();
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shop.isFinishing();
            }
        });
        // startsWith accepts any text that follows 兑换成功.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("兑换成功"));
        assertEquals("50", mine().getIntegral());
    }

    /**
     * Goods 3 is priced in money. A failed WXPay payment records nothing, and a successful one
     * records the purchase and the bonus code it yields.
     */
    @Test
    public void buyAMoneyPricedMallItem() {
        login("13911000050");
        ShopDetailsActivity shop = goods("3");
        waitForText(shop, "立即购买");
        shop.findViewById(R.id.sureRe).performClick();
        final StoreSureOrderActivity order = Jobs.next(shop, StoreSureOrderActivity.class);
        order.findViewById(R.id.pay).performClick();
        waitForToast("支付失败");
        assertTrue(((List) list("buyLogList").getModelList()).isEmpty());

        WXPay.payNextOrder();
        order.findViewById(R.id.pay).performClick();
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return order.isFinishing();
            }
        });
        // The only exchange is first on page 1, and its uncode is the code listed first among the
        // bonus codes.
        HistroyBean bought = (HistroyBean) list("buyLogList").getModelList().get(0);
        assertEquals("课程兑换码", bought.getGoodsName());
        assertEquals("9.9", bought.getPrice());
        assertEquals(bought.getUncode(), ((MyCodeBean) list("getBonusLists").getModelList().get(0)).getBonusSn());
    }

    /**
     * An exchange shows in the history. Its load button writes the item's text to a file and
     * starts an activity in the package asserted below, and a long press removes the exchange from
     * the server.
     */
    @Test
    public void exchangeHistory() throws Exception {
        login("13911000051");
        buy("1");
        ZhiLCActivity mall = Robolectric.buildActivity(ZhiLCActivity.class).setup().get();
        mall.findViewById(R.id.jlRe).performClick();
        final ChangeHistoryActivity history = Jobs.next(mall, ChangeHistoryActivity.class);
        waitForText(history, "简历模板合集");
        assertTrue(Jobs.texts(history.getWindow().getDecorView()).contains("50"));

        history.findViewById(R.id.load).performClick();
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued, so getNextStartedActivity below can take it.
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        // The file is written in the app's external files dir and holds the item's full text in
        // UTF-8.
        File file = new File(history.getExternalFilesDir(""), "resume-templates.txt");
        assertEquals("简历模板合集：应届生、转行、管理岗各一份。", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        // A long press and a confirm delete the record; located_re then shows, and the server's
        // list is empty.
        row(history, "简历模板合集").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return history.findViewById(R.id.located_re).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(((List) list("buyLogList").getModelList()).isEmpty());
    }

    /**
     * One points exchange and two orders paid by Alipay (course c2 and test t3) fill the account.
     * The points tab lists the exchange above the new-user reward with its 50 points, and page 2
     * lists both purchases.
     */
    @Test
    public void myPointsAccount() {
        login("13911000052");
        buy("1");
        Reply course = new Reply();
        NetUtils.getInstance().actBuyCourse("c2", "1", "2", DateUtil.getCurrentTime(), course, PayInfo.class);
        pay(course);
        Reply test = new Reply();
        NetUtils.getInstance().actBuyTest("t3", "1", "", "2", "1", DateUtil.getCurrentTime(), test, PayInfo.class);
        pay(test);
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        waitForText(account, "兑换简历模板合集");
        List<String> texts = Jobs.texts(tab(account, MyFenFragment.class));
        // indexOf gives the order of the texts, so the later exchange must come before the earlier
        // 新用户奖励.
        assertTrue(texts.indexOf("兑换简历模板合集") < texts.indexOf("新用户奖励"));
        assertTrue(texts.contains("50"));

        ((ViewPager) account.findViewById(R.id.home_viewpager)).setCurrentItem(2);
        // Page 2 of the pager is the purchase history tab.
        waitForText(tab(account, BuyHistoryFragment.class), "简历写作精讲");
        assertTrue(Jobs.texts(tab(account, BuyHistoryFragment.class)).contains("MBTI职业性格测评"));

        account.findViewById(R.id.howButton).performClick();
        Jobs.next(account, IntegralDescriptionActivity.class);
    }

    /**
     * Goods 2 yields a bonus code. The code screen shows it, copies it to the clipboard and
     * explains its rule by toast.
     */
    @Test
    public void myBonusCodes() {
        login("13911000053");
        buy("2");
        // The code is read from the server first, so the screen can be checked against it.
        String code = ((MyCodeBean) list("getBonusLists").getModelList().get(0)).getBonusSn();
        MyCodeActivity codes = Robolectric.buildActivity(MyCodeActivity.class).setup().get();
        waitForText(codes, code);
        assertTrue(Jobs.texts(codes.getWindow().getDecorView()).contains("测试兑换码"));
        codes.findViewById(R.id.copyText).performClick();
        ClipboardManager clipboard = (ClipboardManager) codes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        codes.findViewById(R.id.rule).performClick();
        assertEquals("可在测评购买页兑换一次测评", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The share items map in order to their platforms, and every link ends with the inviter's
     * uuid. The code shown lets a second user be invited.
     */
    @Test
    public void inviteFriends() {
        User user = login("13911000054");
        ShareFriendActivity invite = Robolectric.buildActivity(ShareFriendActivity.class).setup().get();
        String code = waitForFilled((TextView) invite.findViewById(R.id.code_share));
        SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
        String[] items = {"微信好友", "微信朋友圈", "QQ", "微博"};
        for (int i = 0; i < items.length; i++) {
            ShareAction share = share(invite, R.id.send, items[i]);
            assertEquals(platforms[i], share.getPlatform());
            assertTrue(share.getMedia().getUrl().endsWith("?uuid=" + user.getUuid()));
        }
        // The code shown is the one a friend enters to be invited by this user.
        Jobs.login("13911000154");
        Reply reply = new Reply();
        NetUtils.getInstance().actUncodeUser(code, DateUtil.getCurrentTime(), reply, String.class);
        // A null fail means the server accepted the code from the second user.
        assertNull(reply.await().fail);
    }

    /**
     * Detail and report screens share their own title and link, and a screen whose details did not
     * load makes no share.
     */
    @Test
    public void shareContent() {
        User user = login("13911000055");
        // A test whose details did not load shares nothing.
        ShareAction before = ShareAction.getLastShare();
        // assertSame against the share from before means the click produced no new ShareAction.
        assertSame(before, share(detail(FreeTestDetailsActivity.class, "id", "none"), R.id.share, "QQ"));

        GLDetialPageActivity gl = detail(GLDetialPageActivity.class, "GLID", "gl2");
        // A filled talkBottomNum is taken as the sign that the 攻略's details have loaded.
        waitForFilled((TextView) gl.findViewById(R.id.talkBottomNum));
        ShareAction share = share(gl, R.id.share, "微信朋友圈");
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.getPlatform());
        // The 攻略 link carries its id gl2 and type=0.
        assertEquals("https://api.appserver.example/home/strategyInfo?id=gl2&&type=0", share.getMedia().getUrl());
        assertEquals("行政采购清单怎么做", share.getMedia().getTitle());

        ZYTestDetailsActivity test = detail(ZYTestDetailsActivity.class, "id", "t3");
        waitForText(test, "MBTI职业性格测评");
        assertEquals("MBTI职业性格测评", share(test, R.id.share, "QQ").getMedia().getTitle());

        // The report of a finished test, opened as the answering screen opens it.
        Map<String, LetterBean> answers = new HashMap<>();
        // Three questions each answered A make a finished test t5, whose saved result gives the
        // isValue that the report screen takes as an extra.
        for (String question : new String[]{"1", "2", "3"}) {
            answers.put(question, new LetterBean());
            answers.get(question).setLetter("A");
        }
        Reply saved = new Reply();
        NetUtils.getInstance().actSaveTestResult("", "0", "0", "t5", "", answers, "0", "0", DateUtil.getCurrentTime(), saved, TestResultBean.class);
        String isValue = ((TestResultBean) saved.await().model.getModel()).getIsValue();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestResultActivity.class)
                .putExtra("title", "职业兴趣测评").putExtra("testId", "t5").putExtra("isValue", isValue);
        TestResultActivity result = Robolectric.buildActivity(TestResultActivity.class, intent).setup().get();
        share = share(result, R.id.shareRe, "微博");
        assertEquals(SHARE_MEDIA.SINA, share.getPlatform());
        // The report link carries an empty uncode, the user's uuid, the test id and the isValue
        // the server returned.
        assertEquals("https://api.sample-host.example/home/testResultInfo?type=0&uncode=&uuid=" + user.getUuid() + "&id=t5&isValue="
                + isValue, share.getMedia().getUrl());
        assertEquals("职业兴趣测评", share.getMedia().getTitle());
    }

    /**
     * Collects the item on its detail screen and takes it back, each time seeing the screen show what the server
     * now holds.
     */
    private static void toggle(final Activity detail, int collect, String type, String id) {
        // The view is looked up once and clicked twice, since the same button flips between its
        // two states.
        final View view = detail.findViewById(collect);
        view.performClick();
        waitForCollected(view, true);
        // After collecting, the type's list must hold this id first; after the second click it
        // must be empty.
        assertEquals(id, ((HomeBean.ArchiveDataBean) collections(type).getModelList().get(0)).getId());
        view.performClick();
        waitForCollected(view, false);
        assertTrue(((List) collections(type).getModelList()).isEmpty());
    }

    private static void waitForCollected(final View view, final boolean collected) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A TextView shows its state as its top compound drawable (index 1 of left, top,
                // right, bottom); other views show it as their background.
                Drawable shown = view instanceof TextView ? ((TextView) view).getCompoundDrawables()[1] : view.getBackground();
                // getCreatedFromResId gives 0 for a drawable not made from a resource, and such a
                // drawable counts as not yet set, not as uncollected.
                int art = shown == null ? 0 : shadowOf(shown).getCreatedFromResId();
                // Either collected image counts. For example, art equal to R.mipmap.collected
                // while waiting for collected == false keeps the wait going.
                return art != 0 && (art == R.mipmap.collected || art == R.mipmap.gl_collected) == collected;
            }
        });
    }

    /**
     * The mall refuses with fail messages: goods 4 costs 500 points against the user's 100, goods
     * 5 is out of stock, goods 99 is unknown, and goods 1 is ordered with payment type "2".
     * Afterwards the points are still 100 and no exchange is logged.
     */
    @Test
    public void theMallRefusesWhatCantBeHad() {
        login("13911000056");
        assertEquals("积分不足", buy("4").fail);
        assertEquals("库存不足", buy("5").fail);
        assertEquals("商品不存在", buy("99").fail);
        Reply money = new Reply();
        NetUtils.getInstance().actBuyLog("1", "1", "2", DateUtil.getCurrentTime(), money, PayInfo.class);
        assertEquals("支付方式错误", money.await().fail);
        assertEquals("100", mine().getIntegral());
        assertTrue(((List) list("buyLogList").getModelList()).isEmpty());
    }

    /**
     * Plan 1 and then plan 2 give 1 + 12 = 13 months, so the second purchase extends the first
     * one's end rather than starting from today.
     */
    @Test
    public void aRenewedMembershipRunsOnFromItsEnd() {
        login("13911000057");
        payMembership("1");
        payMembership("2");
        User user = mine();
        assertEquals("1", user.getIsVip());
        assertEquals(months(13), user.getVipTime());
    }

    /**
     * An unknown id and type 5 are both refused, and nothing is collected.
     */
    @Test
    public void collectingNeedsAKnownItemAndType() {
        login("13911000058");
        Reply unknown = new Reply();
        NetUtils.getInstance().collect("gl99", "3", DateUtil.getCurrentTime(), unknown, String.class);
        assertEquals("内容不存在", unknown.await().fail);
        Reply type = new Reply();
        NetUtils.getInstance().collect("gl1", "5", DateUtil.getCurrentTime(), type, String.class);
        assertEquals("收藏类型错误", type.await().fail);
        assertTrue(((List) collections("3").getModelList()).isEmpty());
    }

    /**
     * Shares from the screen's share button to the platform of the popup's item.
     */
    private static ShareAction share(Activity screen, int button, String item) {
        // The button opens the share popup, and the item is found by its exact text in that
        // popup's content.
        screen.findViewById(button).performClick();
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item).performClick();
        // Returns the last share recorded, which is still the earlier one if the click made none.
        return ShareAction.getLastShare();
    }

    /**
     * Opens a detail screen of any type, with the id under the extra name that screen reads.
     */
    private static <T extends Activity> T detail(Class<T> type, String extra, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(extra, id);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collect(String id, String type) {
        Reply reply = new Reply();
        NetUtils.getInstance().collect(id, type, DateUtil.getCurrentTime(), reply, String.class);
        // Fails the test if the server refused, since fail stays null only on success.
        assertNull(reply.await().fail);
    }

    private static ResultModel collections(String type) {
        Reply reply = new Reply();
        // Page 1 of the collections of the given type, parsed as ArchiveDataBean rows.
        NetUtils.getInstance().getMyCollection(1, type, DateUtil.getCurrentTime(), reply, HomeBean.ArchiveDataBean.class);
        return reply.await().model;
    }

    /**
     * The page of the screen's tab.
     */
    private static View tab(FragmentActivity screen, Class<? extends Fragment> type) {
        // Returns the first fragment of the type; its view is null if the fragment has none at
        // that moment.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // If no fragment of the type exists, the test fails with the type's class name.
        throw new AssertionError(type.getName());
    }

    /**
     * On tab page, in edit mode, selects all and deletes them.
     */
    private static void deleteAll(MyCollectionActivity collection, int page, final View tab, String shown) {
        ((ViewPager) collection.findViewById(R.id.home_viewpager)).setCurrentItem(page);
        waitForText(tab, shown);
        // In this order, next_tv enters edit mode, allText ticks every row, and numText deletes
        // them.
        collection.findViewById(R.id.next_tv).performClick();
        collection.findViewById(R.id.allText).performClick();
        collection.findViewById(R.id.numText).performClick();
        // tab is the page view taken by the caller, so it must be the page that lists shown.
        waitForGone(tab, shown);
    }

    /**
     * The text the view shows once a reply has filled it.
     */
    private static String waitForFilled(final TextView view) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any text at all counts as filled, so the view must start out empty.
                return view.length() > 0;
            }
        });
        return view.getText().toString();
    }

    private static void waitForGone(final View view, final String text) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Turns true once no view under view shows the text.
                return !Jobs.texts(view).contains(text);
            }
        });
    }

    /**
     * A logged-in user holding the new-user reward of 100 points, as the app keeps it.
     */
    private static User login(String phone) {
        // The reward call with "1" grants the new-user points, and the wait on it makes sure they
        // exist before mine() reads the profile.
        Jobs.login(phone);
        Reply reply = new Reply();
        NetUtils.getInstance().actSaveIntegral(DateUtil.getCurrentTime(), "1", reply, User.class);
        reply.await();
        User user = mine();
        // The fetched profile gets the token of the user that Jobs.login set up, so the user that
        // saveUser stores keeps the session.
        user.setToken(MyApplication.getInstance().user.getToken());
        MyApplication.getInstance().saveUser(user);
        return user;
    }

    private static User mine() {
        Reply reply = new Reply();
        NetUtils.getInstance().getMineData(DateUtil.getCurrentTime(), reply, User.class);
        // Expects success: the model is read without a check, so a refused call fails here with an
        // exception.
        return (User) reply.await().model.getModel();
    }

    /**
     * The first page of the user's mall exchanges ("buyLogList") or bonus codes ("getBonusLists").
     */
    private static ResultModel list(String method) {
        Reply reply = new Reply();
        // Any name other than buyLogList fetches the bonus codes.
        if (method.equals("buyLogList")) {
            NetUtils.getInstance().buyLogList(1, DateUtil.getCurrentTime(), reply, HistroyBean.class);
        } else {
            NetUtils.getInstance().getBonusLists("1", DateUtil.getCurrentTime(), reply, MyCodeBean.class);
        }
        return reply.await().model;
    }

    /**
     * Exchanges the mall's goods for points, as ShopDetailsActivity does.
     */
    private static Reply buy(String goodsId) {
        Reply reply = new Reply();
        // Payment type "0" is the points exchange; for goods 1, type "2" is refused with 支付方式错误.
        NetUtils.getInstance().actBuyLog(goodsId, "1", "0", DateUtil.getCurrentTime(), reply, String.class);
        return reply.await();
    }

    /**
     * Orders the membership plan by Alipay, as SureOrderActivity does, and pays it.
     */
    private static void payMembership(String planId) {
        Reply reply = new Reply();
        // "2" orders the plan by Alipay, and pay then completes the order.
        NetUtils.getInstance().actBuyUsersGood(planId, "1", "2", DateUtil.getCurrentTime(), reply, PayInfo.class);
        pay(reply);
    }

    /**
     * Pays the order of the reply by Alipay.
     */
    private static void pay(Reply order) {
        // payNextOrder comes first so that the payV2 call after it succeeds. The order info is
        // read from the order's reply, which must have succeeded.
        PayTask.payNextOrder();
        new PayTask(null).payV2(((PayInfo) order.await().model.getModel()).getOrderInfo(), true);
    }

    private static ShopDetailsActivity goods(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("GoodsId", goodsId);
        return Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
    }

    /**
     * The date n months from today, as the membership's end.
     */
    private static String months(int n) {
        // Calendar.add moves the month and clamps the day to the length of the target month.
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, n);
        // Formatted in the default time zone as yyyy-MM-dd, the form in which the screens show
        // dates.
        return new SimpleDateFormat("yyyy-MM-dd").format(end.getTime());
    }

    private static void waitForToast(final String text) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is read, so a later toast with other text hides an earlier
                // match.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void waitForText(Activity screen, String text) {
        waitForText(screen.getWindow().getDecorView(), text);
    }

    private static void waitForText(final View view, final String text) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Jobs.texts(view).contains(text);
            }
        });
    }

    /**
     * The list row that shows text.
     */
    private static View row(Activity screen, String text) {
        // The text must sit inside an item of a RecyclerView.
        return row(find(screen.getWindow().getDecorView(), text));
    }

    private static View row(View view) {
        // Climbs to the item view, the direct child of the RecyclerView, so clicks and
        // findViewById act on the whole row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // Visibility is not checked, so hidden views match too, and the first exact match in
        // depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the answer of one NetCallBack call: model on success, fail on failure. A Reply
     * serves a single call.
     */
    private static class Reply extends NetCallBack {
        ResultModel model;
        String fail;

        @Override
        public void onSuccess(String code, String msg, ResultModel model) {
            this.model = model;
        }

        @Override
        public void onFail(String code, String method, String msg) {
            // A missing message becomes "", so fail is still non-null and await sees the failure.
            fail = msg == null ? "" : msg;
        }

        Reply await() {
            Jobs.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Either field being set ends the wait, and callers tell the outcome apart by
                    // whether fail is null.
                    return model != null || fail != null;
                }
            });
            return this;
        }
    }
}
