/*
 * Shows the signed-in user's profile page: name, avatar, level, points, several counts and
 * membership state, plus a set of entries that each open another activity. onCreateView takes the
 * root view from the base class and injects the annotated fields into it. The views are filled
 * only by initViewData, which is reached through getData. getData runs when the fragment is shown
 * again through onHiddenChanged, or when a REFRESH_USER event arrives over EventBus. getData
 * fetches the user through NetUtils, saves it in MyApplication, posts follow-up events and updates
 * the views; on failure codes "2", "4" or "5" it clears the session and opens LoginActivity.
 */
package com.lanravan.rabbitapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.activity.BQSuggestActivity;
import com.lanravan.rabbitapp.activity.FPSuggestActivity;
import com.lanravan.rabbitapp.activity.GoActivity;
import com.lanravan.rabbitapp.activity.GotZLActivity;
import com.lanravan.rabbitapp.activity.LoginActivity;
import com.lanravan.rabbitapp.activity.MyAccountActivity;
import com.lanravan.rabbitapp.activity.MyCodeActivity;
import com.lanravan.rabbitapp.activity.MyCollectionActivity;
import com.lanravan.rabbitapp.activity.MyGLActivity;
import com.lanravan.rabbitapp.activity.MyProjectActivity;
import com.lanravan.rabbitapp.activity.MyTestActivity;
import com.lanravan.rabbitapp.activity.PersonalActivity;
import com.lanravan.rabbitapp.activity.QuestionListActivity;
import com.lanravan.rabbitapp.activity.SettingActiviity;
import com.lanravan.rabbitapp.activity.ShareFriendActivity;
import com.lanravan.rabbitapp.activity.SuggestActivity;
import com.lanravan.rabbitapp.activity.SuperMemberActivity;
import com.lanravan.rabbitapp.activity.ZhiLCActivity;
import com.lanravan.rabbitapp.application.MyApplication;
import com.lanravan.rabbitapp.base.BaseFragment;
import com.lanravan.rabbitapp.bean.User;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.http.NetUtils;
import com.lanravan.rabbitapp.utils.DateUtil;
import com.lanravan.rabbitapp.utils.ToastUtil;
import com.lanravan.rabbitapp.views.StretBackScrollView;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    /**
     * These fields are package-private because MineFragment$$ViewInjector in the same package
     * assigns them directly. They are null before onCreateView and after onDestroyView.
     */
    @InjectView(R.id.mMineHeadImg)
    SimpleDraweeView mMineHeadImg;
    @InjectView(R.id.collectText)
    TextView collectText;
    @InjectView(R.id.dhmText)
    TextView dhmText;
    @InjectView(R.id.zlcText)
    TextView zlcText;
    @InjectView(R.id.goText)
    TextView goText;
    @InjectView(R.id.real_re)
    LinearLayout realRe;
    @InjectView(R.id.fpText)
    TextView fpText;
    @InjectView(R.id.bqText)
    TextView bqText;
    @InjectView(R.id.suggestText)
    TextView suggestText;
    @InjectView(R.id.stretbackscrollview)
    StretBackScrollView stretbackscrollview;
    @InjectView(R.id.editText)
    ImageView editText;
    @InjectView(R.id.getZl)
    TextView getZl;
    @InjectView(R.id.myPc)
    TextView myPc;
    @InjectView(R.id.minGl)
    TextView minGl;
    @InjectView(R.id.mineProject)
    TextView mineProject;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.sex)
    ImageView sex;
    @InjectView(R.id.djText)
    TextView djText;
    @InjectView(R.id.superImage)
    ImageView superImage;
    @InjectView(R.id.mine_ll)
    LinearLayout mineLl;
    @InjectView(R.id.headView)
    RelativeLayout headView;
    @InjectView(R.id.tuiguang)
    TextView tuiguang;
    @InjectView(R.id.gotZL)
    LinearLayout gotZL;
    @InjectView(R.id.mineGL)
    LinearLayout mineGL;
    @InjectView(R.id.myproject)
    LinearLayout myproject;
    @InjectView(R.id.memberImage)
    ImageView memberImage;
    @InjectView(R.id.zbNum)
    TextView zbNum;
    @InjectView(R.id.accountLL)
    LinearLayout accountLL;
    @InjectView(R.id.endTime)
    TextView endTime;
    @InjectView(R.id.hyLL)
    LinearLayout hyLL;
    @InjectView(R.id.myTest)
    LinearLayout myTest;
    @InjectView(R.id.hyDes)
    TextView hyDes;
    @InjectView(R.id.view)
    View view;
    @InjectView(R.id.questionText)
    TextView questionText;


    /**
     * This layout must contain every id the injector looks up, or injection throws.
     */
    @Override
    public int getRootViewId() {
        return R.layout.fragment_my;
    }

    @Override
    public void setViews() {

        // Pairs with unregister in onDestroy rather than onDestroyView, so events can arrive while
        // the view is gone. getData's name check covers that window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread at priority 100, ahead of lower-priority subscribers to the
     * same event. Only REFRESH_USER triggers a reload; every other state is ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss event) {
        if (event.getState() == EventBuss.REFRESH_USER){
            getData();
        }
    }

    @Override
    public void initData() {


    }

    public void getData() {
        // User.class types the response, which is why model.getModel() is cast to User below.
        NetUtils.getInstance().getMineData(DateUtil.getCurrentTime(), new NetCallBack() {
            @Override
            public void onSuccess(String code, String msg, ResultModel model) {
                User user = (User) model.getModel();
                // Copies the token from the currently stored user before saving, so replacing the
                // stored object keeps the existing session token. This needs MyApplication's user
                // to be non-null at this point.
                user.setToken(MyApplication.getInstance().user.getToken());
                MyApplication.getInstance().saveUser(user);
                // Posted after saveUser, so subscribers that read MyApplication's user see the
                // fresh data.
                EventBus.getDefault().post(new EventBuss(EventBuss.NOTIFYMINEDATA));
                //更新门店数据
                EventBus.getDefault().post(new EventBuss(EventBuss.REFRESH_STORES));
                // name becomes null once ButterKnife.reset runs in onDestroyView. A late response
                // therefore still updates the stored user but skips the view update.
                if (name != null) {
                    initViewData(user);
                }
            }

            @Override
            public void onFail(String code, String info, String msg) {
                // The callback can fire after the fragment has detached. Without an activity,
                // ImmersionBar and finish below have nothing to act on, so it returns early.
                if (getActivity() == null) {
                    return;
                }
                ImmersionBar.with(getActivity())
                        .reset()
                        .fitsSystemWindows(true)
                        .navigationBarColor(R.color.colorPrimary)
                        .statusBarColor(R.color.colorPrimary)
                        .statusBarDarkFont(true, 0.2f)
                        .keyboardEnable(false)
                        .init();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(getContext(), msg);
                }
                // Only these three codes end the session. The JPush alias is set to an empty
                // string with sequence 1, the stored user is cleared, LOGIN_OUT is posted, the
                // host activity finishes and LoginActivity starts. Any other code just shows the
                // toast and leaves the session in place.
                if (TextUtils.equals("2", code)
                        || TextUtils.equals("4", code)
                        || TextUtils.equals("5", code)) {
                    JPushInterface.setAlias(getContext(), 1, "");
                    MyApplication.getInstance().saveUser(null);
                    EventBus.getDefault().post(new EventBuss(EventBuss.LOGIN_OUT));
                    getActivity().finish();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    // The bars are configured again, now without fitsSystemWindows, on the
                    // activity that is finishing.
                    ImmersionBar.with(getActivity())
                            .reset()
                            .fitsSystemWindows(false)
                            .navigationBarColor(R.color.colorPrimary)
                            .keyboardEnable(false)
                            .init();
                } else if (TextUtils.equals("404", code)) {

                }
            }
        }, User.class);
    }

    /**
     * Called only after getData's name check, so every injected field is set when this runs.
     */
    private void initViewData(User user) {
        name.setText(user.getUname());
        mMineHeadImg.setImageURI(user.getFaces());
        // The count is parsed as an int: "3" shows the marker view and "0" hides it. A null or
        // non-numeric string makes parseInt throw NumberFormatException inside the callback.
        if (Integer.parseInt(user.getBonusCount()) > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        djText.setText(user.getLevel() + "级");
        zbNum.setText(user.getIntegral() + "积分");

        getZl.setText(user.getArchiveDownloadCount());
        myPc.setText(user.getTestLogCount());
        minGl.setText(user.getStrategyCount());
        mineProject.setText(user.getCourseCount());
        // TextUtils.equals is null-safe, so a null isVip takes the else branch: it shows the
        // non-member texts and hides the badge.
        if (TextUtils.equals(user.getIsVip(), "1")) {
            endTime.setText("有效期" + user.getVipTime());
            superImage.setVisibility(View.VISIBLE);
            hyDes.setText("超级会员");
        } else {
            hyDes.setText("开通会员");
            endTime.setText("专享5\u2f24特权");
            superImage.setVisibility(View.GONE);
        }

        // Any value other than "男", including null or an empty string, selects the girl drawable.
        if (TextUtils.equals(user.getSex(), "男")) {
            sex.setBackgroundResource(R.mipmap.boy);
        } else {
            sex.setBackgroundResource(R.mipmap.girl);
        }
    }

    /**
     * Called when show or hide toggles this fragment among its siblings. Becoming visible reloads
     * the profile; becoming hidden only logs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.e("onHiddenChanged", hidden + "");
            return;
        } else {
            Log.e("MineFragment", "onHiddenChanged ----MineFragment--我的接口");
            getData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection must follow super.onCreateView because the injector looks up ids in the root
        // view it returns.
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, fragmentView);
        return fragmentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the fields stay null until the next onCreateView. Pending network
        // callbacks rely on this through getData's name check.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.accountLL, R.id.bqText, R.id.hyLL, R.id.editText, R.id.mine_ll, R.id.gotZL, R.id.myTest, R.id.mineGL,
            R.id.myproject, R.id.memberImage, R.id.collectText, R.id.dhmText, R.id.zlcText, R.id.goText, R.id.fpText,
            R.id.suggestText, R.id.questionText})
    public void onViewClicked(View view) {
        // Both the @OnClick list and the injector's listeners route here. Each of the seventeen
        // ids opens one activity, with getActivity() as context; an id without a case does
        // nothing.
        switch (view.getId()) {
            case R.id.bqText:
                startActivity(new Intent(getActivity(),BQSuggestActivity.class));
                break;
            case R.id.collectText:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.hyLL:
                startActivity(new Intent(getActivity(), SuperMemberActivity.class));
                break;
            case R.id.editText:
                startActivity(new Intent(getActivity(), SettingActiviity.class));
                break;
            case R.id.mine_ll:
                startActivity(new Intent(getActivity(), PersonalActivity.class));
                break;
            case R.id.gotZL:
                startActivity(new Intent(getActivity(), GotZLActivity.class));
                break;
            case R.id.myTest:
                startActivity(new Intent(getActivity(), MyTestActivity.class));
                break;
            case R.id.mineGL:
                startActivity(new Intent(getActivity(), MyGLActivity.class));
                break;
            case R.id.myproject:
                startActivity(new Intent(getActivity(), MyProjectActivity.class));
                break;
            case R.id.memberImage:
                startActivity(new Intent(getActivity(), ShareFriendActivity.class));
                break;
            case R.id.accountLL:

                startActivity(new Intent(getActivity(), MyAccountActivity.class));
                break;
            case R.id.dhmText:
                startActivity(new Intent(getActivity(), MyCodeActivity.class));
                break;
            case R.id.zlcText:
                startActivity(new Intent(getActivity(), ZhiLCActivity.class));
                break;
            case R.id.goText:
                startActivity(new Intent(getActivity(), GoActivity.class));
                break;
            case R.id.fpText:
                startActivity(new Intent(getActivity(), FPSuggestActivity.class));
                break;
            case R.id.suggestText:
                startActivity(new Intent(getActivity(), SuggestActivity.class));
                break;
            case R.id.questionText:
                startActivity(new Intent(getActivity(), QuestionListActivity.class));
                break;
        }
    }


}
