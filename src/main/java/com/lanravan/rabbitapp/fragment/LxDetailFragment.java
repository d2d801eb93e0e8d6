/*
 * Shows one question from the host TtDetailActivity's list: a numbered title and its answer
 * options in a single-choice list. setCurrentProblem must be called before the view is created,
 * because onViewCreated fills the screen only when a question is set. Tapping an option marks only
 * that option as chosen and copies the options back into the activity's list. It then moves the
 * activity's pager to the next question when one exists and posts a REFRESHPROGRESS event with the
 * whole list. The fragment also listens on the default EventBus for REFRESHTITLE to redraw its
 * title.
 */
package com.lanravan.rabbitapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.activity.TtDetailActivity;
import com.lanravan.rabbitapp.adapter.LXFragmentQuesitonAdapter;
import com.lanravan.rabbitapp.base.BaseFragment;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.QuestionBean;
import com.lanravan.rabbitapp.event.EventBuss;
import com.lanravan.rabbitapp.views.StretBackScrollView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LxDetailFragment extends BaseFragment {
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.questionList)
    RecyclerView questionList;
    @InjectView(R.id.stretbackscrollview)
    StretBackScrollView stretbackscrollview;
    /**
     * Created in initList; initOption appends to it, so initList must run first, as it does in
     * onViewCreated.
     */
    private LXFragmentQuesitonAdapter lxQuesitonAdapter;

    /**
     * Question to render; while it is null the title and option list are left empty.
     */
    private QuestionBean currentProblem;

    @Override
    public int getRootViewId() {
        return R.layout.lx_fragment;
    }


    @Override
    public void initData() {


    }

    public void setCurrentProblem(QuestionBean listsBean) {
        currentProblem = listsBean;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (currentProblem != null) {

            // Order matters: initList creates the adapter that initOption fills, and initText
            // needs the injected title view.
            initList();
            initOption();
            initText();
        }
    }

    @Override
    public void setViews() {
        // Guarded so that calling setViews more than once does not register the fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initText() {
        // int addition runs before string concatenation, so with currentPosition 2 and title "Foo"
        // the text is "3.Foo".
        title.setText(((TtDetailActivity) getActivity()).currentPosition + 1 + "." + currentProblem.getTitle());
    }

    private void initOption() {
        List<QuestionBean.OptionsBean> options = currentProblem.getOptions();

        lxQuesitonAdapter.appendAll(options);


    }


    /**
     * Disables change animations so that re-binding rows after a selection is not animated; then
     * attaches an initially empty adapter and a one-column vertical layout.
     */
    private void initList() {

        ((SimpleItemAnimator) questionList.getItemAnimator()).setSupportsChangeAnimations(false);


        // Starts with no data; rows arrive later through appendAll in initOption.
        lxQuesitonAdapter = new LXFragmentQuesitonAdapter(getActivity(), null);
        questionList.setAdapter(lxQuesitonAdapter);

        // A staggered grid with one span lays rows out as a plain vertical list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        questionList.setLayoutManager(staggeredGridLayoutManager);

        lxQuesitonAdapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List datas, int position) {
                // The adapter hands back a raw List; it is treated as the question's option list.
                List<QuestionBean.OptionsBean> newdatas = datas;
                if (newdatas != null && newdatas.size() > 0) {
                    // Clear every option, then select the tapped one, so at most one is chosen:
                    // tapping position 2 of 4 leaves only index 2 true.
                    for (int i = 0; i < newdatas.size(); i++) {
                        newdatas.get(i).setSelect(false);

                    }
                    newdatas.get(position).setSelect(true);
                    // After redrawing, the same list is stored on the activity's current question
                    // so the answer survives paging.
                    lxQuesitonAdapter.notifyDataSetChanged();

                    ((TtDetailActivity) getActivity()).lists.get(((TtDetailActivity) getActivity()).currentPosition).setOptions(newdatas);
                    // Advances only if a later question exists: with 10 questions and
                    // currentPosition 9, 10 < 10 is false and the pager stays put.
                    if (((TtDetailActivity) getActivity()).currentPosition + 1 < ((TtDetailActivity) getActivity()).lists.size()) {
                        ((TtDetailActivity) getActivity()).viewpager.setCurrentItem(((TtDetailActivity) getActivity()).currentPosition + 1);

                    }
                    //选择好刷新进度
                    if (((TtDetailActivity) getActivity()) != null &&((TtDetailActivity) getActivity()).lists != null ) {
                        // The full question list travels as the event message so subscribers can
                        // recompute answered progress from it.
                        EventBuss eventBuss = new EventBuss(EventBuss.REFRESHPROGRESS);
                        eventBuss.setMessage(((TtDetailActivity) getActivity()).lists);
                        EventBus.getDefault().post(eventBuss);
                    }


                }
            }
        });


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    /**
     * Empty body without a super call, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the injected views, which is why onDataSynEvent checks title before using it.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setViews.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Delivered on the main thread because it touches the title view; events with any state other
     * than REFRESHTITLE are ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventBuss bus) {

        if (bus.getState() == EventBuss.REFRESHTITLE) {
            if (((TtDetailActivity) getActivity()) != null && title != null) {
                title.setText(((TtDetailActivity) getActivity()).currentPosition + 1 + "." + currentProblem.getTitle());

            }


        }

    }

}
