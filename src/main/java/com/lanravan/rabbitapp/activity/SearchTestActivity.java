/*
 * Search screen for tests: the user types a keyword or taps a hot or history keyword, and the
 * matching tests are fetched page by page into a pull-to-refresh list. setViews wires the text
 * field and builds three lists: hot keywords from a comma string held by MyApplication, history
 * keywords that initData loads from the server, and the results. search() shares mSearch and
 * pageNum with onRefresh and onLoadMore. Every network failure handler treats codes 2, 4 and 5
 * alike: it clears the push alias and the saved user, posts LOGIN_OUT, closes this screen and
 * opens LoginActivity.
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
import com.lanravan.rabbitapp.adapter.HyTestAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.SearchBean;
import com.lanravan.rabbitapp.bean.TestBean;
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

public class SearchTestActivity extends BaseActivity implements XRecyclerView.LoadingListener {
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
     * Holds the last submitted keyword, which onRefresh and onLoadMore reuse so that paging keeps
     * querying the same term.
     */
    private String mSearch = "";
    private HyTestAdapter homeGLAdapter;

    /**
     * Page index sent to getTestList, starting at 1. It is reset to 1 for every new keyword,
     * advanced by onLoadMore and rolled back when a request fails.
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
     * Sent unchanged to both the history fetch and the history clear request.
     */
    private String type = "4";
    private HotAdapter hotAdapter;
    /**
     * Separate HotAdapter for the server's history keywords, while hotAdapter holds the locally
     * stored hot keywords.
     */
    private HotAdapter histroyAdapter;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//页面统计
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
        ImmersionBar.with(this)
                .statusBarColor(R.color.searchhead)     //状态栏颜色
                .statusBarDarkFont(true, 0.2f) // 状态栏字体是深色
                .keyboardEnable(false)
                .navigationBarColor(R.color.colorPrimary)   //导航栏颜色
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void setViews() {

        // Only the IME search action is consumed and returns true. Other actions fall through so
        // the editor handles them. An empty or all-whitespace entry only shows a toast, while a
        // real keyword restarts the search at page 1.
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean z = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hideSoftInput(edit);
                    mSearch = edit.getText().toString().trim();
                    pageNum = 1;
                    if (TextUtils.isEmpty(mSearch)) {
                        ToastUtil.showToast(getApplicationContext(), "请输入搜索关键词");
                    } else {
                        search(mSearch);
                    }
                    z = true;
                }
                return z;
            }
        });
        // On gaining focus the clear icon appears only if text is present. Losing focus always
        // hides it.
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String str = edit.getText().toString();
                    if (str.length() > 0) {
                        clearImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearImage.setVisibility(View.INVISIBLE);
                }
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Shows the clear icon once any text exists but never hides it here. Hiding it is left
            // to focus loss and the clear button.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    clearImage.setVisibility(View.VISIBLE);
                }
            }
        });

        initHotRecylerView();
        inithistoryRecylerView();
        initXRecyclerView();
    }

    /**
     * Fetches history keywords and appends them to histroyAdapter, so inithistoryRecylerView must
     * already have created that adapter. A null or empty list hides historyLL.
     */
    private void hotKeyWord() {
        NetUtils.getInstance().getHistoryKeywords(type, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String info, ResultModel result) {
                List<SearchBean> list = (List<SearchBean>) result.getModelList();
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

    private void search(String mSearch) {
        NetUtils.getInstance().getTestList(pageNum, "0", mSearch, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String info, ResultModel result) {
                // Any successful result hides both keyword panels, so the screen switches from
                // suggestions to results.
                hotLL.setVisibility(View.GONE);
                historyLL.setVisibility(View.GONE);
                locatedRe.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
                List<TestBean.ChildBean> addrList = (List<TestBean.ChildBean>) result.getModelList();
                // Page 1 replaces the list contents, and later pages append to it.
                if (pageNum == 1) {
                    homeGLAdapter.clear();
                }
                homeGLAdapter.append(addrList);
                // A page with fewer than 10 items is taken as the last one, so load-more is turned
                // off. For example, page 1 with 10 items keeps load-more on. Page 2 returning 4
                // items shows them and turns it off. Page 1 returning nothing hides the list and
                // shows the no-content view.
                if (addrList == null || addrList.size() < 10) {
                    if (pageNum == 1 && (addrList == null || addrList.size() == 0)) {
                        recyclerview.setVisibility(View.GONE);
                        locatedRe.setVisibility(View.VISIBLE);
                    } else {
                        recyclerview.setVisibility(View.VISIBLE);
                        locatedRe.setVisibility(View.GONE);
                    }
                    recyclerview.setLoadingMoreEnabled(false);
                } else {
                    recyclerview.setVisibility(View.VISIBLE);
                    locatedRe.setVisibility(View.GONE);
                    recyclerview.setLoadingMoreEnabled(true);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. For example, a failed page 3 leaves pageNum at 2, and the next
                // onLoadMore retries page 3. Page 1 is never decremented.
                if (pageNum > 1) {
                    pageNum--;
                }
                // The no-content view is shown on any failure, even when earlier pages are still
                // listed.
                locatedRe.setVisibility(View.VISIBLE);
                // Both completion calls run whichever gesture started the request, so neither the
                // refresh indicator nor the load-more indicator is left spinning.
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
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
        }, TestBean.ChildBean.class);
    }

    private void initHotRecylerView() {
        hotAdapter = new HotAdapter(this, null);
        hotRecyclerview.setAdapter(hotAdapter);
        // Hot keywords are laid out three to a row in a vertical staggered grid.
        StaggeredGridLayoutManager hotLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        hotLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        hotRecyclerview.setLayoutManager(hotLayoutManager);
        // Tapping a keyword copies it into the text field and starts a fresh search from page 1.
        // The history list below behaves the same way.
        hotAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List list, int position) {
                SearchBean bean = (SearchBean) list.get(position);
                mSearch = bean.getKeyword();
                pageNum = 1;
                edit.setText(mSearch);
                search(mSearch);
            }
        });
        String strategyKeyword = MyApplication.getInstance().getQsnKeyword();
        if (TextUtils.isEmpty(strategyKeyword)) {
            hotLL.setVisibility(View.GONE);
        } else {
            hotLL.setVisibility(View.VISIBLE);
            // The stored string is split on commas, with one SearchBean built per piece. For
            // example, "a,b,c" gives three keyword chips.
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

    private void inithistoryRecylerView() {
        histroyAdapter = new HotAdapter(this, null);
        hotRecyclerview1.setAdapter(histroyAdapter);
        StaggeredGridLayoutManager hotLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        hotLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        hotRecyclerview1.setLayoutManager(hotLayoutManager);
        histroyAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List list, int position) {
                SearchBean bean = (SearchBean) list.get(position);
                mSearch = bean.getKeyword();
                pageNum = 1;
                edit.setText(mSearch);
                search(mSearch);
            }
        });
    }

    private void initXRecyclerView() {
        homeGLAdapter = new HyTestAdapter(this, null);
        recyclerview.setAdapter(homeGLAdapter);
        // Results use a single column, unlike the three-column keyword grids.
        StaggeredGridLayoutManager stringLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        stringLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(stringLayoutManager);
        // This activity receives the pull-to-refresh and load-more callbacks. Load-more stays off
        // until search() receives a full page.
        recyclerview.setLoadingListener(this);
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setPullRefreshEnabled(true);

        homeGLAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List list, int position) {
                TestBean.ChildBean bean = (TestBean.ChildBean) list.get(position);
                // The tab label decides which detail activity opens, passing the test id. A label
                // that matches none of the three opens nothing.
                if (TextUtils.equals("免费测评", bean.getTabs())) {
                    Intent intent = new Intent(getApplicationContext(), FreeTestDetailsActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                } else if (TextUtils.equals("专业测评", bean.getTabs())) {
                    Intent intent = new Intent(getApplicationContext(), ZYTestDetailsActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                } else if (TextUtils.equals("会员专享", bean.getTabs())) {
                    Intent intent = new Intent(getApplicationContext(), HYTestDetailsActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        hotKeyWord();
    }

    /**
     * A single handler serves the three clickable views bound in the injector, telling them apart
     * by view id.
     */
    @OnClick({R.id.clearImage, R.id.search, R.id.delect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearImage:
                mSearch = "";
                edit.setText(mSearch);
                clearImage.setVisibility(View.INVISIBLE);
                break;
            // The view bound as search closes this screen instead of running a search. Searches
            // start only from the keyboard action or a keyword tap.
            case R.id.search:
                finish();
                break;
            case R.id.delect:
                delectHistory();
                break;
        }
    }

    /**
     * Asks the server to clear the history keywords of this type and, on success, fetches the
     * history again through hotKeyWord.
     */
    private void delectHistory() {
        NetUtils.getInstance().actClearKeywords(type, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String info, ResultModel result) {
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
        // Binds the annotated view fields, which stay null until this call runs after
        // super.onCreate.
        ButterKnife.inject(this);
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        search(mSearch);
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting it. If the request fails, search's failure handler
        // rolls this back.
        pageNum++;
        search(mSearch);
    }
}
