/*
 * Pull-to-refresh header row for XRecyclerView: its visible height is the layout height of the
 * inflated container, which onMove changes by the drag distance and smoothScrollTo animates. The
 * state goes from STATE_NORMAL to STATE_RELEASE_TO_REFRESH when the height passes the container's
 * natural height, to STATE_REFRESHING in releaseAction, to STATE_DONE in refreshComplete, and back
 * to normal when the closing animation ends. setState alone drives the arrow and the progress
 * view, and the comparisons rely on the numeric order of the state constants.
 */
package com.lanravan.rabbitapp.xrecyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.lanravan.rabbitapp.xrecyclerview.progressindicator.indicator.SemiCircleSpinIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pull-down header: grows with the finger, shows the arrow until released past its full height,
 * then the spinner while refreshing, and the time of the last finished refresh.
 */
public class ArrowRefreshHeader extends LinearLayout implements BaseRefreshHeader {

    /**
     * Progress style for the system spinner; every other style shows the app's indicator drawing.
     */
    static final int SYS_PROGRESS = -1;

    private LinearLayout mContainer;
    private ImageView mArrowImageView;
    private FrameLayout mProgressBar;
    private View mProgress;
    private View mRefreshTimeContainer;
    private TextView mRefreshTime;
    private int mState = STATE_NORMAL;
    /**
     * Natural height of the container, measured once without constraints; it is both the pull
     * threshold and the height held while refreshing.
     */
    private int mMeasuredHeight;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_header, null);
        // Measured before the container has a parent, so its full height is known even though it
        // is added with height 0.
        mContainer.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        mMeasuredHeight = mContainer.getMeasuredHeight();
        // Starts at height 0, so the header stays collapsed until it is dragged.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mArrowImageView = (ImageView) findViewById(R.id.listview_header_arrow);
        mProgressBar = (FrameLayout) findViewById(R.id.listview_header_progressbar);
        mRefreshTimeContainer = findViewById(R.id.header_refresh_time_container);
        mRefreshTime = (TextView) findViewById(R.id.last_refresh_time);
        setProgressStyle(SYS_PROGRESS);
    }

    /**
     * Also used by XRecyclerView for the load-more footer.
     */
    static View createProgressView(Context context, int style) {
        if (style == SYS_PROGRESS) {
            return new ProgressBar(context);
        }
        return new AVLoadingIndicatorView(context, new SemiCircleSpinIndicator());
    }

    public void setProgressStyle(int style) {
        // Replaces any earlier progress view; the new one takes its visibility from the current
        // state, so changing style during a refresh keeps the spinner showing.
        mProgressBar.removeAllViews();
        mProgress = createProgressView(getContext(), style);
        mProgress.setVisibility(mState == STATE_REFRESHING ? VISIBLE : GONE);
        mProgressBar.addView(mProgress, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setArrowImageView(int resId) {
        mArrowImageView.setImageResource(resId);
    }

    public void setRefreshTimeVisible(boolean show) {
        mRefreshTimeContainer.setVisibility(show ? VISIBLE : GONE);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // A repeated state returns early, so onMove can call this on every event without
        // restarting the arrow animation.
        if (state == mState) {
            return;
        }
        // States up to STATE_RELEASE_TO_REFRESH show the arrow; later ones hide it while keeping
        // its space.
        mArrowImageView.setVisibility(state <= STATE_RELEASE_TO_REFRESH ? VISIBLE : INVISIBLE);
        // Turns the arrow 180 degrees while releasing would refresh and back to 0 otherwise, over
        // 180 ms.
        mArrowImageView.animate().rotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0).setDuration(180);
        mProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        mState = state;
    }

    public int getVisibleHeight() {
        return mContainer.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mContainer.getLayoutParams();
        // Negative heights clamp to 0, so an upward drag can close the header but never shrink it
        // below collapsed.
        lp.height = Math.max(height, 0);
        mContainer.setLayoutParams(lp);
    }

    @Override
    public void onMove(float delta) {
        // Upward drags are ignored while the header is collapsed, so an ordinary upward scroll
        // leaves it alone: at height 0 a delta of -5 does nothing, while at height 40 it gives 35.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // Refreshing and done keep their state while the header is dragged; only the two lower
            // states switch on the threshold.
            if (mState <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        // Releasing beyond the full height while neither refreshing nor done starts a refresh; the
        // true result makes XRecyclerView call onRefresh, so it fires once per refresh.
        if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }
        // While refreshing the header stays at its full height, else it closes.
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0, null);
        return isOnRefresh;
    }

    @Override
    public void refreshComplete() {
        // Records the completion time as month-day hour:minute in the default locale.
        mRefreshTime.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
        // STATE_DONE hides the arrow and spinner during the closing animation and keeps onMove
        // from changing the state.
        setState(STATE_DONE);
        smoothScrollTo(0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Returns to normal only once the header has fully closed.
                setState(STATE_NORMAL);
            }
        });
    }

    private void smoothScrollTo(int destHeight, Animator.AnimatorListener listener) {
        // Animates from the current height, so it works from any point of a drag.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
