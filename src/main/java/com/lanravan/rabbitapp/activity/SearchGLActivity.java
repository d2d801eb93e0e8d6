/*
 * Runs a search screen for strategy items. It shows hot keywords taken from a comma-separated
 * string stored in the application, history keywords fetched from the server, and results in a
 * paged list with pull-to-refresh. A keyboard search action or a tap on a hot or history keyword
 * sets pageNum to 1 and calls search. Pull-to-refresh and load more call search again with the
 * stored keyword and an adjusted pageNum. The fields mSearch and pageNum are shared between the UI
 * listeners and the network callbacks. In every request's failure callback, result codes 2, 4 and
 * 5 log the user out and open the login screen.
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
import com.lanravan.rabbitapp.adapter.HomeGLAdapter;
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

/**
 * Implements XRecyclerView.LoadingListener so that the result list's pull-to-refresh and load-more
 * gestures call onRefresh and onLoadMore below.
 */
public class SearchGLActivity extends BaseActivity implements XRecyclerView.LoadingListener {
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
    /**
     * Adapter for the hot-keyword grid, filled once from the keyword string stored in the
     * application.
     */
    private HotAdapter hotAdapter;
    private HomeGLAdapter homeGLAdapter;
    @InjectView(R.id.hot_recyclerview)
    RecyclerView hotRecyclerview;
    @InjectView(R.id.ll)
    LinearLayout ll;
    @InjectView(R.id.clearImage)
    ImageView clearImage;
    @InjectView(R.id.delect)
    ImageView delect;
    /**
     * Uses the same HotAdapter type as the hot grid and holds SearchBean items fetched from the
     * server for the history grid.
     */
    private HotAdapter histroyAdapter;
    @InjectView(R.id.hot_recyclerview1)
    RecyclerView hotRecyclerview1;
    @InjectView(R.id.hotLL)
    LinearLayout hotLL;
    @InjectView(R.id.historyLL)
    LinearLayout historyLL;
    /**
     * Keyword of the current search. Refresh and load more send it again, and the clear button
     * resets it.
     */
    private String mSearch = "";
    /**
     * Passed unchanged to both the history fetch request and the history clear request.
     */
    private String type = "3";
    /**
     * Page number starting at 1, sent by search. The success callback checks whether it equals 1
     * to decide between replacing and appending results, so set it before calling search.
     */
    private int pageNum = 1;

    @Override
    public void onResume() {
        super.onResume();
        //友盟有关统计有关页面信息
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟有关统计有关页面信息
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
                .statusBarColor(R.color.searchhead)
                .statusBarDarkFont(true,0.2f)
                .keyboardEnable(false)
                .navigationBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Attaches the edit box listeners and then builds the three lists. homeGLAdapter, hotAdapter
     * and histroyAdapter exist only after this runs, and the network callbacks and click handlers
     * rely on them.
     */
    @Override
    public void setViews() {
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the keyboard's search action triggers a query. Returning true consumes that
                // action, while other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    KeyBoardUtils.hideSoftInput(edit);
                    mSearch = edit.getText().toString().trim();
                    // An entry that is blank or only spaces trims to empty; it only shows a prompt
                    // and leaves the list and pageNum unchanged.
                    if(TextUtils.isEmpty(mSearch)){
                        ToastUtil.showToast(getApplicationContext(), "请输入搜索关键词");
                    }else {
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
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the clear icon appears only if there is text. Losing focus
                // always hides it.
                if (hasFocus) {
                    String trim = edit.getText().toString();
                    if(trim.length()>0){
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
                // This listener only ever shows the icon. Hiding happens on focus loss or through
                // the clear button.
                if(s.length()>0){
                    clearImage.setVisibility(View.VISIBLE);
                }
            }
        });
        initHotRecylerView();
        inithistoryRecylerView();
        initXRecyclerView();
    }

    /**
     * Loads the history keywords for type into the history grid, or hides the history block when
     * the server returns none.
     */
    private void hotKeyWord() {
        NetUtils.getInstance().getHistoryKeywords(type, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel resultModel) {
                List<SearchBean>  strategyAdvisoryBeans = resultModel.getModelList();
                if(strategyAdvisoryBeans!=null&&strategyAdvisoryBeans.size()>0){
                    historyLL.setVisibility(View.VISIBLE);
                    histroyAdapter.appendAll(strategyAdvisoryBeans);
                }else {
                    historyLL.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String result, String info, String msg) {
                if (!TextUtils.isEmpty(msg)){
                    ToastUtil.showToast(getApplicationContext(),msg);
                }
                // Result codes 2, 4 and 5 end the session: the push alias is reset, the stored
                // user is cleared, LOGIN_OUT is posted on EventBus, and this screen is replaced by
                // LoginActivity.
                if(TextUtils.equals("2",result)||TextUtils.equals("4",result)||TextUtils.equals("5",result)){
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        }, SearchBean.class);
    }


    /**
     * Requests one page of strategy items for the given keyword. The parameter shadows the field,
     * so the request uses the argument, while onRefresh and onLoadMore pass the field.
     */
    private void search(String mSearch) {
        NetUtils.getInstance().getStrategyList(pageNum,"0",mSearch, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel resultModel) {
                // Any successful reply hides the hot and history blocks. Both spinners are stopped
                // because either refresh or load more may have started the request.
                hotLL.setVisibility(View.GONE);
                historyLL.setVisibility(View.GONE);
                locatedRe.setVisibility(View.GONE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
                List<HomeBean.StrategyDataBean> strategyDataBeans = resultModel.getModelList();
                // Page 1 replaces the list; later pages are appended to it.
                if (pageNum == 1) {
                    homeGLAdapter.clear();
                }
                homeGLAdapter.append(strategyDataBeans);
                // Ten items count as a full page. Example: page 1 returns 10 items, so load more
                // stays on. onLoadMore then asks for page 2, which returns 4; those are appended
                // and load more is turned off.
                if (strategyDataBeans != null && strategyDataBeans.size() >= 10) {
                    locatedRe.setVisibility(View.GONE);
                    recyclerview.setLoadingMoreEnabled(true);
                    recyclerview.setVisibility(View.VISIBLE);
                } else {
                    // Only an empty first page hides the list and shows the no-content view. A
                    // short later page keeps the items already loaded visible.
                    if (pageNum == 1 && (strategyDataBeans == null || strategyDataBeans.size() == 0)) {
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
            public void onFail(String result, String info, String msg) {
                // Undoes the increment from onLoadMore so the next attempt asks for the same page.
                // Example: a failure on page 3 leaves pageNum at 2, and the next load more
                // requests page 3 again.
                if (pageNum > 1) {
                    pageNum--;
                }
                // The no-content view is shown on any failure, even when earlier pages are already
                // displayed.
                locatedRe.setVisibility(View.VISIBLE);
                recyclerview.loadMoreComplete();
                recyclerview.refreshComplete();
                if (!TextUtils.isEmpty(msg)){
                    ToastUtil.showToast(getApplicationContext(),msg);
                }
                if(TextUtils.equals("2",result)||TextUtils.equals("4",result)||TextUtils.equals("5",result)){
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        }, HomeBean.StrategyDataBean.class);
    }

    /**
     * Builds a three-column grid and fills it once from the stored keyword string, split on
     * commas. The hot block is hidden when the string is empty.
     */
    private void initHotRecylerView() {
        hotAdapter = new HotAdapter(this,null);
        hotRecyclerview.setAdapter(hotAdapter);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        hotRecyclerview.setLayoutManager(layoutManager);
        hotAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                SearchBean bean = (SearchBean) data.get(position);
                mSearch= bean.getKeyword();
                edit.setText(mSearch);
                pageNum = 1;
                search(mSearch);
            }
        });
        String strategyKeyword = MyApplication.getInstance().getStrategyKeyword();
        if(TextUtils.isEmpty(strategyKeyword)){
            hotLL.setVisibility(View.GONE);
        }else {
            hotLL.setVisibility(View.VISIBLE);
            // Example: a stored string a,b,c becomes three SearchBeans with the keywords a, b and
            // c, shown in that order.
            List<String> strings = Arrays.asList(strategyKeyword.split(","));
            List<SearchBean>  list = new ArrayList<>();
            if(strings!=null&&strings.size()>0){
                for(int i=0;i<strings.size();i++){
                    SearchBean searchBean = new SearchBean();
                    searchBean.setKeyword(strings.get(i));
                    list.add(searchBean);
                }
                hotAdapter.appendAll(list);
            }
        }
    }

    /**
     * Sets up the history grid empty, with the same three-column layout and tap behaviour as the
     * hot grid. hotKeyWord fills it later.
     */
    private void inithistoryRecylerView() {
        histroyAdapter = new HotAdapter(this,null);
        hotRecyclerview1.setAdapter(histroyAdapter);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        hotRecyclerview1.setLayoutManager(layoutManager);
        histroyAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                SearchBean bean = (SearchBean) data.get(position);
                mSearch= bean.getKeyword();
                edit.setText(mSearch);
                pageNum = 1;
                search(mSearch);
            }
        });
    }

    /**
     * Single-column result list with pull-to-refresh on. Load more stays off until search sees a
     * full page.
     */
    private void initXRecyclerView() {
        homeGLAdapter = new HomeGLAdapter(this, null);
        recyclerview.setAdapter(homeGLAdapter);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(7);
        recyclerview.setArrowImageView(R.mipmap.iconfont_downgrey);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setLoadingListener(this);
        recyclerview.setLoadingMoreEnabled(false);
        recyclerview.setPullRefreshEnabled(true);
        homeGLAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                // Opens the detail screen and passes the tapped item's id under the extra key
                // GLID.
                HomeBean.StrategyDataBean bean = (HomeBean.StrategyDataBean) data.get(position);
                Intent intent = new Intent(getApplicationContext(), GLDetialPageActivity.class);
                intent.putExtra("GLID",bean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Only the history keywords are fetched at start. Results wait until a search is made.
     */
    @Override
    public void initData() {
        hotKeyWord();
    }

    /**
     * Handles three views. The view with id search closes the screen rather than searching;
     * searches start from the keyboard action or a keyword tap.
     */
    @OnClick({R.id.search,R.id.clearImage,R.id.delect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                finish();
                break;
            case R.id.clearImage:
                // Clears the keyword, the text and the icon but leaves the result list as it is,
                // so a later pull-to-refresh sends the cleared keyword.
                mSearch = "";
                edit.setText("");
                clearImage.setVisibility(View.INVISIBLE);
                break;
            case R.id.delect:
                delectHistory();
                break;
        }
    }

    /**
     * Asks the server to clear the history keywords for type. On success it reloads the history
     * through hotKeyWord, which hides the block when the server returns none.
     */
    private void delectHistory() {
        NetUtils.getInstance().actClearKeywords(type, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel resultModel) {
             hotKeyWord();
            }

            @Override
            public void onFail(String result, String info, String msg) {
                if (!TextUtils.isEmpty(msg)){
                    ToastUtil.showToast(getApplicationContext(),msg);
                }
                if(TextUtils.equals("2",result)||TextUtils.equals("4",result)||TextUtils.equals("5",result)){
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }else if(TextUtils.equals("404",result)){
                    locatedRe.setVisibility(View.VISIBLE);
                }
            }
        },String.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and attaches the click listeners through
        // SearchGLActivity$$ViewInjector.inject.
        ButterKnife.inject(this);
    }

    /**
     * Pull-to-refresh restarts at page 1 with the current keyword, so the reply replaces the list.
     */
    @Override
    public void onRefresh() {
        this.pageNum = 1;
        search(mSearch);
    }

    /**
     * Moves to the next page before searching. The failure callback in search steps it back if the
     * request fails.
     */
    @Override
    public void onLoadMore() {
        this.pageNum += 1;
        search(mSearch);
    }
}
