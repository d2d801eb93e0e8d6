/*
 * Screen that searches a paged strategy list by keyword and shows tappable hot and history
 * keywords until the first result arrives. A keyword can come from the keyboard's search action or
 * from a tap on a hot or history keyword; each of these sets mSearch, resets pageNum to 1 and
 * calls search. Pull-to-refresh and load-more reuse mSearch and move pageNum. Hot keywords come
 * from a comma-separated string held by MyApplication, and history keywords come from the server
 * in initData. Tapping a result opens its detail screen.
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

public class SearchGLSecoundActivity extends BaseActivity implements XRecyclerView.LoadingListener {

	@InjectView(R.id.edit)
	EditText edit;
	/**
	 * Current keyword shared by every search trigger. Refresh and load-more reuse it as it stands.
	 */
	private String mSearch = "";
	/**
	 * Fixed value sent as the type argument of getHistoryKeywords.
	 */
	private String type = "3";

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
	@InjectView(R.id.delect)
	ImageView delect;
	@InjectView(R.id.hot_recyclerview1)
	RecyclerView hotRecyclerview1;
	@InjectView(R.id.hotLL)
	LinearLayout hotLL;
	@InjectView(R.id.historyLL)
	LinearLayout historyLL;

	private HomeGLAdapter homeGLAdapter;
	/**
	 * Page that the next search call requests. A new keyword or refresh sets it to 1, onLoadMore
	 * raises it, and a failed request rolls it back.
	 */
	private int pageNum = 1;
	private HotAdapter hotAdapter;
	/**
	 * Filled from the intent extra "id" in initData and sent unchanged with every strategy
	 * request; it is null if the extra is absent.
	 */
	private String id;
	private HotAdapter histroyAdapter;

	@Override
	public void onResume() {
		super.onResume();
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
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				// Only the search action is consumed, returning true even when the keyword is
				// empty so just the toast appears. Other actions return false and keep the
				// editor's default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					KeyBoardUtils.hideSoftInput(edit);
					mSearch = edit.getText().toString().trim();
					if (TextUtils.isEmpty(mSearch)) {
						ToastUtil.showToast(getApplicationContext(), "请输入搜索关键词");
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
			public void onFocusChange(View v, boolean hasFocus) {
				// On focus the clear button appears only if the field already has text. When focus
				// leaves, the button is hidden whatever the content.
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
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// This only ever shows the button. It is hidden on focus loss or by the clear
				// click.
				if (s.length() > 0 ) {
					clearImage.setVisibility(View.VISIBLE);
				}

			}
		});
		initHotRecylerView();
		inithistoryRecylerView();
		initXRecyclerView();
	}
	//历史关键词
	private void hotKeyWord(){
		// On success a non-empty list is appended to the history adapter and its section shown; a
		// null or empty list hides the section.
		NetUtils.getInstance().getHistoryKeywords(type, DateUtil.getCurrentTime(), new NetCallBack() {
			@Override
			public void onSuccess(String code, String msg, ResultModel data) {
				List<SearchBean> list =(List<SearchBean>) data.getModelList();
				if (list != null && list.size() > 0) {
					historyLL.setVisibility(View.VISIBLE);
					histroyAdapter.appendAll(list);

				}else {
					historyLL.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFail(String code, String info, String tip) {
				if (!TextUtils.isEmpty(tip)) {
					ToastUtil.showToast(getApplicationContext(), tip);
				}

				// Codes "2", "4" and "5" end the session. The push alias and stored user are
				// cleared, LOGIN_OUT is posted, and this screen closes and opens LoginActivity.
				// search's failure path does the same.
				if(TextUtils.equals("2", code)|| TextUtils.equals("4", code)|| TextUtils.equals("5", code)){
					//极光别名设置空
					JPushInterface.setAlias(getApplicationContext(),1,"");

					//将本地存储的个人信息置空
					MyApplication.getInstance().saveUser(null);

					EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
					finish();

					startActivity(new Intent(getApplicationContext(), LoginActivity.class));
				}
			}
		},SearchBean.class);
	}
	/**
	 * One callback serves a new keyword, refresh and load-more, and tells them apart only through
	 * pageNum.
	 */
	private void search(String mSearch) {
		//搜索攻略
		NetUtils.getInstance().getStrategyList(pageNum,id,mSearch, DateUtil.getCurrentTime(), new NetCallBack() {
			@Override
			public void onSuccess(String code, String msg, ResultModel data) {
				// Any successful response replaces the keyword sections with the results area.
				hotLL.setVisibility(View.GONE);
				historyLL.setVisibility(View.GONE);
				locatedRe.setVisibility(View.GONE);
				// Both loading indicators are stopped on every response, because the caller could
				// have been either refresh or load-more.
				recyclerview.loadMoreComplete();
				recyclerview.refreshComplete();
				List<HomeBean.StrategyDataBean> addrList = (List<HomeBean.StrategyDataBean>) data.getModelList();
				// Page 1 replaces the list contents, and later pages are appended.
				if (pageNum == 1) homeGLAdapter.clear();
				homeGLAdapter.append(addrList);
				// A page of 10 or more items keeps load-more on. For example, page 1 with 12 items
				// enables it; page 2 with 4 items is appended and shown, then load-more is turned
				// off; page 1 with no items or null hides the list and shows the empty view.
				if (addrList != null && addrList.size() >= 10) {
					recyclerview.setVisibility(View.VISIBLE);
					locatedRe.setVisibility(View.GONE);
					recyclerview.setLoadingMoreEnabled(true);

				} else {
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
			public void onFail(String code, String info, String tip) {
				// On failure the empty view is shown, while the list keeps its visibility and the
				// items it already loaded.
				locatedRe.setVisibility(View.VISIBLE);
				recyclerview.loadMoreComplete();
				recyclerview.refreshComplete();
				// Undoes onLoadMore's increment, so if page 3 fails, pageNum returns to 2 and the
				// next load-more asks for page 3 again. A failure on page 1 leaves it at 1.
				if (pageNum > 1) pageNum--;
				if (!TextUtils.isEmpty(tip)) {
					ToastUtil.showToast(getApplicationContext(), tip);
				}
				if(TextUtils.equals("2", code)|| TextUtils.equals("4", code)|| TextUtils.equals("5", code)){
					//极光别名设置空
					JPushInterface.setAlias(getApplicationContext(),1,"");

					//将本地存储的个人信息置空
					MyApplication.getInstance().saveUser(null);

					EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
					finish();

					startActivity(new Intent(getApplicationContext(), LoginActivity.class));
				}
			}
		},HomeBean.StrategyDataBean.class);
	}

	private void initHotRecylerView() {
		//热门搜索关键词
		hotAdapter = new HotAdapter(this, null);
		hotRecyclerview.setAdapter(hotAdapter);
		// The keywords are laid out as a three-column vertical staggered grid.
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
		layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
		hotRecyclerview.setLayoutManager(layoutManager);
		// A tapped keyword is copied into the field and searched from page 1.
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

		// The string is split on commas, so "a,b,c" becomes three keyword beans. An empty or null
		// string hides the hot section.
		String strategyKeyword = MyApplication.getInstance().getStrategyKeyword();
		if(TextUtils.isEmpty(strategyKeyword)){
			hotLL.setVisibility(View.GONE);
		}else{
			hotLL.setVisibility(View.VISIBLE);
			//将一个数组转换成List集合
			List<String> strings = Arrays.asList(strategyKeyword.split(","));
			List<SearchBean> hotList=new ArrayList<>();
			if(strings!=null&&strings.size()>0){
				for(int i=0;i<strings.size();i++){
					SearchBean bean=new SearchBean();
					bean.setKeyword(strings.get(i));
					hotList.add(bean);
				}
				hotAdapter.appendAll(hotList);
			}
		}

	}
	/**
	 * The adapter starts empty; hotKeyWord fills it once the server responds.
	 */
	private void inithistoryRecylerView() {
		//历史搜索关键词
		histroyAdapter = new HotAdapter(this, null);
		hotRecyclerview1.setAdapter(histroyAdapter);
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
		layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
		hotRecyclerview1.setLayoutManager(layoutManager);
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


	private void initXRecyclerView() {

		// The adapter starts with no data; search fills it.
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
		// Load-more stays off until a page of 10 or more arrives. Pull-to-refresh is on from the
		// start and calls onRefresh.
		recyclerview.setLoadingMoreEnabled(false);
		recyclerview.setPullRefreshEnabled(true);
		homeGLAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, List data, int position) {
				HomeBean.StrategyDataBean bean= (HomeBean.StrategyDataBean) data.get(position);

				// The detail screen receives the tapped item's id under the "GLID" extra.
				Intent intent = new Intent(getApplicationContext(), GLDetialPageActivity.class);
				intent.putExtra("GLID", bean.getId());
					startActivity(intent);

			}
		});
	}

	@Override
	public void initData() {
		// Stores id for later strategy requests and starts the history keyword request.
		id = getIntent().getStringExtra("id");
		hotKeyWord();

	}

	@OnClick({R.id.search, R.id.clearImage})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// The search view closes the screen rather than starting a search.
			case R.id.search:
				finish();
				break;

			case R.id.clearImage:
				// Clearing leaves the field empty, so afterTextChanged sees length 0 and does not
				// show the button again.
				mSearch="";
				edit.setText(mSearch);
				clearImage.setVisibility(View.INVISIBLE);

				break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the annotated fields and the click handler, so every method that uses these views
		// depends on this call.
		ButterKnife.inject(this);
	}

	@Override
	public void onRefresh() {
		// Reloads page 1 of the current keyword. Before any search, mSearch is still "", so an
		// empty keyword is sent.
		pageNum = 1;
		search(mSearch);
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request, and search's failure path lowers it again.
		pageNum++;
		search(mSearch);

	}
}
