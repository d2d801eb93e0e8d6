/*
 * Drives MainActivity under Robolectric against a StubServer and checks the Home page: its lists,
 * banner and greeting fill from server data, and each tap starts the expected screen with the
 * expected id extra. The first test waits for every list, then taps items one at a time, reading
 * each started Intent from the activity's queue through assertStarted. The second test reaches
 * into the running server by reflection, trims the Home data it serves, pauses and resumes the
 * activity, and checks that both lists empty. It then replaces the server so later tests see
 * seeded data.
 */
package com.lanravan.rabbitapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanravan.rabbitapp.Jobs;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.activity.FreeTestDetailsActivity;
import com.lanravan.rabbitapp.base.BaseWebActivity;
import com.lanravan.rabbitapp.activity.GLDetialPageActivity;
import com.lanravan.rabbitapp.activity.MainActivity;
import com.lanravan.rabbitapp.activity.ProjectActivity;
import com.lanravan.rabbitapp.activity.ProjectVideoDetialActivity;
import com.lanravan.rabbitapp.activity.TestActivity;
import com.lanravan.rabbitapp.activity.ZLActivity;
import com.lanravan.rabbitapp.activity.ZLDetialActivity;
import com.lanravan.rabbitapp.activity.ZYTestDetailsActivity;
import com.lanravan.rabbitapp.activity.ZhiLCActivity;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.utils.SpUtil;
import com.stx.xhb.xbanner.XBanner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StubServer;

import static com.lanravan.rabbitapp.activity.ZlJobsTest.row;
import static com.lanravan.rabbitapp.activity.ZlJobsTest.waitForRows;

/**
 * The Home page, run in the main screen against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class HomeJobsTest {

    /**
     * Each tap is followed at once by its check. getNextStartedActivity pops the oldest started
     * Intent, so a skipped check would shift every later one.
     */
    @Test
    public void browseTheHomePageAndOpenItsItems() {
        Jobs.login("13907130001");
        SpUtil.saveBooleanToSP(MyApplication.getInstance(), "showHomePop", true);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView zl = (RecyclerView) main.findViewById(R.id.zl_recycler);
        waitForRows(zl, R.id.title, "劳动合同范本", "应届生简历范文", "年终工作总结", "求职简历模板");
        waitForRows((RecyclerView) main.findViewById(R.id.gl_recycler), R.id.title, "职场新人入职第一周", "初级会计备考计划");
        // The first course fills the large card, whose tap below opens c2. The rows that follow
        // open other ids, such as c3.
        assertEquals("简历写作精讲", ((TextView) main.findViewById(R.id.projectTitle)).getText().toString());
        waitForRows((RecyclerView) main.findViewById(R.id.project_recycler), R.id.title, "面试技巧入门", "职场沟通");
        // The large test card, reached through first_test_ll, opens FreeTestDetailsActivity with
        // t5. The rows instead open ZYTestDetailsActivity.
        assertEquals("职业兴趣测评", ((TextView) main.findViewById(R.id.testTitle)).getText().toString());
        RecyclerView tests = (RecyclerView) main.findViewById(R.id.test_recycler);
        waitForRows(tests, R.id.title, "MBTI职业性格测评", "职业锚测评");
        // The banners of position 6 and the greeting from the user's data.
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter and the greeting may still be unset, so the condition checks for
                // null and is polled until both banners of position 6 are in.
                PagerAdapter banners = ((XBanner) main.findViewById(R.id.mHomeBanner)).getViewPager().getAdapter();
                return banners != null && banners.getCount() == 2
                        && "Hello,".equals(((TextView) main.findViewById(R.id.name)).getText().toString());
            }
        });

        ((XBanner) main.findViewById(R.id.mHomeBanner)).getViewPager().getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        // loadBannerDatas prefixes each banner url with the request's base address. This only
        // matches when server_url is the address the app reached the server at.
        assertEquals(Arrays.asList(main.getString(R.string.server_url) + "files/ad1.html", "新人指南"),
                Arrays.asList(web.getStringExtra("url"), web.getStringExtra("title")));

        row(zl, R.id.title, "劳动合同范本").performClick();
        assertStarted(main, ZLDetialActivity.class, "ZLid", "zl4");
        row((RecyclerView) main.findViewById(R.id.gl_recycler), R.id.title, "初级会计备考计划").performClick();
        assertStarted(main, GLDetialPageActivity.class, "GLID", "gl3");
        main.findViewById(R.id.projectTitle).performClick();
        assertStarted(main, ProjectVideoDetialActivity.class, "ProjectID", "c2");
        row((RecyclerView) main.findViewById(R.id.project_recycler), R.id.title, "职场沟通").performClick();
        assertStarted(main, ProjectVideoDetialActivity.class, "ProjectID", "c3");
        main.findViewById(R.id.first_test_ll).performClick();
        assertStarted(main, FreeTestDetailsActivity.class, "id", "t5");
        row(tests, R.id.title, "MBTI职业性格测评").performClick();
        assertStarted(main, ZYTestDetailsActivity.class, "id", "t3");

        RecyclerView entries = (RecyclerView) main.findViewById(R.id.mHomeHeadRecylerView);
        Class<?>[] screens = {ZLActivity.class, TestActivity.class, ProjectActivity.class, ZhiLCActivity.class};
        String[] labels = {"资料", "测评", "课程", "职乐池"};
        for (int i = 0; i < labels.length; i++) {
            row(entries, R.id.head_title, labels[i]).performClick();
            // The four shortcuts carry no id, so a null key compares only the started class.
            // labels[i] must stay paired with screens[i].
            assertStarted(main, screens[i], null, null);
        }
        // 攻略 starts no activity. It switches the main screen from its first tab to the GLFragment
        // tab, so the check polls the fragment manager instead of the Intent queue.
        row(entries, R.id.head_title, "攻略").performClick();
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
                return tabs.get(0).isHidden() && tabs.get(1) instanceof GLFragment && !tabs.get(1).isHidden();
            }
        });
    }

    @Test
    public void aReloadWithOneCourseAndOneTestLeavesTheirListsEmpty() throws Exception {
        StubServer server = Jobs.server();
        Jobs.login("13907130002");
        SpUtil.saveBooleanToSP(MyApplication.getInstance(), "showHomePop", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final RecyclerView courses = (RecyclerView) controller.get().findViewById(R.id.project_recycler);
        final RecyclerView tests = (RecyclerView) controller.get().findViewById(R.id.test_recycler);
        waitForRows(tests, R.id.title, "MBTI职业性格测评", "职业锚测评");
        // The server's Home keeps one course and one test: only the large cards show them.
        Method area = StubServer.class.getDeclaredMethod("area", Class.class);
        // area(Class) is package-private in the server package, so it is called through reflection
        // with access forced.
        area.setAccessible(true);
        Object zl = area.invoke(server, Class.forName("server.ZlArea"));
        Field seed = zl.getClass().getDeclaredField("seed");
        seed.setAccessible(true);
        // The home object is the one the part serves from, so clearing its lists changes later
        // replies.
        JSONObject home = ((JSONObject) seed.get(zl)).getJSONObject("home");
        try {
            // subList(1, 3).clear() drops items 1 and 2, so three courses become one. That one
            // goes to the large card and the list gets none. A list shorter than three throws
            // IndexOutOfBoundsException.
            home.getJSONArray("courseData").subList(1, 3).clear();
            home.getJSONArray("testData").subList(1, 3).clear();
            // The test relies on the resume to make the Home page ask the server again.
            controller.pause().resume();
            Jobs.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return courses.getAdapter().getItemCount() == 0 && tests.getAdapter().getItemCount() == 0;
                }
            });
        } finally {
            // stop() drops the running instance, so the next start builds a new server from the
            // seed instead of keeping the trimmed lists. This runs even when the wait fails.
            StubServer.stop();
            Jobs.server();
        }
    }

    /**
     * If nothing was started, the Intent is null and getComponent() throws NullPointerException
     * rather than failing an assertion.
     */
    private static void assertStarted(MainActivity main, Class<?> screen, String key, String id) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (key != null) {
            assertEquals(id, intent.getStringExtra(key));
        }
    }
}
