/*
 * Search screen for HomeZLAdapter items. The user either submits a keyword from the edit box or
 * taps a hot or history keyword, and search() then requests pages from NetUtils.getZLList into a
 * pull-to-refresh XRecyclerView. setViews wires the edit box and builds the three lists. initData
 * reads catId and loads the history keywords, and onRefresh and onLoadMore reuse the shared
 * mSearch and pageNum state. Each new query sets pageNum to 1, and load-more raises it by one. The
 * search, history-fetch and history-clear callbacks all log the user out when the server returns
 * code "2", "4" or "5".
 */
package com.lanravan.rabbitapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lanravan.rabbitapp.adapter.HomeZLAdapter;
import com.lanravan.rabbitapp.adapter.HotAdapter;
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

public class SearchZLActivity extends BaseActivity implements XRecyclerView.LoadingListener {
    @InjectView(R.id.edit)
    EditText edit;
    @InjectView(R.id.search)
    TextView search;
    @InjectView(R.id.image)
    ImageView image;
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
    /**
     * Last submitted keyword, reused by onRefresh and onLoadMore. It is empty until a search runs,
     * and it is emptied again when the clear icon is tapped.
     */
    private String mSearch = "";
    private HotAdapter hotAdapter;
    private HomeZLAdapter homeZLAdapter;
    /**
     * Passed as the first argument to both getHistoryKeywords and actClearKeywords, so the history
     * that is shown and the history that is cleared use the same value.
     */
    private String type = "1";
    /**
     * Read from the "catId" intent extra in initData. It is null if the extra is absent and is
     * passed unchanged to every getZLList call.
     */
    private String catId;
    /**
     * Page that search() will request. It starts at 1 and is read when the request is made, so it
     * must be set before calling search().
     */
    private int pageNum = 1;
    @InjectView(R.id.delect)
    ImageView delect;
    @InjectView(R.id.hot_recyclerview1)
    RecyclerView hotRecyclerview1;
    @InjectView(R.id.hotLL)
    LinearLayout hotLL;
    @InjectView(R.id.historyLL)
    LinearLayout historyLL;
    /**
     * Adapter for the search-history chips in hotRecyclerview1. It is filled only by hotKeyWord.
     */
    private HotAdapter histroyAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page start to Umeng analytics. It pairs with MobclickAgent.onPause in
        // onPause.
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
        // Sets the status bar color and dark status icons, and leaves keyboard resizing off.
        // fitsSystemWindows(true) keeps the layout below the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.searchhead)
                .statusBarDarkFont(true, 0.2f)

                .keyboardEnable(false)
                .navigationBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void setViews() {
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the keyboard's search key triggers a query. A non-empty trimmed keyword
                // becomes mSearch and starts a fresh search from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hideSoftInput(edit);
                    mSearch = edit.getText().toString().trim();
                    if (TextUtils.isEmpty(mSearch)) {
                        ToastUtil.showToast(getApplicationContext(), "请输入搜索关键词");
                    } else {


                        pageNum = 1;
                        search(mSearch);
                    }
                    // Returning true consumes the search action. Other actions return false so the
                    // default editor handling still runs.
                    return true;
                }
                return false;
            }
        });
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon appears on focus only when there is text, and focus loss always
                // hides it.
                if (hasFocus) {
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
                // This listener only shows the icon. Deleting all the text leaves it visible until
                // it is tapped or the box loses focus.
                if (s.length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                }
            }
        });
        initHotRecylerView();
        inithistoryRecylerView();
        initXRecyclerView();

    }

    /**
     * Loads the search history for type into histroyAdapter. It is called from initData and again
     * after a successful clear. appendAll adds to what the adapter already holds, and a null or
     * empty result hides historyLL.
     */
    private void hotKeyWord() {
        NetUtils.getInstance().getHistoryKeywords(type, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                List<SearchBean> list = model.getModelList();
                if (list != null && list.size() > 0) {
                    historyLL.setVisibility(View.VISIBLE);
                    histroyAdapter.appendAll(list);
                } else {
                    historyLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // Codes "2", "4" and "5" end the session. The JPush alias is set to an empty
                // string, the stored user is cleared, LOGIN_OUT is posted on EventBus, and this
                // screen is replaced by LoginActivity.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {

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
     * Requests page pageNum of results for mSearch, with "0" as the first argument and catId as
     * the category. Success hides the hot and history panels. Both the refresh and load-more
     * spinners are stopped in either callback, whichever gesture started the request.
     */
    private void search(String mSearch) {
        NetUtils.getInstance().getZLList("0", pageNum, catId, mSearch, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                hotLL.setVisibility(View.GONE);
                historyLL.setVisibility(View.GONE);
                locatedRe.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
                List<HomeBean.ArchiveDataBean> addrList = model.getModelList();
                // Page 1 replaces the list, and later pages append to it.
                if (pageNum == 1) {
                    homeZLAdapter.clear();
                }
                homeZLAdapter.append(addrList);
                // A page of 10 or more items is treated as full, so more pages may follow. For
                // example, 10 items on page 1 enable load-more; 3 items on page 2 are appended and
                // load-more is turned off.
                if (addrList != null && addrList.size() >= 10) {
                    recyclerview.setVisibility(View.VISIBLE);
                    locatedRe.setVisibility(View.GONE);
                    recyclerview.setLoadingMoreEnabled(true);
                } else {
                    // The empty view replaces the list only when the first page is null or empty.
                    // An empty later page keeps the items already shown.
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
                // Undoes the increment from onLoadMore. If page 3 fails, pageNum returns to 2, so
                // the next load-more asks for 3 again. Page 1 is never lowered.
                if (pageNum > 1) {
                    pageNum--;
                }
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
                // Any failure shows the empty view, even if earlier pages are still listed.
                locatedRe.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {

                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));

                }
            }
        }, HomeBean.ArchiveDataBean.class);
    }

    /**
     * Builds the hot-keyword grid of three columns. Its data comes from the comma-separated string
     * returned by getArchiveKeyword rather than from the network.
     */
    private void initHotRecylerView() {
        hotAdapter = new HotAdapter(this, null);
        hotRecyclerview.setAdapter(hotAdapter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotRecyclerview.setLayoutManager(staggeredGridLayoutManager);
        // Tapping a chip puts its keyword in the edit box and runs a new search from page 1.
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
        //热门搜索
        String strategyKeyword = MyApplication.getInstance().getArchiveKeyword();
        if (TextUtils.isEmpty(strategyKeyword)) {
            hotLL.setVisibility(View.GONE);

        } else {
            hotLL.setVisibility(View.VISIBLE);
            // Each comma-separated piece becomes one SearchBean. For example, "a,b,c" yields three
            // chips. Pieces are not trimmed.
            List<String> strings = Arrays.asList(strategyKeyword.split(","));
            List<SearchBean> hotList = new ArrayList<SearchBean>();
            if (strings != null && strings.size() > 0) {
                for (int i = 0; i < strings.size(); i++) {
                    SearchBean searchBean = new SearchBean();
                    searchBean.setKeyword(strings.get(i));
                    hotList.add(searchBean);

                }
                hotAdapter.appendAll(hotList);
            }

        }
    }

    /**
     * Same three-column grid and tap-to-search behaviour as the hot list. Its items arrive later
     * through hotKeyWord.
     */
    private void inithistoryRecylerView() {
        histroyAdapter = new HotAdapter(this, null);
        hotRecyclerview1.setAdapter(histroyAdapter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotRecyclerview1.setLayoutManager(staggeredGridLayoutManager);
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
     * Sets up the single-column results list with pull-to-refresh turned on. This activity
     * receives its onRefresh and onLoadMore callbacks.
     */
    private void initXRecyclerView() {
        homeZLAdapter = new HomeZLAdapter(this, null);
        recyclerview.setAdapter(homeZLAdapter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(staggeredGridLayoutManager);
        recyclerview.setLoadingListener(this);
        // Load-more stays off until search() receives a full page.
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setPullRefreshEnabled(true);
        homeZLAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {

                // Opens the detail screen for the tapped result, passing its id as the "ZLid"
                // extra.
                HomeBean.ArchiveDataBean shopBean = (HomeBean.ArchiveDataBean) data.get(position);
                Intent intent = new Intent(getApplicationContext(), ZLDetialActivity.class);
                intent.putExtra("ZLid", shopBean.getId());
                startActivity(intent);
            }
        });
    }


    @Override
    public void initData() {
        // catId must be set here before any search runs, because search() sends it with every
        // request.
        catId = getIntent().getStringExtra("catId");
        hotKeyWord();
    }

    @OnClick({R.id.clearImage, R.id.search, R.id.delect})
    public void onViewClicked(View view) {
        // clearImage empties the keyword and the box but leaves the current results shown. The
        // search view closes this screen. delect clears the history.
        switch (view.getId()) {
            case R.id.clearImage:
                mSearch = "";
                edit.setText("");
                clearImage.setVisibility(View.INVISIBLE);
                break;
            case R.id.search:
                finish();
                break;
            case R.id.delect:
                delectHistory();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to clear the history for type, then reloads it with hotKeyWord on success.
     * Besides the logout codes, code "404" shows the empty view.
     */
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
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {

                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));

                } else if (TextUtils.equals("404", code)) {
                    locatedRe.setVisibility(View.VISIBLE);
                }
            }
        }, String.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler through
        // SearchZLActivity$$ViewInjector after the superclass onCreate.
        ButterKnife.inject(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the last keyword from page 1. Before any search, mSearch is still
        // empty.
        pageNum = 1;
        search(mSearch);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. search's onFail lowers it again if the request
        // fails.
        pageNum++;
        search(mSearch);

    }
}
