/*
 * Drives the 资料 screens end to end under Robolectric: browsing by category and order, keyword
 * search with history, reading, saving with an extraction code or as a member, managing saved
 * files, publishing and filing a complaint. Each test logs in with its own phone number through
 * Jobs.login, then clicks real views and polls with Jobs.waitFor until asynchronous loads settle.
 * Shared helpers find rows by the text of a child view and wait on texts, toasts and visibility.
 * Two helpers call NetUtils directly, with a callback that drops its reply into a one-element
 * array for polling. The 2000dp-tall configuration matters because rows() and row() only see
 * children the RecyclerView has laid out.
 */
package com.lanravan.rabbitapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alipay.sdk.app.PayTask;
import com.lanravan.rabbitapp.Jobs;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.bean.FileModel;
import com.lanravan.rabbitapp.bean.PayInfo;
import com.lanravan.rabbitapp.bean.TalkBean;
import com.lanravan.rabbitapp.fragment.MessFragmentPagerAdapter;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The 资料 jobs, run from the screens that lead to them against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ZlJobsTest {

    @Test
    public void browseByCategoryAndOrder() {
        Jobs.login("13907140001");
        ZLActivity zl = Robolectric.buildActivity(ZLActivity.class).setup().get();
        RecyclerView latest = (RecyclerView) zl.findViewById(R.id.recyclerView);
        // waitForRows demands this exact sequence, so any change in the order or count of the
        // seven documents fails here.
        waitForRows(latest, R.id.title, "求职简历模板", "应届生简历范文", "英文简历模板", "劳动合同范本", "房屋租赁合同", "年终工作总结",
                "月度销售报表");
        // category() first waits for the grid's three categories, then opens the named one.
        ZLSecondActivity second = category(zl, "简历");
        RecyclerView list = page(second);
        waitForRows(list, R.id.title, "求职简历模板", "应届生简历范文");

        // The same list reference is polled after each order click, so a reorder must refill the
        // page's existing RecyclerView rather than replace it; 人气 swaps the two résumé rows and 精品
        // narrows them to one.
        RecyclerView orders = (RecyclerView) second.findViewById(R.id.recyclerView1);
        row(orders, R.id.head_title, "人气").performClick();
        waitForRows(list, R.id.title, "应届生简历范文", "求职简历模板");
        row(orders, R.id.head_title, "精品").performClick();
        waitForRows(list, R.id.title, "求职简历模板");

        RecyclerView chips = (RecyclerView) second.findViewById(R.id.recyclerView);
        // Clicking a child-category chip filters the page to that child's single document.
        row(chips, R.id.head_title, "英文简历").performClick();
        waitForRows(list, R.id.title, "英文简历模板");
        row(list, R.id.title, "英文简历模板").performClick();
        // The detail screen started from the list receives the document id under the "ZLid" extra.
        assertEquals("zl3", Jobs.next(second, ZLDetialActivity.class).getIntent().getStringExtra("ZLid"));

        // Swiped to a category without children, the page lists its own documents; swiped back, the first page
        // (whose view the pager dropped meanwhile) shows again with its child categories.
        ViewPager pager = (ViewPager) second.findViewById(R.id.home_viewpager);
        // Passing false switches without a smooth scroll, so getCurrentItem already reports page 2
        // when page() looks up its fragment.
        pager.setCurrentItem(2, false);
        final RecyclerView own = page(second);
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Its own documents only, in whichever order the pages' reloads leave.
                List<String> rows = rows(own, R.id.title);
                // This accepts either order but nothing foreign: [月度销售报表, 年终工作总结] passes, [年终工作总结,
                // 求职简历模板] fails, and [月度销售报表] alone fails too.
                return rows.contains("年终工作总结") && Arrays.asList("年终工作总结", "月度销售报表").containsAll(rows);
            }
        });
        pager.setCurrentItem(0, false);
        // Back on page 0, the chip list must again hold exactly the two child categories.
        waitForRows(chips, R.id.head_title, "求职简历", "英文简历");
    }

    @Test
    public void searchWithKeywordHistory() {
        Jobs.login("13907150001");
        // The search screen is opened only after FPsort is loaded, which startUpConfig ensures.
        startUpConfig();
        ZLSecondActivity second = category(Robolectric.buildActivity(ZLActivity.class).setup().get(), "简历");
        second.findViewById(R.id.searchRe).performClick();
        SearchZLActivity search = Jobs.next(second, SearchZLActivity.class);
        // A fresh user has no keyword history, so its block must stay hidden.
        waitForShown(search.findViewById(R.id.historyLL), false);
        RecyclerView hot = (RecyclerView) search.findViewById(R.id.hot_recyclerview);
        waitForRows(hot, R.id.content, "简历模板");
        // Tapping a hot keyword runs the search, and only the 简历 documents matching it come back,
        // in this order.
        row(hot, R.id.content, "简历模板").performClick();
        waitForRows((RecyclerView) search.findViewById(R.id.recyclerview), R.id.title, "求职简历模板", "英文简历模板");

        // The search stays in the category it came from: no 合同 among 简历.
        EditText edit = (EditText) search.findViewById(R.id.edit);
        edit.setText("合同");
        // Sending IME_ACTION_SEARCH goes down the same path as the keyboard's search key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForShown(search.findViewById(R.id.nocontent_re), true);

        second.findViewById(R.id.searchRe).performClick();
        SearchZLActivity again = Jobs.next(second, SearchZLActivity.class);
        // The reopened search lists both keywords, the later one (合同) first.
        waitForRows((RecyclerView) again.findViewById(R.id.hot_recyclerview1), R.id.content, "合同", "简历模板");
        // Clearing the history hides its block again.
        again.findViewById(R.id.delect).performClick();
        waitForShown(again.findViewById(R.id.historyLL), false);
    }

    @Test
    public void readADocument() throws Exception {
        storage();
        Jobs.login("13907160001");
        ZLDetialActivity detail = read("zl5");
        // The header fields are read in this order: title, sharer, type name, file type.
        assertEquals(Arrays.asList("房屋租赁合同", "分享者：小兔", "租赁合同", "WORD"), Arrays.asList(text(detail, R.id.title),
                text(detail, R.id.name), text(detail, R.id.typeNmae), text(detail, R.id.type)));
        // The reader shows the single downloaded file name, and the file under external files
        // holds the document text decoded as UTF-8.
        assertEquals(Arrays.asList("zl5.docx"), waitForReader(detail));
        File file = new File(detail.getExternalFilesDir(""), "zl5.docx");
        assertEquals("房屋租赁合同：租赁期限、租金、押金、维修责任。", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        // A type the reader doesn't open gets the screen's notice.
        FileModel archive = new FileModel();
        // A hand-built model with a .rar name is passed to displayFile to reach the
        // unsupported-type branch.
        archive.setName("/zl5.rar");
        archive.setPath(file.getParent() + "/zl5.rar");
        detail.displayFile(archive);
        assertTrue(detail.findViewById(R.id.loadRe).isShown());
        assertEquals("文档初始化异常，请退出APP重新尝试查看或打开查看授权，但不影响下载后查阅。", text(detail, R.id.tsText));

        // This uses detail() and not read(), because an unknown id never fills the reader and
        // read() would wait in vain.
        detail("zl99");
        waitForToast("资料不存在");
    }

    @Test
    public void saveAsMemberOrWithCode() {
        storage();
        Jobs.login("13907170001");
        ZLDetialActivity detail = read("zl1");
        // For a non-member, loadText in the popup stays hidden, so saving must go through loadRe
        // with a code.
        PopupWindow pop = loadPopup(detail);
        View content = pop.getContentView();
        assertFalse(content.findViewById(R.id.loadText).isShown());
        content.findViewById(R.id.loadRe).performClick();
        // An empty code and a wrong code each show a message in the popup; only the right code
        // saves and closes it.
        waitForText(content, R.id.tsText, "请输入提取码");
        ((EditText) content.findViewById(R.id.edit)).setText("ZZZZ");
        content.findViewById(R.id.loadRe).performClick();
        waitForText(content, R.id.tsText, "提取码错误");
        ((EditText) content.findViewById(R.id.edit)).setText("A8K2");
        content.findViewById(R.id.loadRe).performClick();
        waitForToast("下载成功，请点击“我的”-“下载资料”查看");
        assertFalse(pop.isShowing());

        // A new popup's superImage leads to the membership screen; getNextStartedActivity takes
        // that intent off the queue.
        loadPopup(detail).getContentView().findViewById(R.id.superImage).performClick();
        assertEquals(SuperMemberActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        member("13907170001");
        detail = read("zl4");
        pop = loadPopup(detail);
        // The same success toast was shown for the first save, so it is cleared here; otherwise
        // waitForToast could match the stale one.
        ShadowToast.reset();
        // Once a member, the direct loadText option saves without a code.
        pop.getContentView().findViewById(R.id.loadText).performClick();
        waitForToast("下载成功，请点击“我的”-“下载资料”查看");
        assertFalse(pop.isShowing());
        GotZLActivity got = Robolectric.buildActivity(GotZLActivity.class).setup().get();
        // After both saves the saved list holds exactly these two titles, in this order.
        waitForRows((RecyclerView) got.findViewById(R.id.recyclerView), R.id.title, "劳动合同范本", "求职简历模板");
    }

    @Test
    public void manageSavedDocuments() throws Exception {
        storage();
        Jobs.login("13907180001");
        // Both documents are saved through the network calls, skipping the popup.
        save("zl2", "B3M7");
        save("zl7", "G4S9");
        GotZLActivity got = Robolectric.buildActivity(GotZLActivity.class).setup().get();
        RecyclerView list = (RecyclerView) got.findViewById(R.id.recyclerView);
        // zl7 was saved after zl2, and its title (月度销售报表) is listed first.
        waitForRows(list, R.id.title, "月度销售报表", "应届生简历范文");
        row(list, R.id.title, "月度销售报表").findViewById(R.id.more).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();

        // FileProvider keeps the paths it resolved in a static cache; under Robolectric each test has its own files
        // dir, so an earlier test's entry is dropped (the host's part, not the app's).
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map) cache.get(null)).clear();
        // Sharing is asynchronous, so the test polls with peekNextStartedActivity, which leaves
        // the intent queued; getNextStartedActivity below then removes it.
        menu.findViewById(R.id.send).performClick();
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share intent is aimed at a fixed package, and its stream URI points at the saved
        // file.
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/zl7.xlsx"));
        File file = new File(got.getExternalFilesDir(""), "zl7.xlsx");
        assertEquals("月度销售报表：区域、产品、销量、金额。", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        // Deleting through the same menu leaves only the other saved document.
        menu.findViewById(R.id.delect).performClick();
        waitForRows(list, R.id.title, "应届生简历范文");
        row(list, R.id.title, "应届生简历范文").performClick();
        GotZLDetialActivity detail = Jobs.next(got, GotZLDetialActivity.class);
        waitForText(detail, R.id.title, "应届生简历范文");
        // Opening the remaining saved document shows its title and its PDF in the reader.
        assertEquals(Arrays.asList("zl2.pdf"), waitForReader(detail));
    }

    @Test
    public void publishOpensThePublishScreen() {
        Jobs.login("13907190001");
        ZLActivity zl = Robolectric.buildActivity(ZLActivity.class).setup().get();
        ZLSecondActivity second = category(zl, "合同");
        zl.findViewById(R.id.publishImage).performClick();
        // Both screens' publish icons start the same activity; each check reads the next start
        // recorded for the activity that was clicked.
        assertEquals(GLPulishActivity.class.getName(), shadowOf(zl).getNextStartedActivity().getComponent().getClassName());
        second.findViewById(R.id.publishImage).performClick();
        assertEquals(GLPulishActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fileAComplaint() throws Exception {
        storage();
        Jobs.login("13907200001");
        startUpConfig();
        ZLDetialActivity detail = read("zl6");
        // The complaint screen opens from the detail screen's bqRe.
        detail.findViewById(R.id.bqRe).performClick();
        final BQSuggestActivity bq = Jobs.next(detail, BQSuggestActivity.class);
        bq.findViewById(R.id.type).performClick();
        // Confirming the type dialog's positive button sets the type text to 侵权.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForText(bq, R.id.type, "侵权");
        ((EditText) bq.findViewById(R.id.email)).setText("me@example.cn");
        ((EditText) bq.findViewById(R.id.phone)).setText("13907200001");
        bq.findViewById(R.id.image).performClick();
        bq.findViewById(R.id.updata).performClick();
        // The empty-text toast is read without polling, so the check on the feedback field must
        // run within the click itself.
        assertEquals("请输入意见反馈", ShadowToast.getTextOfLatestToast());

        final RecyclerView images = (RecyclerView) bq.findViewById(R.id.recyclerview);
        // Each round writes a 40×30 PNG and clicks the last cell, then picks 从相册选择 and waits for
        // one more cell. The grid goes from 1 to 2 cells after the first photo and to 3 after the
        // second, so the last cell is always the adding one.
        for (int i = 1; i <= 2; i++) {
            File photo = new File(bq.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PhotoInfo info = new PhotoInfo();
            info.setPhotoPath(photo.getPath());
            GalleryFinal.setPickedPhotos(Arrays.asList(info));
            images.getChildAt(images.getChildCount() - 1).performClick();
            view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
            final int cells = i + 1;
            Jobs.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return images.getChildCount() == cells;
                }
            });
        }
        ((EditText) bq.findViewById(R.id.suggestEt)).setText("这份资料盗用了我的简历模板");
        bq.findViewById(R.id.updata).performClick();
        waitForToast("提交成功，我们会尽快处理");
        // A successful submit toasts and finishes the screen.
        assertTrue(bq.isFinishing());
    }

    /**
     * Starts the welcome screen only while FPsort is still null, then polls until it is set; once
     * it is loaded, later calls return at once.
     */
    private static void startUpConfig() {
        if (MyApplication.getInstance().getFPsort() == null) {
            Robolectric.buildActivity(WelComeActivity.class).setup();
            Jobs.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return MyApplication.getInstance().getFPsort() != null;
                }
            });
        }
    }

    /**
     * Read and write storage are granted together; the download and reader tests call this before
     * their first file access.
     */
    private static void storage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds the detail screen for any id without waiting, so it also serves ids that never load.
     */
    private static ZLDetialActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZLDetialActivity.class).putExtra("ZLid", id);
        return Robolectric.buildActivity(ZLDetialActivity.class, intent).setup().get();
    }

    /**
     * A document's screen once its reader shows the downloaded file.
     */
    private static ZLDetialActivity read(String id) {
        // Returns only once the reader shows something, so callers can assert on a loaded screen.
        ZLDetialActivity detail = detail(id);
        waitForReader(detail);
        return detail;
    }

    /**
     * What the document reader of a document's screen shows, once it shows something.
     */
    private static List<String> waitForReader(final Activity activity) {
        // Polls until ll_zl shows at least one text, then reads it once more for the return value.
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Jobs.texts(activity.findViewById(R.id.ll_zl)).isEmpty();
            }
        });
        return Jobs.texts(activity.findViewById(R.id.ll_zl));
    }

    /**
     * The save popup of a document's screen.
     */
    private static PopupWindow loadPopup(ZLDetialActivity detail) {
        // The popup is read right after the click, so the click must open it synchronously.
        detail.findViewById(R.id.loadText).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The category screen opened from the 资料 screen's grid.
     */
    private static ZLSecondActivity category(ZLActivity zl, String name) {
        // The grid must show exactly 简历, 合同 and 总结 first; a name outside these makes row() throw.
        RecyclerView grid = (RecyclerView) zl.findViewById(R.id.mHomeHeadRecylerView);
        waitForRows(grid, R.id.head_title, "简历", "合同", "总结");
        row(grid, R.id.head_title, name).performClick();
        return Jobs.next(zl, ZLSecondActivity.class);
    }

    /**
     * Saves a document for the logged-in user with its extraction code, through the app's call.
     */
    private static void save(String id, String code) {
        // reply holds the callback's result; wait() returns as soon as it is non-null, whether the
        // call succeeded or failed.
        final Object[] reply = new Object[1];
        NetUtils.getInstance().actSaveArchive(id, code, "2", DateUtil.getCurrentTime(), callBack(reply), TalkBean.class);
        wait(reply);
        // A model-less success stores the server's message, so "下载成功" here means the save was
        // accepted.
        assertEquals("下载成功", reply[0]);
    }

    /**
     * Buys a month's membership for the logged-in user through the app's calls, pays it and logs in again.
     */
    private static void member(String phone) {
        Object[] reply = new Object[1];
        // If the order call fails, reply holds a String, and the PayInfo cast below throws
        // ClassCastException.
        NetUtils.getInstance().actBuyUsersGood("1", "1", "1", DateUtil.getCurrentTime(), callBack(reply), PayInfo.class);
        wait(reply);
        // The order is paid through PayTask with the returned order info.
        PayTask.payNextOrder();
        new PayTask(null).payV2(((PayInfo) reply[0]).getOrderInfo(), true);
        // A fresh login must report the user as VIP ("1") after payment.
        assertEquals("1", Jobs.login(phone).getIsVip());
    }

    /**
     * Either branch fills reply[0], so polling ends on failure too. A success stores the model, or
     * the message when the model is null; a failure stores "code msg", for example "500 error".
     */
    private static NetCallBack callBack(final Object[] reply) {
        return new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                reply[0] = model.getModel() == null ? msg : model.getModel();
            }

            @Override
            public void onFail(String code, String method, String msg) {
                reply[0] = code + " " + msg;
            }
        };
    }

    /**
     * Polls until the callback has stored anything.
     */
    private static void wait(final Object[] reply) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window through its decor view, so the view is found wherever it sits in
     * the activity.
     */
    private static void waitForText(Activity activity, int id, String text) {
        waitForText(activity.getWindow().getDecorView(), id, text);
    }

    /**
     * Rechecks the text on every poll, so views filled later are seen; a view with this id that
     * isn't a TextView throws ClassCastException.
     */
    private static void waitForText(final View root, final int id, final String text) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) root.findViewById(id)).getText().toString());
            }
        });
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and attached.
     */
    private static void waitForShown(final View view, final boolean shown) {
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.isShown() == shown;
            }
        });
    }

    /**
     * If waitFor gives up with an AssertionError, assertEquals throws again with the expected text
     * and the last toast, which makes the failure readable.
     */
    private static void waitForToast(final String text) {
        try {
            Jobs.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The view under root showing text.
     */
    private static View view(View root, String text) {
        // Searches depth first in child order and returns the first TextView whose text matches
        // exactly, or null when none does.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        // The instanceof check runs on every pass, so a plain View ends the loop before any cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = view(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The list of the page the 资料 category screen shows.
     */
    private static RecyclerView page(ZLSecondActivity second) {
        // Waits until the current page's fragment has created its view, because ViewPager builds
        // pages lazily.
        final ViewPager pager = (ViewPager) second.findViewById(R.id.home_viewpager);
        Jobs.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return current(pager).getView() != null;
            }
        });
        return (RecyclerView) current(pager).getView().findViewById(R.id.recyclerviw);
    }

    private static android.support.v4.app.Fragment current(ViewPager pager) {
        // The cast requires the pager to use a MessFragmentPagerAdapter.
        return ((MessFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /**
     * Waits until the list's rows show exactly these texts in their view id, in order.
     */
    public static void waitForRows(final RecyclerView list, final int id, String... texts) {
        // Like waitForToast, a timeout is turned into an assertEquals that shows the expected rows
        // beside the current ones.
        final List<String> expected = Arrays.asList(texts);
        try {
            Jobs.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return rows(list, id).equals(expected);
                }
            });
        } catch (AssertionError e) {
            assertEquals(expected, rows(list, id));
        }
    }

    /**
     * The texts of the list's rows in their view id, top to bottom.
     */
    public static List<String> rows(RecyclerView list, int id) {
        // Only attached children are read. A row is skipped when its id view is missing, is not a
        // TextView, or is hidden, so hidden titles do not count against the expected list.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view instanceof TextView && view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /**
     * The row of the list showing text in its view id.
     */
    public static View row(ViewGroup list, int id, String text) {
        // Returns the first row whose id view matches; unlike rows() it does not check visibility,
        // and it throws AssertionError when no row matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
