/*
 * Puts an XRecyclerView with twenty fixed-height rows into an activity and feeds it synthetic
 * one-finger drags. The tests count onRefresh and onLoadMore calls. Each drag and each idle
 * advances the Robolectric main looper clock, so animations and posted work finish before the
 * asserts.
 */
package com.lanravan.rabbitapp.xrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class XRecyclerViewTest {

    private XRecyclerView list;
    /**
     * Count the calls made by the loading listener, so each test can tell whether a gesture
     * triggered a callback.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view is built in code with no attribute set, so its defaults apply.
        list = new XRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Twenty rows of 100 px each make the list long enough to scroll to its end.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list);
        // Lets layout and any posted setup run before a test starts dragging.
        idle();
    }

    @Test
    public void pullingDownPastTheHeaderRefreshesUntilRefreshComplete() {
        ArrowRefreshHeader header = list.getDefaultRefreshHeaderView();
        // A 600 px pull from y 100 down to 700 goes past the header's threshold, and releasing
        // there starts one refresh.
        drag(100, 200, 400, 700);
        assertEquals(1, refreshes);
        assertEquals(BaseRefreshHeader.STATE_REFRESHING, header.getState());

        list.refreshComplete();
        idle();
        assertEquals(BaseRefreshHeader.STATE_NORMAL, header.getState());
        // After refreshComplete and two seconds of looper time, the header has collapsed to zero
        // height.
        assertEquals(0, header.getVisibleHeight());

        // A short pull does not refresh.
        drag(100, 130);
        idle();
        assertEquals(1, refreshes);
    }

    @Test
    public void scrollingToTheEndLoadsMoreOnceUntilLoadMoreComplete() {
        // Dragging up from 400 to -3000 scrolls the content to its last row, which asks for more
        // exactly once.
        drag(400, 300, 0, -1000, -3000);
        assertEquals(0, refreshes);
        assertEquals(1, loads);

        // Another drag while loading is still under way must not ask again.
        drag(400, 300, 100);
        assertEquals(1, loads);

        // loadMoreComplete re-arms loading, so the next drag reaches onLoadMore a second time.
        list.loadMoreComplete();
        drag(400, 300, 100);
        assertEquals(2, loads);
    }

    /** One finger going through the given y positions, then lifted; the list settles afterwards. */
    private void drag(int... ys) {
        // Every event shares one down time, and each step is 20 ms after the last, so the view
        // sees a steady gesture.
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + ys.length * 20, MotionEvent.ACTION_UP, 50,
                ys[ys.length - 1], 0));
        idle();
    }

    private static void idle() {
        // Advancing the clock by two seconds lets animated header changes and delayed tasks run to
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
