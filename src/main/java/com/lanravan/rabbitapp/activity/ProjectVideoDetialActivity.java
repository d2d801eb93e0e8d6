/*
 * Shows one course: a video player for its chapters, a scrolling page with the course header, an
 * HTML detail page, and a paged comment list with a popup for replies. Each onResume calls
 * getDate, which fetches the course, fills the header, hands the chapters to mAdapter, prepares
 * the first chapter's video through getVideoUrl and then loads the first comment page through
 * getTalkList. Playback only starts from the player's own buttons, via startVideo, after
 * getVideoUrl has stored a URL in currentUrl. Top-level comments page with pageNum and replies
 * with page. A network failure with code 2, 4 or 5 in any callback logs the user out and opens
 * LoginActivity.
 */
package com.lanravan.rabbitapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.adapter.TalkAdapter;
import com.lanravan.rabbitapp.adapter.TalkSecondAdapter;
import com.lanravan.rabbitapp.adapter.ZhJAdapter;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseActivity;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.ProjectBean;
import com.lanravan.rabbitapp.bean.TalkBean;
import com.lanravan.rabbitapp.bean.UrlBean;
import com.lanravan.rabbitapp.callback.OnItemClick;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.SoftKeyBoardListener;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.views.MyVideo;
import com.lanravan.rabbitapp.xrecyclerview.XRecyclerView;

import java.util.List;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the load-more listener of talkRecycler. onRefresh stays empty because pull-to-refresh
 * is turned off for that list.
 */
public class ProjectVideoDetialActivity extends BaseActivity implements XRecyclerView.LoadingListener {


    /**
     * The fields below are filled by ButterKnife.inject in onCreate and are null before that. Each
     * annotation id must exist in activity_video.
     */
    @InjectView(R.id.back_img)
    LinearLayout backImg;
    @InjectView(R.id.videoplayer)
    MyVideo videoplayer;
    @InjectView(R.id.mMineHeadImg)
    SimpleDraweeView mMineHeadImg;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.price)
    TextView price;
    @InjectView(R.id.projectTitle)
    TextView projectTitle;
    @InjectView(R.id.peopleNum)
    TextView peopleNum;
    @InjectView(R.id.projectNum)
    TextView projectNum;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.talkRecycler)
    XRecyclerView talkRecycler;
    @InjectView(R.id.talkLL)
    LinearLayout talkLL;
    @InjectView(R.id.ll)
    LinearLayout ll;
    @InjectView(R.id.editLL)
    LinearLayout editLL;
    @InjectView(R.id.sendText)
    TextView sendText;
    @InjectView(R.id.re)
    RelativeLayout re;
    @InjectView(R.id.webview)
    WebView webview;
    @InjectView(R.id.talkNum)
    TextView talkNum;
    @InjectView(R.id.editFirst)
    EditText editFirst;
    @InjectView(R.id.talkBottomNum)
    TextView talkBottomNum;
    @InjectView(R.id.collect)
    TextView collect;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.other_ll)
    LinearLayout otherLl;
    @InjectView(R.id.buyLL)
    LinearLayout buyLL;
    @InjectView(R.id.buyLL1)
    LinearLayout buyLL1;
    @InjectView(R.id.zjLL)
    LinearLayout zjLL;
    @InjectView(R.id.superLL)
    LinearLayout superLL;
    @InjectView(R.id.bottomTextPrice)
    TextView bottomTextPrice;


    /**
     * Chapter list shown in recyclerView. A tap on a row asks getVideoUrl for that chapter's
     * video.
     */
    private ZhJAdapter mAdapter;
    /**
     * Course id read from the "ProjectID" intent extra in getDate. Every request on this screen
     * sends it, so it is null until getDate has run.
     */
    private String projectID;
    /**
     * Course last loaded by getDate or showIsCollect. The buy buttons read its id, name and price,
     * so they rely on a successful load.
     */
    private ProjectBean bean;
    /**
     * Set only by a successful getVideoUrl. startVideo does nothing while it is null.
     */
    private UrlBean currentUrl;//点击视频切换的视频
    /**
     * Chapter currently marked as selected. Its select flag drives the highlight in mAdapter.
     */
    private ProjectBean.ChildsBean currentBean;

    private TalkAdapter tlakAdapter;
    /**
     * Page number for the reply list in the popup, kept apart from pageNum, which pages the
     * top-level comments. It goes back to 1 whenever the popup is dismissed.
     */
    private int page = 1;
    private TalkSecondAdapter talkSecondAdapter;
    /**
     * Reply list of the open popup. It is replaced each time showTalkPop inflates a popup, and
     * getSecondTalkList always works on the newest one.
     */
    private XRecyclerView secoundRecyclverView;

    @Override
    public int getRootViewId() {
        return R.layout.activity_video;
    }

    /**
     * Configures the player, both lists, the member banner, keyboard handling and the player's
     * click listeners. It reads injected views, so the binding must already be done.
     */
    @Override
    public void setViews() {//默认隐藏无网布局
        videoplayer.mRetryLayout.setVisibility(View.INVISIBLE);
        initXRecyclerView();
        initTalkRecyclerView();
        // Users whose isVip is "1" do not see the superLL banner that leads to
        // SuperMemberActivity. Any other value, including null, shows it.
        if(TextUtils.equals(MyApplication.getInstance().user.getIsVip(),"1")){
            superLL.setVisibility(View.GONE);
        }else {
            superLL.setVisibility(View.VISIBLE);
        }


        // While the keyboard is up, editLL is hidden and the sendText button takes its place;
        // closing the keyboard swaps them back. As a result the send button only appears while the
        // user is typing.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("ChatFragment", "键盘显示 " + "高度" + height);
                editLL.setVisibility(View.GONE);
                sendText.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("ChatFragment", "键盘隐藏 " + " 高度" + height);
                editLL.setVisibility(View.VISIBLE);
                sendText.setVisibility(View.GONE);
            }
        });

        // Tapping the cover starts playback only from the idle NORMAL state. In any other state
        // the tap does nothing here.
        videoplayer.thumbImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoplayer.currentState == JZVideoPlayerStandard.CURRENT_STATE_NORMAL) {
                            startVideo();
                        }
                    }
                });
        // Replaces the player's start-button handling with its own state switch: NORMAL starts,
        // PLAYING pauses, PAUSE resumes and AUTO_COMPLETE restarts. Any other state ignores the
        // tap.
        videoplayer.startButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no data source set up, the user gets a toast asking to buy a
                        // membership or the course, and the player is not touched.
                        if (videoplayer.dataSourceObjects == null ||
                                JZUtils.getCurrentFromDataSource(videoplayer.dataSourceObjects, videoplayer.currentUrlMapIndex) == null) {
                            Toast.makeText(getApplicationContext(), "请购买会员或课程", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (videoplayer.currentState == JZVideoPlayerStandard.CURRENT_STATE_NORMAL) {
                            // A source that starts with neither "file" nor "/" counts as a stream.
                            // On a connection other than Wi-Fi it shows the Wi-Fi warning first,
                            // until WIFI_TIP_DIALOG_SHOWED is set, after which later taps start
                            // directly. Local sources skip this check.
                            if (!JZUtils.getCurrentFromDataSource(videoplayer.dataSourceObjects, videoplayer.currentUrlMapIndex).toString().startsWith("file") &&
                                    !JZUtils.getCurrentFromDataSource(videoplayer.dataSourceObjects, videoplayer.currentUrlMapIndex).toString().startsWith("/") &&
                                    !JZUtils.isWifiConnected(getApplicationContext()) && !JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED) {
                                videoplayer.showWifiDialog();
                                return;
                            }
                            startVideo();
                            videoplayer.onEvent(JZUserAction.ON_CLICK_START_ICON);
                        } else if (videoplayer.currentState == JZVideoPlayerStandard.CURRENT_STATE_PLAYING) {
                            // Pausing reports the user action, pauses the shared media manager and
                            // then moves the player into its paused state, in that order.
                            videoplayer.onEvent(JZUserAction.ON_CLICK_PAUSE);
                            JZMediaManager.pause();
                            videoplayer.onStatePause();
                        } else if (videoplayer.currentState == JZVideoPlayerStandard.CURRENT_STATE_PAUSE) {
                            videoplayer.onEvent(JZUserAction.ON_CLICK_RESUME);
                            JZMediaManager.start();
                            videoplayer.onStatePlaying();
                        } else if (videoplayer.currentState == JZVideoPlayerStandard.CURRENT_STATE_AUTO_COMPLETE) {
                            videoplayer.onEvent(JZUserAction.ON_CLICK_START_AUTO_COMPLETE);
                            startVideo();
                        }
                    }
                });
    }

    /**
     * Sets the player up with currentUrl's video and cover, starts it and reports a view through
     * addVideoUrlTimes. Each start or restart through the buttons therefore counts one hit, and
     * nothing happens while no URL has been loaded.
     */
    private void startVideo() {
        if (currentUrl != null) {
            Log.e("当前播放视频url", currentUrl.getChildVideo());
            videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            MyVideo.setVideoImageDisplayType(0);
            videoplayer.setUp(currentUrl.getChildVideo(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            Glide.with(getApplicationContext()).load(currentUrl.getChildThumb()).into(videoplayer.thumbImageView);
            videoplayer.startVideo();
            addVideoUrlTimes();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(false)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    /**
     * Sets the chapter list up as a single vertical column: span count 1, orientation 1 (which is
     * VERTICAL), with the orientation set again explicitly. The adapter starts empty until getDate
     * appends the chapters.
     */
    private void initXRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ZhJAdapter(this, null);
        recyclerView.setAdapter(mAdapter);

        // A tap only requests the chapter's URL. The player switches when getVideoUrl succeeds, so
        // a failed request leaves the old video and highlight in place.
        mAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                getVideoUrl(data, position);
            }
        });

    }

    //获取视频URL
    private void getVideoUrl(List<ProjectBean.ChildsBean> data, int position) {
        // Asks the server for the video URL of the chapter at position, sending the course id and
        // the current time. On success with a UrlBean, the previous player is released, the
        // selection moves to this chapter and the player is set up with the new video and cover.
        // The video is not started, so the user still has to press play.
        NetUtils.getInstance().getVideoUrl(data.get(position).getChildId(), projectID, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                currentUrl = (UrlBean) model.getModel();
                if(currentUrl!=null){
                List<ProjectBean.ChildsBean> list = data;
                // Clearing every flag first keeps exactly one chapter selected. For example,
                // tapping row 2 after row 0 unsets row 0 before row 2 is marked.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                // Releasing all players stops the chapter that was playing before the new source
                // is set up.
                MyVideo.releaseAllVideos();
                currentBean = list.get(position);
                currentBean.setSelect(true);
                mAdapter.notifyDataSetChanged();
                videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                MyVideo.setVideoImageDisplayType(0);
                videoplayer.setUp(currentUrl.getChildVideo(), JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                Glide.with(getApplicationContext()).load(currentUrl.getChildThumb()).into(videoplayer.thumbImageView);
                }

            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                // Codes 2, 4 and 5 end the session: the push alias is set to an empty string, the
                // stored user is set to null, LOGIN_OUT is posted on EventBus, this screen
                // finishes and LoginActivity opens. The same block repeats in every failure
                // callback below.
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    //重新登录，实现注销功能
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, UrlBean.class);
    }
    /**
     * Reports one view of the course through actSaveHits. A successful reply is ignored; a failure
     * only shows its message or runs the logout handling.
     */
    private void addVideoUrlTimes() {
        NetUtils.getInstance().actSaveHits(projectID, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {

            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    //重新登录，实现注销功能
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, String.class);
    }
    /**
     * Configures the top-level comment list with pull-to-refresh off and load-more on, with this
     * activity as the listener. Reaching the end of the list calls onLoadMore, which fetches the
     * next pageNum.
     */
    private void initTalkRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        talkRecycler.setLayoutManager(layoutManager);
        talkRecycler.setPullRefreshEnabled(false);
        talkRecycler.setLoadingListener(this);
        talkRecycler.setLoadingMoreEnabled(true);
        talkRecycler.setRefreshProgressStyle(22);
        talkRecycler.setLoadingMoreProgressStyle(7);
        talkRecycler.setHasFixedSize(true);
        talkRecycler.setNestedScrollingEnabled(false);
        tlakAdapter = new TalkAdapter(this, null);
        talkRecycler.setAdapter(tlakAdapter);
        // Tapping a comment opens the reply popup for that TalkBean.
        tlakAdapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(int position, Object obj, Object obj1) {
                TalkBean bean = (TalkBean) obj;
                showTalkPop(bean);
            }
        });

    }

    //评论二级
    private void showTalkPop(final TalkBean bean) {
        // Builds a bottom popup for one comment, showing its author, time, text, reply count and
        // avatar, plus a paged reply list and a reply box. Replies are fetched by
        // getSecondTalkList using the page counter. Closing the popup resets both counters and
        // reloads the top-level comments from page 1.
        View layout = View.inflate(getApplicationContext(), R.layout.talk_ll, null);
        ImageView closeImage = (ImageView) layout.findViewById(R.id.closeImage);
        TextView name = (TextView) layout.findViewById(R.id.name);
        TextView time = (TextView) layout.findViewById(R.id.time);
        final EditText edit = (EditText) layout.findViewById(R.id.edit);
        TextView content = (TextView) layout.findViewById(R.id.content);
        TextView numComment = (TextView) layout.findViewById(R.id.numComment);
        final TextView send = (TextView) layout.findViewById(R.id.sendText);
        final LinearLayout ll_other = (LinearLayout) layout.findViewById(R.id.ll_other);
        // Stored in a field because getSecondTalkList reaches the reply list through that field
        // rather than through a parameter.
        secoundRecyclverView = (XRecyclerView) layout.findViewById(R.id.recyclverView);
        SimpleDraweeView mMineHeadImg = (SimpleDraweeView) layout.findViewById(R.id.mMineHeadImg);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, 1);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        secoundRecyclverView.setPullRefreshEnabled(false);
        secoundRecyclverView.setLoadingMoreEnabled(true);
        // Load-more in the popup moves page forward and fetches the next batch of replies to this
        // comment. onRefresh is empty because pull-to-refresh is off.
        secoundRecyclverView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                page++;
                getSecondTalkList(bean, ll_other);
            }
        });
        secoundRecyclverView.setLayoutManager(layoutManager);
        talkSecondAdapter = new TalkSecondAdapter(this, null);
        secoundRecyclverView.setAdapter(talkSecondAdapter);
        name.setText(bean.getUserUname());
        time.setText(bean.getAddtime());
        content.setText(bean.getContent());
        // The count is shown followed by "条回复"; for example, a count of 3 gives "3条回复".
        numComment.setText(bean.getCount() + "条回复");
        mMineHeadImg.setImageURI(bean.getUserFaces());

        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中显示的布局，第二个参数指定了PopupWindow的宽度
        // 第三个参数指定了PopupWindow的高度
        final PopupWindow popWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setAnimationStyle(R.style.Animation_Bottom);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        // A background drawable is set together with outside-touchable and focusable, so that a
        // touch outside the popup or the back key can dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // re only supplies the window to attach to. The popup appears at the bottom of the screen
        // with no offset.
        popWindow.showAtLocation(re, Gravity.BOTTOM, 0, 0);
        // Any dismissal resets page and pageNum to 1 and reloads the first page of top-level
        // comments. The next popup therefore starts from its first page of replies.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                page = 1;
                pageNum = 1;
                getTalkList(projectID);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // Loads the first reply page right after the popup is shown. page is 1 here because every
        // dismissal resets it.
        getSecondTalkList(bean, ll_other);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is rejected with a toast. Anything else, including whitespace only,
                // is sent as a reply to bean.
                if (!TextUtils.isEmpty(edit.getText().toString())) {
                    sendMessage(bean, edit.getText().toString(), edit, ll_other, popWindow);
                } else {
                    ToastUtil.showToast(getApplicationContext(), "评论不能为空");
                }
            }
        });


    }

    /**
     * Nothing is loaded here; all loading starts from onResume through getDate.
     */
    @Override
    public void initData() {
    }

    //获取课程详情
    private void getDate() {
        // Reads the course id from the intent and fetches the course. On success it fills the
        // header, favourite icon, buy buttons, detail page and chapter list, prepares the first
        // chapter and loads comment page 1.
        projectID = getIntent().getStringExtra("ProjectID");
        NetUtils.getInstance().courseView(projectID, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {

                ProjectVideoDetialActivity.this.bean = (ProjectBean) model.getModel();
                if (ProjectVideoDetialActivity.this.bean != null) {
                    projectTitle.setText(bean.getCourseName());
                    name.setText(bean.getUserUname());
                    mMineHeadImg.setImageURI(bean.getUserFaces());
                    price.setText("￥" + bean.getCoursePrice());
                    peopleNum.setText("观看人数 | " + bean.getHits());
                    projectNum.setText("" + bean.getCourseNumber());
                    talkBottomNum.setText("" + bean.getCommentNums());
                    talkNum.setText(bean.getCommentNums() + "评论");
                    // Both prices get a "￥" prefix. The bottom bar shows price/lessons, so a price
                    // of 99 with 12 lessons gives "￥99/12课时".
                    bottomTextPrice.setText("￥" + bean.getCoursePrice() + "/" + bean.getCourseNumber() + "课时");
                    // Only an isCollection of "1" shows the collected colour and icon; any other
                    // value, including null, shows the plain one. setBounds is needed because
                    // setCompoundDrawables draws a drawable at its bounds, which are empty until
                    // set.
                    if (TextUtils.equals(bean.getIsCollection(), "1")) {
                        collect.setTextColor(getResources().getColor(R.color.app_color));
                        Drawable dra = getResources().getDrawable(R.mipmap.collected);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        collect.setCompoundDrawables(null, dra, null, null);
                    } else {
                        collect.setTextColor(getResources().getColor(R.color.text3));
                        Drawable dra = getResources().getDrawable(R.mipmap.collect);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        collect.setCompoundDrawables(null, dra, null, null);
                    }
                    // For isType "1", both buy buttons show unless isPlay is "0". For other types,
                    // their visibility is left as the layout or an earlier load set it.
                    if (TextUtils.equals("1", bean.getIsType())) {//一课一价
                        if (!TextUtils.equals(bean.getIsPlay(),"0")) {
                            buyLL.setVisibility(View.VISIBLE);
                            buyLL1.setVisibility(View.VISIBLE);
                        } else {
                            buyLL.setVisibility(View.GONE);
                            buyLL1.setVisibility(View.GONE);
                        }
                    }

                    List<ProjectBean.ChildsBean> childs = bean.getChilds();
                    initWebview(bean);
                    // With no chapters, zjLL is hidden, the chapter list stays empty and no video
                    // is prepared.
                    if (childs != null && childs.size() > 0) {
                        if (childs.size() > 1) {//多于一个才显示
                            zjLL.setVisibility(View.VISIBLE);
                        } else {
                            zjLL.setVisibility(View.GONE);
                        }
                        // The first chapter is marked before appendAll so that it renders
                        // highlighted. getVideoUrl then sets up its video without starting it.
                        currentBean = childs.get(0);
                        currentBean.setSelect(true);
                        mAdapter.appendAll(childs);
                        getVideoUrl(childs, 0);//默认播放准备第一个视频
                    }else {
                        zjLL.setVisibility(View.GONE);
                    }
                    // Comments restart from page 1 so that the response replaces the list instead
                    // of being added to it.
                    pageNum = 1;
                    getTalkList(projectID);
                }

            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    //重新登录，实现注销功能
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, ProjectBean.class);
    }

    //获取评论列表
    private void getTalkList(String projectID) {
        // Fetches one page of top-level comments, using parent "0" and page pageNum. The check
        // below treats 10 items as a full page.
        NetUtils.getInstance().getComment(pageNum, "0", projectID, DateUtil.getCurrentTime(), new NetCallBack() {//判断是否还有数据 决定是否加载更多
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                List<TalkBean> modelList = (List<TalkBean>) model.getModelList();
                if (modelList != null && modelList.size() > 0) {
                    talkLL.setVisibility(View.VISIBLE);
                    talkRecycler.loadMoreComplete();
                    talkRecycler.refreshComplete();
                    // For example, after a new comment is posted pageNum is 1, so the old rows are
                    // cleared before the fresh page is appended.
                    if (pageNum == 1) {//刷新清除以前的数据
                        tlakAdapter.clear();
                    }
                    tlakAdapter.append(modelList);

                    // A page of 7 items, for example, is shorter than 10, which marks the end of
                    // the list and turns load-more off.
                    if (modelList != null && modelList.size() >= 10) {//为10条允许加载更多
                        talkRecycler.setLoadingMoreEnabled(true);
                    } else if (pageNum == 1 && modelList != null && modelList.size() == 0) {

                    } else {
                        talkRecycler.setLoadingMoreEnabled(false);
                    }
                } else {
                    // An empty result disables paging; an empty first page also hides the whole
                    // comment section.
                    talkRecycler.setLoadingMoreEnabled(false);
                    if (pageNum == 1) {
                        talkLL.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // A failed page is rolled back so the next load-more asks for it again. For
                // example, pageNum 3 falls back to 2 and the next onLoadMore makes it 3 again;
                // pageNum never drops below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Ends the load-more spinner on failure too, so the list can trigger loading
                // again.
                talkRecycler.loadMoreComplete();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    //重新登录，实现注销功能
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, TalkBean.class);
    }

    /**
     * Loads the course's HTML detail page into webview. The query carries a param and a sign that
     * NetUtils computes from the current time and the course id, so the URL differs on every load.
     */
    private void initWebview(ProjectBean bean) {
        String shopUrl = "https://api.course-host.example/api/tool/courseInfo?param="
                + NetUtils.getInstance().MapToJsonProjectDet(DateUtil.getCurrentTime(), bean.getId())
                + "&sign=" + NetUtils.getInstance().MapToJsonSignProjectDet(DateUtil.getCurrentTime(), bean.getId());
        Log.e("商品详情H5:",shopUrl);
        // Leaves SSL errors to the default WebViewClient handling, which cancels the load instead
        // of proceeding.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //不继续进行证书认证
                super.onReceivedSslError(view, handler, error);
            }
        });
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);

        // JavaScript is off here and is set off again below, so the page is shown as static HTML.
        settings.setJavaScriptEnabled(false);


        settings.setSavePassword(false);      /* 默认情况下启用 */
        settings.setAllowFileAccess(false);   /* 默认情况下启用 */
        settings.setAllowContentAccess(true); /* 默认情况下启用 */
        settings.setBuiltInZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        // Loads bypass the cache, and the cache is also cleared first, so each call fetches the
        // page fresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.clearCache(true);
        webview.getSettings().setJavaScriptEnabled(false);
        // Pages that do not declare a charset are decoded as gb2312.
        webview.getSettings().setDefaultTextEncodingName("gb2312");
        webview.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from Android 5.0 (LOLLIPOP), hence the version check. On
        // those versions, http resources inside an https page are always allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.loadUrl(shopUrl);
    }


    /**
     * Single click handler for seven views, chosen by view id. The injector routes the clicks of
     * the same ids here.
     */
    @OnClick({R.id.back_img, R.id.talkBottomNum, R.id.collect, R.id.sendText, R.id.superLL, R.id.buyLL,R.id.buyLL1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img://返回
                finish();
                break;
            // Both buy buttons open ProjectSureOrderActivity with the course id, name and price
            // taken from bean, so bean must already be loaded.
            case R.id.buyLL://购买课程
                Intent intent = new Intent(getApplicationContext(),ProjectSureOrderActivity.class);
                intent.putExtra("ProjectID",bean.getId());
                intent.putExtra("name",bean.getCourseName());
                intent.putExtra("price",bean.getCoursePrice());

                startActivity(intent);
                break;
            case R.id.buyLL1://一课一价的购买
                Intent intent1 = new Intent(getApplicationContext(),ProjectSureOrderActivity.class);
                intent1.putExtra("ProjectID",bean.getId());
                intent1.putExtra("name",bean.getCourseName());
                intent1.putExtra("price",bean.getCoursePrice());
                startActivity(intent1);
                break;


            case R.id.talkBottomNum:
                // Posting defers the scroll until after layout, when otherLl's measured height is
                // known. The page then scrolls to a y offset equal to that height.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, otherLl.getMeasuredHeight());
                    }
                });
                break;
            // Sends the favourite request. The icon changes only after the server answers.
            case R.id.collect://收藏
                collectProject();
                break;
            case R.id.sendText:
                // Sends a top-level comment from editFirst; empty input only shows a toast.
                if (!TextUtils.isEmpty(editFirst.getText().toString())) {
                    sendFirstMessage(editFirst.getText().toString(), editFirst);
                } else {
                    ToastUtil.showToast(getApplicationContext(), "评论不能为空");
                }
                break;
            case R.id.superLL:
                startActivity(new Intent(getApplicationContext(),SuperMemberActivity.class));
                break;
        }
    }

    //收藏
    private void collectProject() {
        // Sends the favourite request for this course with the fixed value "2". On success it
        // refetches the course through showIsCollect, so the icon shows the state the server now
        // reports.
        NetUtils.getInstance().collect(projectID, "2", DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                showIsCollect();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    //重新登录，实现注销功能
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, TalkBean.class);
    }

    /**
     * Fetches the course again and redraws only the favourite colour and icon from isCollection,
     * using the same rule as getDate. It also replaces bean with the new copy.
     */
    private void showIsCollect() {
        NetUtils.getInstance().courseView(projectID, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                bean = (ProjectBean) model.getModel();
                if (bean != null) {
                    if (TextUtils.equals(bean.getIsCollection(), "1")) {
                        collect.setTextColor(getResources().getColor(R.color.app_color));
                        Drawable dra = getResources().getDrawable(R.mipmap.collected);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        collect.setCompoundDrawables(null, dra, null, null);
                    } else {
                        collect.setTextColor(getResources().getColor(R.color.text3));
                        Drawable dra = getResources().getDrawable(R.mipmap.collect);
                        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                        collect.setCompoundDrawables(null, dra, null, null);
                    }
                }

            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    //重新登录，实现注销功能
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, ProjectBean.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the injected fields and click handlers to the layout.
        ButterKnife.inject(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // getDate runs on every resume, not only the first, so course details, chapters and
        // comments are fetched again each time the screen comes back, for example after an order
        // screen.
        getDate();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Moves to the next comment page before fetching. getTalkList rolls the number back if the
        // request fails.
        pageNum++;
        getTalkList(projectID);
    }

    private void sendFirstMessage(String talk, final EditText edit) {
        // Parent "0" matches the "0" that getTalkList uses to fetch top-level comments; replies
        // pass a comment id instead.
        NetUtils.getInstance().sendTalk("0", projectID, talk, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                // After a successful post, the box is cleared and the list reloads from page 1 so
                // the new comment appears. The keyboard is then hidden, and the keyboard listener
                // swaps sendText back to editLL.
                edit.setText("");
                pageNum = 1;
                getTalkList(projectID);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    //重新登录，实现注销功能
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, TalkBean.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoplayer != null) {
            // Releases every player when the screen is destroyed so that playback stops with it.
            MyVideo.releaseAllVideos();
        }
    }

    private void getSecondTalkList(final TalkBean bean, final LinearLayout ll_other) {
        // Follows the same paging rules as getTalkList, but for replies to bean, using its comment
        // id as the parent, the page counter, the popup's list and ll_other.
        NetUtils.getInstance().getComment(page, bean.getCommentId(), projectID, DateUtil.getCurrentTime(), new NetCallBack() {//判断是否还有数据 决定是否加载更多
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                List<TalkBean> modelList = (List<TalkBean>) model.getModelList();
                if (modelList != null && modelList.size() > 0) {
                    ll_other.setVisibility(View.VISIBLE);
                    secoundRecyclverView.loadMoreComplete();
                    secoundRecyclverView.refreshComplete();
                    if (page == 1) {//刷新清除以前的数据
                        talkSecondAdapter.clear();
                    }
                    talkSecondAdapter.append(modelList);
                    if (modelList != null && modelList.size() >= 10) {//为10条允许加载更多
                        secoundRecyclverView.setLoadingMoreEnabled(true);
                    } else if (page == 1 && modelList != null && modelList.size() == 0) {

                    } else {
                        secoundRecyclverView.setLoadingMoreEnabled(false);
                    }
                } else {
                    secoundRecyclverView.setLoadingMoreEnabled(false);
                    if (page == 1) {
                        // An empty first page hides the reply area with INVISIBLE, which keeps its
                        // space, unlike the GONE used for the top-level section.
                        ll_other.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // Rolls a failed page back, as getTalkList does with pageNum.
                if (page > 1) {
                    page--;
                }
                secoundRecyclverView.loadMoreComplete();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    //重新登录，实现注销功能
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, TalkBean.class);
    }

    private void sendMessage(final TalkBean bean, String talk, final EditText edit, final LinearLayout ll_other, final PopupWindow popWindow) {
        // Posts talk as a reply to bean. On success, the reply box is cleared and the replies
        // reload, then the popup closes. Its dismiss listener also reloads the top-level comments
        // from page 1.
        NetUtils.getInstance().sendTalk(bean.getCommentId(), projectID, talk, DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String result, String msg, ResultModel model) {
                edit.setText("");
                getSecondTalkList(bean, ll_other);
                popWindow.dismiss();
                editFirst.clearFocus();
            }

            @Override
            public void onFail(String code, String info, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getApplicationContext(), msg);
                }
                if (TextUtils.equals("2", code) || TextUtils.equals("4", code) || TextUtils.equals("5", code)) {
                    //重新登录，实现注销功能
                    JPushInterface.setAlias(getApplicationContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    finish();
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, TalkBean.class);
    }


}
