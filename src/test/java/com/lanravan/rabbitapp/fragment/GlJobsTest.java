/*
 * Drives the 攻略 screens end to end under Robolectric. Each test logs an account in through
 * Jobs.login, then either opens MainActivity via glTab or first prepares data with direct NetUtils
 * calls, and afterwards clicks through the real views. Views are located by exact visible text
 * with find, climbed to their list row with row, and polled for with waitForRow until
 * server-backed data lands. Popups and toasts are read from Robolectric shadows. Reply turns an
 * asynchronous NetCallBack into a value that await can block on.
 */
package com.lanravan.rabbitapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanravan.rabbitapp.Jobs;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.activity.GLDetialPageActivity;
import com.lanravan.rabbitapp.activity.GLListActivity;
import com.lanravan.rabbitapp.activity.GLPulishActivity;
import com.lanravan.rabbitapp.activity.GLSecoundActivity;
import com.lanravan.rabbitapp.activity.MainActivity;
import com.lanravan.rabbitapp.activity.MyGLActivity;
import com.lanravan.rabbitapp.activity.SearchGLActivity;
import com.lanravan.rabbitapp.activity.SearchGLSecoundActivity;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.bean.GLBean;
import com.lanravan.rabbitapp.bean.MessageBean;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.SpUtil;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The 攻略 jobs, run from the 攻略 tab (or Mine) through the real screens against the server stand-in. A tall
 * screen lets every row of the short lists lay out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class GlJobsTest {

    /**
     * Replaced on every glTab call and kept so writeAndPublish can pause and resume the same main
     * screen it built.
     */
    private ActivityController<MainActivity> controller;

    @Test
    public void browseTheFeedACategoryAndAll() {
        Jobs.login("13908210001");
        MainActivity main = glTab();
        View tab = glView(main);
        waitForRow(tab, "校园招聘面试准备");
        // A second feed post must be listed next to the first, so the feed holds more than one
        // row.
        assertTrue(Jobs.texts(tab).contains("行政采购清单怎么做"));

        waitForRow(tab, "考级").performClick();
        GLSecoundActivity category = Jobs.next(main, GLSecoundActivity.class);
        View page = category.findViewById(R.id.home_viewpager);
        // The category page must hold its own posts and exclude "职场新人入职第一周", which proves the list
        // is filtered by category and is not the whole feed.
        waitForRow(page, "初级会计备考计划");
        assertTrue(Jobs.texts(page).contains("校园招聘面试准备"));
        assertFalse(Jobs.texts(page).contains("职场新人入职第一周"));

        // gl_ll opens the full list; its "职场新人入职第一周" row leads to a detail page whose body text is
        // checked.
        tab.findViewById(R.id.gl_ll).performClick();
        GLListActivity all = Jobs.next(main, GLListActivity.class);
        waitForRow(all.findViewById(R.id.xrecyclerview), "职场新人入职第一周").performClick();
        GLDetialPageActivity detail = Jobs.next(all, GLDetialPageActivity.class);
        waitForRow(detail.findViewById(R.id.xrecyclerview), "第一周最重要的是多听多看。");
    }

    @Test
    public void searchAllOrInACategoryKeepingAndClearingTheHistory() {
        Jobs.login("13908220001");
        MainActivity main = glTab();
        View tab = glView(main);
        tab.findViewById(R.id.searchRe).performClick();
        SearchGLActivity search = Jobs.next(main, SearchGLActivity.class);
        // A search for "备考" must match only posts with that word, so the "职场新人入职第一周" row must be
        // absent.
        search(search, "备考");
        View results = search.findViewById(R.id.recyclerview);
        waitForRow(results, "初级会计备考计划");
        assertFalse(Jobs.texts(results).contains("职场新人入职第一周"));

        // Opening search again must list the earlier word as history; delect must then hide the
        // whole history block, polled because the hide may come after a server or storage round
        // trip.
        tab.findViewById(R.id.searchRe).performClick();
        final SearchGLActivity again = Jobs.next(main, SearchGLActivity.class);
        waitForRow(again.findViewById(R.id.historyLL), "备考");
        again.findViewById(R.id.delect).performClick();
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return again.findViewById(R.id.historyLL).getVisibility() == View.GONE;
            }
        });

        waitForRow(tab, "考级").performClick();
        GLSecoundActivity category = Jobs.next(main, GLSecoundActivity.class);
        category.findViewById(R.id.searchRe).performClick();
        SearchGLSecoundActivity inCategory = Jobs.next(category, SearchGLSecoundActivity.class);
        // Searching "职场" inside 考级 finds a 考级 post but not "职场新人入职第一周", so the search is bound to
        // the category and not to the whole feed.
        search(inCategory, "职场");
        results = inCategory.findViewById(R.id.recyclerview);
        waitForRow(results, "校园招聘面试准备");
        assertFalse(Jobs.texts(results).contains("职场新人入职第一周"));
    }

    @Test
    public void readCommentAndReply() {
        Jobs.login("13908230001");
        GLDetialPageActivity detail = detail("行政采购清单怎么做");
        final TextView count = (TextView) detail.findViewById(R.id.talkBottomNum);
        // The count is filled asynchronously, so it is parsed only once it has text; the new
        // comment must raise it by exactly one, for example 3 to 4.
        waitForText(count);
        int comments = Integer.parseInt(count.getText().toString());
        count.performClick();
        // Sending with an empty field must be refused with a toast before any text is typed.
        detail.findViewById(R.id.sendText).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.editFirst)).setText("清单模板很实用");
        detail.findViewById(R.id.sendText).performClick();
        View list = detail.findViewById(R.id.xrecyclerview);
        View comment = waitForRow(list, "清单模板很实用");
        assertEquals(String.valueOf(comments + 1), count.getText().toString());

        // Clicking the new comment opens a reply popup, found by its edit field; once the reply is
        // sent the popup must close, and the comment row must show "1条回复".
        comment.performClick();
        final PopupWindow popup = popup(R.id.edit);
        ((EditText) popup.getContentView().findViewById(R.id.edit)).setText("按季度更新");
        popup.getContentView().findViewById(R.id.sendText).performClick();
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !popup.isShowing();
            }
        });
        waitForRow(list, "1条回复");
        // The reply is a message for the comment's author, the comment one for the post's.
        assertEquals("按季度更新", messages("1").get(0).getContent());
        // From here calls run for the post's author, whose newest message of the same tab must be
        // the comment text.
        Jobs.login("13800000001");
        assertEquals("清单模板很实用", messages("1").get(0).getContent());
    }

    @Test
    public void likeTogglesPerUserAndStays() {
        Jobs.login("13908240001");
        MainActivity main = glTab();
        // The like is made from the feed row; the poll re-reads the row each time, because the
        // list may rebind and replace the view after the server replies.
        waitForRow(glView(main), "初级会计备考计划").findViewById(R.id.zan).performClick();
        final View tab = glView(main);
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View zan = row(tab, "初级会计备考计划").findViewById(R.id.zan);
                return shadowOf(zan.getBackground()).getCreatedFromResId() == R.mipmap.gl_zan;
            }
        });
        row(tab, "初级会计备考计划").performClick();
        GLDetialPageActivity detail = Jobs.next(main, GLDetialPageActivity.class);
        TextView agree = (TextView) detail.findViewById(R.id.rtText);
        waitForText(agree);
        // The text reads "认同 " followed by the count, and substring(3) drops those three leading
        // characters, so "认同 7" gives 7.
        int likes = Integer.parseInt(agree.getText().toString().substring(3));
        // The detail page must show the feed's like as already active, and a second click must
        // remove it, lowering the count by one.
        assertTrue(liked(agree));
        agree.performClick();
        waitForText(agree, "认同 " + (likes - 1));
        assertFalse(liked(agree));

        // A second account clicks the same screen: its like brings the count back to the original
        // value. Reopening the post then shows that count and an active like, so the state is kept
        // per user on the server.
        Jobs.login("13908240002");
        agree.performClick();
        waitForText(agree, "认同 " + likes);
        detail = detail("初级会计备考计划");
        agree = (TextView) detail.findViewById(R.id.rtText);
        waitForText(agree, "认同 " + likes);
        assertTrue(liked(agree));
    }

    @Test
    public void rewardTheAuthorWithPoints() {
        // The author's points are read first, so the reward can be checked as a difference of
        // exactly 30 afterwards.
        int authorPoints = Integer.parseInt(Jobs.login("13800000001").getIntegral());
        Jobs.login("13908250001");
        // The rewarding account gets 100 points here before the main screen grants the day's 5.
        earn();
        MainActivity main = glTab();
        main.findViewById(R.id.tab_me).performClick();
        // 100 for a new user and 5 for the day
        waitForPoints("105");
        main.findViewById(R.id.tab_gl).performClick();
        waitForRow(glView(main), "行政采购清单怎么做").performClick();
        GLDetialPageActivity detail = Jobs.next(main, GLDetialPageActivity.class);
        detail.findViewById(R.id.dsImage).performClick();
        final PopupWindow popup = popup(R.id.myNum);
        // The reward popup must show the current balance; rewarding 30 out of 105 must leave 75,
        // both in the app's user and when the popup is opened again.
        assertEquals("105", ((TextView) popup.getContentView().findViewById(R.id.myNum)).getText().toString());
        amount(popup.getContentView()).setText("30");
        popup.getContentView().findViewById(R.id.yes).performClick();
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !popup.isShowing();
            }
        });
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        waitForPoints("75");
        detail.findViewById(R.id.dsImage).performClick();
        assertEquals("75", ((TextView) popup(R.id.myNum).getContentView().findViewById(R.id.myNum)).getText().toString());

        // Logging in as the author again returns fresh data, whose points must have grown by the
        // reward, for example from 200 to 230.
        assertEquals(String.valueOf(authorPoints + 30), Jobs.login("13800000001").getIntegral());
        // The author's newest message of this tab must carry the rewarded amount and the post's
        // title.
        MessageBean message = messages("2").get(0);
        assertEquals("30", message.getExt().getIntegral());
        assertEquals("行政采购清单怎么做", message.getTitle());
    }

    @Test
    public void rewardsBeyondThePointsOrNotAPositiveNumberAreRefused() {
        Jobs.login("13908250002");
        GLDetialPageActivity detail = detail("校园招聘面试准备");
        detail.findViewById(R.id.dsImage).performClick();
        PopupWindow popup = popup(R.id.myNum);
        // 1000 exceeds the 5 points this fresh account holds (it never called earn), and 0 is not
        // positive. Each must be refused with its own toast and leave the popup open.
        amount(popup.getContentView()).setText("1000");
        popup.getContentView().findViewById(R.id.yes).performClick();
        waitForToast("积分不足");
        amount(popup.getContentView()).setText("0");
        popup.getContentView().findViewById(R.id.yes).performClick();
        waitForToast("请输入正确的打赏积分");
        assertTrue(popup.isShowing());
        Reply reply = new Reply();
        // Read back from the server, the balance must still be 5, so neither refused attempt
        // charged any points.
        NetUtils.getInstance().getMineData(DateUtil.getCurrentTime(), reply, User.class);
        assertEquals("5", ((User) reply.await()).getIntegral());
    }

    @Test
    public void writeAndPublish() {
        Jobs.login("13908260001");
        MainActivity main = glTab();
        glView(main).findViewById(R.id.superImage).performClick();
        GLPulishActivity publish = Jobs.next(main, GLPulishActivity.class);
        // jjsmRe opens a rules popup whose list must reach "3级"; its yes button closes it.
        publish.findViewById(R.id.jjsmRe).performClick();
        PopupWindow rules = popup(R.id.yes);
        waitForRow(rules.getContentView(), "3级");
        rules.getContentView().findViewById(R.id.yes).performClick();

        publish.findViewById(R.id.sortLL).performClick();
        // The category popup is found by its no button, and picking "人事" must show in the sort
        // field.
        waitForRow(popup(R.id.no).getContentView(), "人事").performClick();
        assertEquals("人事", ((TextView) publish.findViewById(R.id.sort)).getText().toString());
        // Checks run in order: an empty title is reported first, then empty content, and only a
        // full form publishes and finishes the screen.
        publish.findViewById(R.id.publish).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.title)).setText("月度考勤怎么统计");
        publish.findViewById(R.id.publish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.suggestEt)).setText("用表格按部门汇总。");
        publish.findViewById(R.id.publish).performClick();
        waitForToast("发布成功");
        assertTrue(publish.isFinishing());

        // Taking the main screen through pause and resume is what lets the feed show the new post.
        controller.pause().resume();
        waitForRow(glView(main), "月度考勤怎么统计");
    }

    @Test
    public void myPostsEarningsAndLevel() {
        Jobs.login("13908270001");
        Reply reply = new Reply();
        // Setup through the API: a fresh account saves one post, and its id is read from the first
        // item of its first page, which is the only post it has.
        NetUtils.getInstance().actSave("面试着装建议", "12", "行政", "简洁得体即可。", DateUtil.getCurrentTime(), reply, String.class);
        reply.await();
        Reply mine = new Reply();
        NetUtils.getInstance().myGL("1", DateUtil.getCurrentTime(), mine, GLBean.class);
        String id = ((GLBean) mine.await()).getLists().get(0).getId();
        Jobs.login("13908270002");
        // A second account gets 100 points, likes the post and rewards it 10, so the author's page
        // must show one post, 10 points of income and level "2级".
        earn();
        reply = new Reply();
        NetUtils.getInstance().glZan(id, DateUtil.getCurrentTime(), reply, String.class);
        reply.await();
        Reply reward = new Reply();
        NetUtils.getInstance().actRewardIntegral(id, "10", DateUtil.getCurrentTime(), reward, String.class);
        reward.await();

        Jobs.login("13908270001");
        MainActivity main = glTab();
        main.findViewById(R.id.tab_me).performClick();
        waitForText((TextView) tab(main, MineFragment.class).findViewById(R.id.djText), "2级");
        main.findViewById(R.id.mineGL).performClick();
        MyGLActivity my = Jobs.next(main, MyGLActivity.class);
        View list = my.findViewById(R.id.recyclerView);
        waitForRow(list, "面试着装建议");
        assertTrue(Jobs.texts(list).contains("篇数 1"));
        assertTrue(Jobs.texts(list).contains("收入 10积分"));
        assertTrue(Jobs.texts(list).contains("2级"));
        // howJJText must open the same level rules popup that the publish screen shows.
        list.findViewById(R.id.howJJText).performClick();
        waitForRow(popup(R.id.yes).getContentView(), "3级");
    }

    /**
     * The main screen on the 攻略 tab.
     */
    private MainActivity glTab() {
        // The user agreed to the terms on an earlier start.
        SpUtil.saveBooleanToSP(RuntimeEnvironment.getApplication(), "showHomePop", true);
        // setup() takes MainActivity through create, start and resume, so its views and fragments
        // exist before the lookups below.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A user's first start of the day shows the daily points popup; it is closed first.
        popup(R.id.type).dismiss();
        // The 攻略 tab is selected after the popup is gone, so the click lands on the main screen.
        controller.get().findViewById(R.id.tab_gl).performClick();
        return controller.get();
    }

    private GLDetialPageActivity detail(String title) {
        MainActivity main = glTab();
        waitForRow(glView(main), title).performClick();
        return Jobs.next(main, GLDetialPageActivity.class);
    }

    private static View glView(MainActivity main) {
        return tab(main, GLFragment.class);
    }

    /**
     * Returns the view of the first fragment of the given type the support manager holds, or null
     * when there is none, so callers fail on their next lookup.
     */
    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static void search(android.app.Activity screen, String word) {
        EditText edit = (EditText) screen.findViewById(R.id.edit);
        edit.setText(word);
        // Sending the search IME action on the field runs the screen's search as the keyboard's
        // search key would; no button exists for it.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The new-user reward of 100 points.
     */
    private static void earn() {
        Reply reply = new Reply();
        // Each call waits for the server's answer, so later calls in a test see the added points.
        NetUtils.getInstance().actSaveIntegral(DateUtil.getCurrentTime(), "1", reply, User.class);
        reply.await();
    }

    /**
     * The reward popup's amount field (its preset rows hold views of the same id).
     */
    private static EditText amount(View view) {
        // Only an EditText with this id counts, so the preset rows' views that share it are passed
        // over; the search is depth-first in child order.
        if (view instanceof EditText && view.getId() == R.id.num) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = amount(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean liked(TextView agree) {
        // A like shows only as the text color, so it is read by comparing it with app_color.
        return agree.getCurrentTextColor() == agree.getResources().getColor(R.color.app_color);
    }

    /**
     * The user's messages of a tab, from the server.
     */
    private static List<MessageBean> messages(String type) {
        Reply reply = new Reply();
        NetUtils.getInstance().getInfoLists(1, type, DateUtil.getCurrentTime(), reply, MessageBean.class);
        // The unchecked cast is sound only when the call succeeds with a list; a failure would
        // return its message string instead.
        return (List<MessageBean>) reply.await();
    }

    /**
     * The popup shown last, once it is one holding a view of id.
     */
    private static PopupWindow popup(final int id) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The latest popup alone is not enough, since an earlier one such as the daily
                // points popup may still be the latest; it must be showing and contain the
                // requested id.
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup != null && popup.isShowing() && popup.getContentView().findViewById(id) != null;
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void waitForPoints(final String points) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Points are compared on the app-wide user, which the screens update after the
                // server replies.
                return points.equals(MyApplication.getInstance().user.getIntegral());
            }
        });
    }

    private static void waitForToast(final String text) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void waitForText(final TextView view) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getText().length() > 0;
            }
        });
    }

    private static void waitForText(final TextView view, final String text) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
    }

    /**
     * The row (a RecyclerView child) showing text under root, once it shows.
     */
    private static View waitForRow(final View root, final String text) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(root, text) != null;
            }
        });
        return row(root, text);
    }

    /**
     * Climbs from the matching text to the child placed directly in a RecyclerView. Outside any
     * list the climb stops at the topmost view, whose parent is not a View, so popup content
     * without a list still works.
     */
    private static View row(View view, String text) {
        View found = find(view, text);
        while (found != null && found.getParent() instanceof View && !(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View find(View view, String text) {
        // A hidden or gone subtree is skipped whole, so text kept in collapsed views never
        // matches.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Text must match exactly, and the first match in depth-first child order wins.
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
     * A call's reply: its data (model or list), or its message when it fails.
     */
    private static class Reply extends NetCallBack {
        /**
         * Stays null until a callback runs, which is what await polls for.
         */
        private Object data;

        @Override
        public void onSuccess(String code, String msg, ResultModel model) {
            // Prefers a single model, then a list, and falls back to "" so a success without a
            // body still ends the wait.
            data = model.getModel() != null ? model.getModel() : model.getModelList() != null ? model.getModelList() : "";
        }

        @Override
        public void onFail(String code, String method, String msg) {
            // A failure stores its message, so await also returns on errors instead of waiting
            // without end.
            data = msg;
        }

        Object await() {
            Jobs.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return data != null;
                }
            });
            return data;
        }
    }
}
