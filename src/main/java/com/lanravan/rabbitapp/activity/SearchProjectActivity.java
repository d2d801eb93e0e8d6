/*
 * Runs a project search screen with a keyword box, a grid of hot keywords built from a
 * comma-separated string held by the application, a grid of past keywords fetched from the server,
 * and a paged result list with pull-to-refresh and load-more. A search starts from the keyboard's
 * search action or a tap on either keyword grid. Each of these sets mSearch and resets pageNum to
 * 1 before calling search. The list's refresh and load-more callbacks reuse both fields to request
 * further pages. Every request's failure path logs the user out on codes "2", "4" or "5".
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.HotAdapter;
import com.lanravan.rabbitapp.adapter.Project1Adapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.HomeBean;
import com.lanravan.rabbitapp.bean.SearchBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.haitao.common.utils.KeyBoardUtils;

public class SearchProjectActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    /**
     * These fields are filled by ButterKnife.inject in onCreate. setViews and the network
     * callbacks dereference them without null checks, so they must be bound before those run.
     */
    @InjectView(R.id.edit)
    EditText edit;
    @InjectView(R.id.search)
    TextView search;
    @InjectView(R.id.image)
    ImageView image;
    /**
     * Bound to the nocontent_re view and used as the no-results and error panel.
     */
    @InjectView(R.id.nocontent_re)
    RelativeLayout locatedRe;
    @InjectView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @InjectView(R.id.hot_recyclerview)
    RecyclerView hotRecyclerview;
    @InjectView(R.id.ll)
    LinearLayout ll;
    @InjectView(R.id.clearImage)
    ImageView clearImage;
    @InjectView(R.id.delect)
    ImageView delect;
    @InjectView(R.id.hot_recyclerview1)
    RecyclerView hotRecyclerview1;
    @InjectView(R.id.hotLL)
    LinearLayout hotLL;
    @InjectView(R.id.historyLL)
    LinearLayout historyLL;
    /**
     * Holds the query last submitted. onRefresh and onLoadMore resend it, and the clear button
     * resets it to empty.
     */
    private String mSearch = "";
    /**
     * Passed unchanged to both the keyword-history fetch and the history-clear request.
     */
    private String type="2";
    private HotAdapter hotAdapter;

    private Project1Adapter homeGLAdapter;
    /**
     * The 1-based page that search requests next. Page 1 replaces the list and higher pages append
     * to it.
     */
    private int pageNum = 1;
    /**
     * Adapter for the server-side keyword history grid. hotAdapter holds the locally built hot
     * keywords.
     */
    private HotAdapter histroyAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library can time each visit to this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_search_shop;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar with the search header colour, uses dark status icons, and fits
        // content inside the system bars.
        ImmersionBar.with(this).statusBarColor(R.color.searchhead).statusBarDarkFont(true,0.2f).keyboardEnable(false).
                navigationBarColor(R.color.colorPrimary).fitsSystemWindows(true).init();
    }

    @Override
    public void setViews() {
        // Handles only the IME search action. It hides the keyboard, trims the text, and either
        // shows a toast for an empty query or starts a fresh page-1 search. Returning true
        // consumes that action; any other action returns false and keeps its default handling.
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hideSoftInput(edit);
                    mSearch = edit.getText().toString().trim();
                    if (TextUtils.isEmpty(mSearch)) {
                        ToastUtil.showToast(getApplicationContext(), "\u8bf7\u8f93\u5165\u641c\u7d22\u5173\u952e\u8bcd");
                    } else {
                        pageNum = 1;
                        search(mSearch);
                    }
                    return true;
                }
                return false;
            }
        });
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus shows the clear button only when the box already has text. Losing
                // focus always hides it.
                if (b) {
                    String s = edit.getText().toString();
                    if (s.length() > 0) {
                        clearImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearImage.setVisibility(View.INVISIBLE);
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This only shows the button. Deleting the text back to empty leaves it visible
                // until focus leaves or the button is tapped.
                if (s.length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                }
            }
        });
        // The hot grid is filled synchronously here. The history grid stays empty until the
        // request from initData returns.
        initHotRecylerView();
        inithistoryRecylerView();
        initXRecyclerView();
    }

    /**
     * Fetches keyword history for type and appends it to histroyAdapter. A non-empty list shows
     * the history panel; a null or empty list hides it.
     */
    private void hotKeyWord() {
        NetUtils.getInstance().getHistoryKeywords(type, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                List<SearchBean> list = (List<SearchBean>) model.getModelList();
                if(list!=null&&list.size()>0){
                    historyLL.setVisibility(View.VISIBLE);
                    histroyAdapter.appendAll(list);
                }else {
                    historyLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // Codes 2, 4 and 5 end the session. The push alias is reset, the stored user is
                // cleared, a LOGIN_OUT event is posted, and the screen is replaced by
                // LoginActivity. The same branch appears in every request callback in this class.
                if (TextUtils.equals("2", code)||TextUtils.equals("4", code)||TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, SearchBean.class);
    }

    /**
     * Requests page pageNum of projects matching search. Callers set pageNum before calling,
     * because the callback reads it again to decide between replacing and appending.
     */
    private void search(String search) {
        NetUtils.getInstance().getProjectList(pageNum, "0", search, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // Any successful search hides both keyword panels and the no-results view before
                // deciding what to show.
                hotLL.setVisibility(View.GONE);
                historyLL.setVisibility(View.GONE);
                locatedRe.setVisibility(View.GONE);
                // Ends whichever indicator started the request, whether pull-refresh or load-more.
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
                List<HomeBean.CourseDataBean> addrList = (List<HomeBean.CourseDataBean>) model.getModelList();
                // Page 1 replaces earlier results; later pages append to them.
                if (pageNum == 1)
                    homeGLAdapter.clear();
                homeGLAdapter.append(addrList);
                // Ten or more items keep load-more on. Example: page 1 returns 10 items, so
                // load-more stays enabled. onLoadMore then asks for page 2, which returns 4; those
                // 4 are appended and load-more is switched off.
                if (addrList != null && addrList.size() >= 10) {
                    locatedRe.setVisibility(View.GONE);
                    recyclerview.setLoadingMoreEnabled(true);
                    recyclerview.setVisibility(View.VISIBLE);
                } else {
                    // An empty first page shows the no-results view instead of the list. An empty
                    // or short later page keeps the items already loaded visible.
                    if (pageNum == 1 && (addrList == null || addrList.size() == 0)) {
                        recyclerview.setVisibility(View.GONE);
                        locatedRe.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview.setVisibility(View.VISIBLE);
                        locatedRe.setVisibility(View.GONE);
                    }
                    recyclerview.setLoadingMoreEnabled(false);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // Undoes the increment made by onLoadMore so the next attempt asks for the same
                // page. If page 3 fails, pageNum drops to 2 and the next load-more requests 3
                // again. Page 1 is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
                // The no-results view is shown on every failure, including a failed later page.
                locatedRe.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code)||TextUtils.equals("4", code)||TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }
            }
        }, HomeBean.CourseDataBean.class);
    }


    /**
     * Builds the hot-keyword grid in three staggered columns from the keyword string stored by the
     * application. Tapping a keyword copies it into the box and starts a page-1 search.
     */
    private void initHotRecylerView() {
        hotAdapter = new HotAdapter(this, null);
        hotRecyclerview.setAdapter(hotAdapter);
        StaggeredGridLayoutManager layoutManager6 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager6.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        hotRecyclerview.setLayoutManager(layoutManager6);
        hotAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                SearchBean bean = (SearchBean) data.get(position);
                mSearch = bean.getKeyword();
                edit.setText(mSearch);
                pageNum = 1;
                search(mSearch);
            }
        });
        // An empty or missing string hides the hot panel. Otherwise the string is split on commas,
        // so "a,b,c" gives three keyword beans. split drops trailing empty pieces but keeps empty
        // pieces between commas, so "a,,b" yields an empty keyword in the middle.
        String strategyKeyword = MyApplication.getInstance().getCourseKeyword();
        if (TextUtils.isEmpty(strategyKeyword)) {
            hotLL.setVisibility(View.GONE);
        } else {
            hotLL.setVisibility(View.VISIBLE);
            List<String> strings = Arrays.asList(strategyKeyword.split(","));
            List<SearchBean> hotList = new ArrayList<>();
            if (strings != null && strings.size() > 0) {
                for (int i = 0; i < strings.size(); i++) {
                    SearchBean bean = new SearchBean();
                    bean.setKeyword(strings.get(i));
                    hotList.add(bean);
                }
                hotAdapter.appendAll(hotList);
            }
        }
    }

    /**
     * Uses the same three-column grid and tap behaviour as the hot keywords. The adapter starts
     * empty and is filled later by hotKeyWord.
     */
    private void inithistoryRecylerView() {
        histroyAdapter = new HotAdapter(this, null);
        hotRecyclerview1.setAdapter(histroyAdapter);
        StaggeredGridLayoutManager layoutManager6 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager6.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        hotRecyclerview1.setLayoutManager(layoutManager6);
        histroyAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                SearchBean bean = (SearchBean) data.get(position);
                mSearch = bean.getKeyword();
                edit.setText(mSearch);
                pageNum = 1;
                search(mSearch);
            }
        });
    }

    /**
     * Sets up a single-column result list. Pull-to-refresh is on from the start, while load-more
     * stays off until search receives a page of ten or more items. Both gestures call back into
     * onRefresh and onLoadMore through setLoadingListener(this).
     */
    private void initXRecyclerView() {
        homeGLAdapter = new Project1Adapter(this, null);
        recyclerview.setAdapter(homeGLAdapter);
        StaggeredGridLayoutManager layoutManager6 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager6.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(layoutManager6);
        recyclerview.setLoadingListener(this);
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setPullRefreshEnabled(true);
        homeGLAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // Opens the detail screen for the tapped project, passing its id under the
                // ProjectID extra.
                HomeBean.CourseDataBean bean = (HomeBean.CourseDataBean) data.get(position);
                Intent intent = new Intent(getApplicationContext(), ProjectVideoDetialActivity.class);
                intent.putExtra("ProjectID", bean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Only the keyword history is loaded at start. No search runs until the user submits one.
        hotKeyWord();
    }

    @OnClick({R.id.clearImage, R.id.search, R.id.delect})
    public void onViewClicked(View view) {
        // The three bound clicks share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.clearImage:
                // Clearing also resets mSearch, so a later pull-to-refresh sends an empty query
                // instead of the old one.
                mSearch = "";
                edit.setText("");
                clearImage.setVisibility(View.INVISIBLE);
                break;
            case R.id.search:
                // The search view closes the screen rather than submitting. Searches start from
                // the keyboard action or a keyword tap.
                finish();
                break;
            case R.id.delect:
                // Asks the server to clear the keyword history for type, then reloads the history
                // through hotKeyWord on success.
                delectHistory();
                break;
        }
    }

    private void delectHistory() {
        NetUtils.getInstance().actClearKeywords(type, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                hotKeyWord();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code)||TextUtils.equals("4", code)||TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                }else  if(TextUtils.equals("404",code)) {
                    locatedRe.setVisibility(View.VISIBLE);
                }
            }
        }, String.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onViewClicked handler to this activity.
        ButterKnife.inject(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-runs the current query from page 1, which replaces the list.
        pageNum = 1;
        search(mSearch);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting. The failure path in search steps it back.
        pageNum++;
        search(mSearch);
    }
}
