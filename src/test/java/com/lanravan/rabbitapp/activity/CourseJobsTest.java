/*
 * Drives the video course screens under Robolectric as a user would, each test logging in its own
 * phone number and then waiting on the screen's views until the server's replies show. Every wait
 * goes through Jobs.waitFor with a Callable from the helpers at the bottom (shows, playing, toast,
 * finished), which read the live views again on each poll. Taps are aimed by the label a user
 * sees: find walks the visible views depth first, and row climbs from the label to the nearest
 * ancestor with a click listener. A payment made without WXPay.payNextOrder first ends in the 支付失败
 * toast, which lets a test see both outcomes.
 */
package com.lanravan.rabbitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanravan.rabbitapp.Jobs;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.views.MyVideo;
import com.tencent.mm.opensdk.WXPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * The 课程 video course jobs, through their screens against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CourseJobsTest {

    /**
     * Home lists the catalogue's categories and titles, and an empty category (创业) answers with a
     * toast. The more button opens the category chosen last, whose list holds only its own
     * courses: Excel 高效办公 but not 面试技巧入门.
     */
    @Test
    public void browseCourses() {
        Jobs.login("13909280001");
        ProjectActivity home = Robolectric.buildActivity(ProjectActivity.class).setup().get();
        Jobs.waitFor(shows(home, "Excel 高效办公"));
        assertTrue(Jobs.texts(root(home)).containsAll(Arrays.asList("求职面试", "职场技能", "面试技巧入门", "简历写作精讲")));

        click(home, "创业");
        assertEquals("当前类目下暂无内容", ShadowToast.getTextOfLatestToast());
        // Choosing 职场技能 before tapping the more button decides which category the list screen
        // opens on.
        click(home, "职场技能");
        home.findViewById(R.id.moreRe).performClick();
        ProjectTypeListActivity category = Jobs.next(home, ProjectTypeListActivity.class);
        Jobs.waitFor(shows(category, "职场沟通"));
        assertTrue(Jobs.texts(root(category)).contains("Excel 高效办公"));
        assertFalse(Jobs.texts(root(category)).contains("面试技巧入门"));
        click(category, "Excel 高效办公");
        // The course id reaches the detail screen as the ProjectID extra, and Excel 高效办公 is c4.
        assertEquals("c4", Jobs.next(category, ProjectVideoDetialActivity.class).getIntent().getStringExtra("ProjectID"));

        // projectLL leads to the list of every course, where a title from another category shows
        // too.
        home.findViewById(R.id.projectLL).performClick();
        ProjectListActivity all = Jobs.next(home, ProjectListActivity.class);
        Jobs.waitFor(shows(all, "Excel 高效办公"));
        assertTrue(Jobs.texts(root(all)).contains("面试技巧入门"));
    }

    @Test
    public void searchCourses() {
        Jobs.login("13909290001");
        SearchProjectActivity search = Robolectric.buildActivity(SearchProjectActivity.class).setup().get();
        EditText edit = (EditText) search.findViewById(R.id.edit);
        edit.setText("简历");
        // The search is run through the editor action, as the keyboard's search key sends
        // IME_ACTION_SEARCH, not through a button.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Jobs.waitFor(shows(search, "简历写作精讲"));
        assertFalse(Jobs.texts(root(search)).contains("面试技巧入门"));

        // A new search screen shows the earlier keyword, so the history outlives the screen that
        // saved it.
        final SearchProjectActivity again = Robolectric.buildActivity(SearchProjectActivity.class).setup().get();
        Jobs.waitFor(shows(again, "简历"));
        // Clearing the history hides its whole block, which is what the wait checks.
        again.findViewById(R.id.delect).performClick();
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return again.findViewById(R.id.historyLL).getVisibility() == View.GONE;
            }
        });
    }

    /**
     * Opening c1 plays its first lesson, and tapping another lesson's title switches the player's
     * source. Starting playback then adds exactly one to the view count shown.
     */
    @Test
    public void watchACourse() {
        Jobs.login("13909300001");
        final ActivityController<ProjectVideoDetialActivity> controller = detail("c1");
        final ProjectVideoDetialActivity detail = controller.get();
        Jobs.waitFor(shows(detail, "常见问题"));
        Jobs.waitFor(playing(detail, "c1-1.mp4"));
        // The count is read before playback starts, so the later check can ask for exactly one
        // more.
        final int hits = hits(detail);

        click(detail, "常见问题");
        Jobs.waitFor(playing(detail, "c1-2.mp4"));
        player(detail).thumbImageView.performClick();
        // The count is read again by pausing and resuming the screen, as a user leaving and coming
        // back would.
        reloadUntil(new Runnable() {
            @Override
            public void run() {
                controller.pause().resume();
            }
        }, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hits(detail) == hits + 1;
            }
        });
    }

    /**
     * A comment sent from the bottom box appears in the list. Tapping its row opens a reply popup,
     * whose send closes it and adds 1条回复 to the row; tapping the row again lists the reply.
     */
    @Test
    public void commentOnACourseAndReply() {
        Jobs.login("13909310001");
        final ProjectVideoDetialActivity detail = detail("c4").get();
        // Comment texts are searched within talkRecycler only, so the same text elsewhere on the
        // screen is not taken for a comment.
        View talks = detail.findViewById(R.id.talkRecycler);
        Jobs.waitFor(shows(detail, "Excel 高效办公"));
        ((EditText) detail.findViewById(R.id.editFirst)).setText("公式讲得好");
        detail.findViewById(R.id.sendText).performClick();
        Jobs.waitFor(shows(talks, "公式讲得好"));

        row(talks, "公式讲得好").performClick();
        // The popup is the latest one the application shadow recorded, taken right after the row's
        // click opened it.
        PopupWindow popup = popup();
        EditText reply = (EditText) popup.getContentView().findViewById(R.id.edit);
        assertTrue(reply.isShown());
        reply.setText("谢谢");
        popup.getContentView().findViewById(R.id.sendText).performClick();
        Jobs.waitFor(shows(talks, "1条回复"));
        assertFalse(popup.isShowing());

        // A second tap opens a new popup, so popup() is called again rather than reusing the
        // closed one.
        row(talks, "公式讲得好").performClick();
        Jobs.waitFor(shows(popup().getContentView(), "谢谢"));
    }

    /**
     * A failed payment keeps the order screen open and the course locked. A successful one
     * finishes the order screen, and the reloaded detail plays the first lesson with its buy bar
     * gone.
     */
    @Test
    public void buyACourse() {
        Jobs.login("13909320001");
        ActivityController<ProjectVideoDetialActivity> controller = detail("c2");
        final ProjectVideoDetialActivity detail = controller.get();
        Jobs.waitFor(shows(detail, "简历写作精讲"));
        detail.findViewById(R.id.buyLL).performClick();
        ProjectSureOrderActivity order = Jobs.next(detail, ProjectSureOrderActivity.class);
        order.findViewById(R.id.pay).performClick();
        Jobs.waitFor(toast("支付失败"));
        assertFalse(order.isFinishing());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.buyLL1).getVisibility());
        // A null dataSourceObjects means the player holds no video for the locked course.
        assertNull(player(detail).dataSourceObjects);

        WXPay.payNextOrder();
        order.findViewById(R.id.pay).performClick();
        Jobs.waitFor(finished(order));
        // Pausing and resuming makes the detail screen load again, now for a buyer.
        controller.pause().resume();
        Jobs.waitFor(playing(detail, "c2-1.mp4"));
        assertEquals(View.GONE, detail.findViewById(R.id.buyLL).getVisibility());
    }

    /**
     * Starting a course's video adds it to My Courses. A long press and a confirm remove it, after
     * which located_re shows.
     */
    @Test
    public void myCourses() {
        Jobs.login("13909330001");
        ProjectVideoDetialActivity detail = detail("c1").get();
        Jobs.waitFor(playing(detail, "c1-1.mp4"));
        player(detail).thumbImageView.performClick();

        // The list is refreshed through onRefresh, as a pull would do, on every 20th poll until
        // the watched course appears.
        final MyProjectActivity mine = Robolectric.buildActivity(MyProjectActivity.class).setup().get();
        reloadUntil(new Runnable() {
            @Override
            public void run() {
                mine.onRefresh();
            }
        }, shows(mine, "面试技巧入门"));
        // The long press opens the confirm dialog, whose sure button sends the removal.
        row(root(mine), "面试技巧入门").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mine.findViewById(R.id.located_re).getVisibility() == View.VISIBLE;
            }
        });
        assertFalse(Jobs.texts(root(mine)).contains("面试技巧入门"));
    }

    /**
     * A member course gives a non-member no video and leads to the membership; once the membership is paid, it plays.
     */
    @Test
    public void aMemberWatchesMemberCourses() {
        Jobs.login("13909340001");
        ProjectVideoDetialActivity course = detail("c3").get();
        Jobs.waitFor(shows(course, "职场沟通"));
        course.findViewById(R.id.superLL).performClick();
        SuperMemberActivity member = Jobs.next(course, SuperMemberActivity.class);
        Jobs.waitFor(shows(member, "月度会员"));
        assertNull(player(course).dataSourceObjects);
        // Tapping start while the player has no video gives a toast instead of playback.
        player(course).startButton.performClick();
        assertEquals("请购买会员或课程", ShadowToast.getTextOfLatestToast());

        member.findViewById(R.id.goToPay).performClick();
        SureOrderActivity order = Jobs.next(member, SureOrderActivity.class);
        WXPay.payNextOrder();
        order.findViewById(R.id.pay).performClick();
        Jobs.waitFor(finished(order));

        // The same phone logs in again and the course is opened afresh: now it plays and the
        // membership bar is gone.
        Jobs.login("13909340001");
        ProjectVideoDetialActivity again = detail("c3").get();
        Jobs.waitFor(playing(again, "c3-1.mp4"));
        assertEquals(View.GONE, again.findViewById(R.id.superLL).getVisibility());
    }

    /**
     * Builds the detail screen for a course id and runs setup, so it is created, started and
     * resumed. Returning the controller lets a test pause and resume the screen later.
     */
    private static ActivityController<ProjectVideoDetialActivity> detail(String id) {
        Intent intent = new Intent(MyApplication.getInstance(), ProjectVideoDetialActivity.class).putExtra("ProjectID", id);
        return Robolectric.buildActivity(ProjectVideoDetialActivity.class, intent).setup();
    }

    /**
     * Reads whichever popup was shown last anywhere in the app, so it must be called right after
     * the tap that opens one.
     */
    private static PopupWindow popup() {
        return shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
    }

    private static MyVideo player(Activity detail) {
        return (MyVideo) detail.findViewById(R.id.videoplayer);
    }

    /**
     * Waits for done, reloading the screen now and then (as a user pulls or comes back) until the server's state shows.
     */
    private static void reloadUntil(final Runnable reload, final Callable<Boolean> done) {
        // The count lives in a one-element array because the anonymous Callable may capture only
        // final locals but must change it.
        final int[] tries = {0};
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The reload runs on the 20th, 40th and every further 20th poll, before done is
                // checked. The polls in between only read the screen, which gives a reload's
                // replies time to arrive.
                if (++tries[0] % 20 == 0) {
                    reload.run();
                }
                return done.call();
            }
        });
    }

    private static int hits(Activity detail) {
        String people = ((TextView) detail.findViewById(R.id.peopleNum)).getText().toString();
        // Takes what follows the first '|' and trims it, so "x|12 " gives 12. With no '|', indexOf
        // gives -1, +1 makes 0, and the whole text is parsed.
        return Integer.parseInt(people.substring(people.indexOf('|') + 1).trim());
    }

    private static Callable<Boolean> playing(final Activity detail, final String video) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The null check comes first, so getCurrentUrl is asked only when the player has a
                // source. The match is on the URL's ending, such as c1-1.mp4.
                return player(detail).dataSourceObjects != null && player(detail).getCurrentUrl().toString().endsWith(video);
            }
        };
    }

    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so a later toast with other text turns this
                // false again.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    private static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Turns true as soon as the screen calls finish, without waiting for it to be
                // destroyed.
                return activity.isFinishing();
            }
        };
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static Callable<Boolean> shows(Activity activity, String text) {
        return shows(root(activity), text);
    }

    private static Callable<Boolean> shows(final View root, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The texts under root are read again on each poll, so views added after this call
                // are seen.
                return Jobs.texts(root).contains(text);
            }
        };
    }

    /**
     * Clicks the row or button that shows text, as a tap on it would.
     */
    private static void click(Activity activity, String text) {
        row(root(activity), text).performClick();
    }

    private static View row(View root, String text) {
        // Starts at the label and climbs to the nearest ancestor with a click listener, since a
        // tap on a row's label reaches the row. The test fails if no ancestor listens.
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            // The top view's parent is not a View, so the climb ends there with null.
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            fail("nothing to tap for " + text);
        }
        return view;
    }

    private static View find(View view, String text) {
        // INVISIBLE and GONE subtrees are both skipped, so hidden rows or screens are never
        // matched by their text.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only an exact match of the whole text counts, and the first match in depth-first child
        // order wins.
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
}
