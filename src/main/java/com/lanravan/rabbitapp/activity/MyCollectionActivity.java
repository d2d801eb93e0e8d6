/*
 * Shows a four-tab collection screen where each tab is a fragment, and runs an edit/delete mode
 * for those fragments over the EventBus. setViews registers with the bus, sets up the header,
 * makes the header's next button toggle edit mode, and builds the pager. The page listener maps
 * the tab position to currentType and resets edit state. Clicks on allText and numText post
 * select-all or delete events chosen by currentType. onDataSynEvent takes selection counts and
 * delete-complete events back from the fragments, and onDestroy unregisters what setViews
 * registered.
 */
package com.lanravan.rabbitapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.fragment.MessFragmentPagerAdapter;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.fragment.CollectGLFragment;
import com.lanravan.rabbitapp.fragment.ProjectFragment;
import com.lanravan.rabbitapp.fragment.TestFragment;
import com.lanravan.rabbitapp.fragment.ZLFragment;
import com.lanravan.rabbitapp.views.CornerPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionActivity extends BaseActivity {
    @InjectView(R.id.tabStrip)
    CornerPagerSlidingTabStrip storeIndicator;
    @InjectView(R.id.home_viewpager)
    ViewPager homeViewpager;
    @InjectView(R.id.ll)
    LinearLayout ll;
    @InjectView(R.id.back_img)
    ImageView backImg;
    @InjectView(R.id.back_tv)
    TextView backTv;
    @InjectView(R.id.ly_back)
    LinearLayout lyBack;
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.next_tv)
    TextView nextTv;
    @InjectView(R.id.next_back_tv)
    TextView nextBackTv;
    @InjectView(R.id.next_img)
    ImageView nextImg;
    @InjectView(R.id.searh_next_img)
    ImageView searhNextImg;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.head_view_re)
    RelativeLayout headViewRe;
    @InjectView(R.id.head_view)
    LinearLayout headView;
    @InjectView(R.id.delectLL)
    LinearLayout delectLL;
    @InjectView(R.id.allText)
    TextView allText;
    @InjectView(R.id.numText)
    TextView numText;
    /**
     * Start page for the pager. Nothing in this class assigns it again, so the pager always opens
     * on the first tab.
     */
    private int currentPosition = 0;
    /**
     * Set by the header button, and cleared on every page change and on any delete-complete event.
     */
    public boolean isEdit = false;
    /**
     * Toggled by allText and cleared on page change, so each tab starts with nothing selected.
     */
    public boolean isAllSelect = false;
    /**
     * Index i is the title for fragment i in initview's list, so reordering one without the other
     * mislabels the tabs.
     */
    String[] titles = {"资料", "攻略", "测试", "课程"};
    /**
     * Type codes differ from page positions. The page listener maps position 0 to 1, 1 to 3, 2 to
     * 4 and 3 to 2, and every switch below is keyed by the code.
     */
    private int   currentType = 1;//1 资料  2 课程  3 攻略  4 测试

    @Override
    public int getRootViewId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void setViews() {
        // Registration lets onDataSynEvent receive fragment events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        setTitleTv("我的收藏");
        setBottomViewVisity(View.GONE);
        setNextTv("编辑");
        // Each press flips isEdit, shows or hides the delete bar, swaps the label between the two
        // strings, and posts the current tab's refresh event. For example, on the second tab
        // currentType is 3, so REFRESH_GL is posted.
        setNextOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEdit = !isEdit;
                delectLL.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                setNextTv(isEdit ? "完成" : "编辑");
                // There is no default branch; currentType is only ever set to 1 through 4, so one
                // event is always posted.
                switch (currentType){
                    case 1:
                        EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_ZL));
                        break;
                    case 2:
                        EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_PROJECT));
                        break;
                    case 3:
                        EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_GL));
                        break;
                    case 4:
                        EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_TEST));
                        break;

                }

            }
        });
        initview();
    }

    private void initview() {
        // List order fixes page positions, and those must line up with titles and with the
        // position-to-type switch in onPageSelected.
        List<Fragment> list = new ArrayList<>();
        ZLFragment zlFragment =new ZLFragment();
        CollectGLFragment glFragment = new CollectGLFragment();
        TestFragment testFragment=new TestFragment();
        ProjectFragment projectFragment=new ProjectFragment();
        list.add(zlFragment);
        list.add(glFragment);
        list.add(testFragment);
        list.add(projectFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        MessFragmentPagerAdapter storeFragmentPagerAdapter = new MessFragmentPagerAdapter(
                fragmentManager, list, titles);
        homeViewpager.setAdapter(storeFragmentPagerAdapter);
        // The adapter is set before the strip is attached, so the strip is given a pager that
        // already has its four pages.
        storeIndicator.setViewPager(homeViewpager);
        homeViewpager.setCurrentItem(currentPosition);
        // The listener is added after setCurrentItem, so the first page triggers no
        // onPageSelected. currentType's initial value of 1 already matches position 0.
        homeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        currentType=1;
                        break;
                    case 1:
                        currentType=3;
                        break;
                    case 2:
                        currentType=4;
                        break;
                    case 3:
                        currentType=2;
                        break;
                }
                isEdit=false;
                isAllSelect=false;
                delectLL.setVisibility(isEdit?View.VISIBLE:View.GONE);
                allText.setText(isAllSelect?"取消":"全选");
                setNextTv(isEdit ? "完成" : "编辑");
                numText.setText("删除(0)");
                // Same type-to-event dispatch as the header button.
                switch (currentType){//1 资料  2 课程  3 攻略  4 测试
                    case 1:
                        EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_ZL));
                        break;
                    case 2:
                        EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_PROJECT));
                        break;
                    case 3:
                        EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_GL));
                        break;
                    case 4:
                        EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_TEST));
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Gives a white status bar with dark icons and sets the navigation bar color, so the white
        // header reads against the bar.
        ImmersionBar.with(this).
                statusBarColor(R.color.white).
                keyboardEnable(false).
                statusBarDarkFont(true, 0.2f).
                fitsSystemWindows(true).
                navigationBarColor(R.color.colorPrimary).
                init();
    }

    @Override
    public void initData() {loadDatas();}

    @OnClick({R.id.numText, R.id.allText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.allText:
                isAllSelect=!isAllSelect;
                allText.setText(isAllSelect?"取消":"全选");
                switch (currentType){
                    case 1:
                        EventBuss eventBuss = new EventBuss(EventBuss.REFRESH_COLLECTZL1);
                        // The message carries the new boolean, so the fragment selects all items
                        // on true and clears them on false.
                        eventBuss.setMessage(isAllSelect);
                        EventBus.getDefault().post(eventBuss);
                        break;
                        case 2:
                            EventBuss eventBuss1 = new EventBuss(EventBuss.REFRESH_COLLECTZL4);
                            eventBuss1.setMessage(isAllSelect);
                            EventBus.getDefault().post(eventBuss1);
                            break;
                            case 3:
                                EventBuss eventBuss2 = new EventBuss(EventBuss.REFRESH_COLLECTZL2);
                                eventBuss2.setMessage(isAllSelect);
                                EventBus.getDefault().post(eventBuss2);
                                break;
                                case 4:
                                    EventBuss eventBuss3 = new EventBuss(EventBuss.REFRESH_COLLECTZL3);
                                    eventBuss3.setMessage(isAllSelect);
                                    EventBus.getDefault().post(eventBuss3);
                                    break;
                }
                break;
            case R.id.numText:
                switch (currentType){
                    case 1:
                        EventBuss eventBuss = new EventBuss(EventBuss.delect_zl);
                        // The message carries the numeric type code, e.g. 1 on the first tab,
                        // along with the per-type delete event.
                        eventBuss.setMessage(currentType);
                        EventBus.getDefault().post(eventBuss);
                        break;
                    case 2:
                        EventBuss eventBuss1 = new EventBuss(EventBuss.delect_project);
                        eventBuss1.setMessage(currentType);
                        EventBus.getDefault().post(eventBuss1);
                        break;
                    case 3:
                        EventBuss eventBuss2 = new EventBuss(EventBuss.delect_gl);
                        eventBuss2.setMessage(currentType);
                        EventBus.getDefault().post(eventBuss2);
                        break;
                    case 4:
                        EventBuss eventBuss3 = new EventBuss(EventBuss.delect_test);
                        eventBuss3.setMessage(currentType);
                        EventBus.getDefault().post(eventBuss3);
                        break;

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setViews. Without it the bus would keep this activity
        // alive and deliver events to its released views.
        EventBus.getDefault().unregister(this);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject runs after super.onCreate and fills every @InjectView field through
        // MyCollectionActivity$$ViewInjector. It also binds the @OnClick views to onViewClicked.
        ButterKnife.inject(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reports the resume to the Umeng analytics session; onPause below reports the matching
        // pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void loadDatas() {

    }


    /**
     * ThreadMode.MAIN delivers on the UI thread, so the handler can update views directly.
     * Priority 100 orders it ahead of lower-priority subscribers in the same thread mode.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
//处理选择数量
        if (event.getState()==EventBuss.REFRESH_COLLECTZL11){
            // Each of the four count events updates the label, whichever tab is showing. A message
            // of 3 gives the count text "删除(3)".
            numText.setText("删除("+event.getMessage()+")");
        }
        if (event.getState()==EventBuss.REFRESH_COLLECTZL22){
            numText.setText("删除("+event.getMessage()+")");
        }
        if (event.getState()==EventBuss.REFRESH_COLLECTZL33){
            numText.setText("删除("+event.getMessage()+")");
        }
        if (event.getState()==EventBuss.REFRESH_COLLECTZL44){
            numText.setText("删除("+event.getMessage()+")");
        }
//完成处理状态
        if (event.getState()==EventBuss.delect_zl_complect){
            // Any delete-complete event ends edit mode: the flag is cleared, the delete bar is
            // hidden and the header label goes back to "编辑".
            isEdit=false;
            delectLL.setVisibility(isEdit?View.VISIBLE:View.GONE);
            setNextTv(isEdit ? "完成" : "编辑");
        }
        if (event.getState()==EventBuss.delect_gl_complect){
            isEdit=false;
            delectLL.setVisibility(isEdit?View.VISIBLE:View.GONE);
            setNextTv(isEdit ? "完成" : "编辑");
        }
        if (event.getState()==EventBuss.delect_test_complect){
            isEdit=false;
            delectLL.setVisibility(isEdit?View.VISIBLE:View.GONE);
            setNextTv(isEdit ? "完成" : "编辑");
        }
        if (event.getState()==EventBuss.delect_project_complect){
            isEdit=false;
            delectLL.setVisibility(isEdit?View.VISIBLE:View.GONE);
            setNextTv(isEdit ? "完成" : "编辑");
        }


    }

}
