/*
 * Checks that ZLSecoundLastAdapter shows rows appended in two batches in order. The selected row's
 * head_title is colored app_color and the others colorgrytext. A row click reports the
 * RecyclerView, the full data list and the row's position to the listener.
 */
package com.lanravan.rabbitapp.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.base.MyBaseAdapter;
import com.lanravan.rabbitapp.bean.ExtendBean;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZLSecoundLastAdapterTest {

    /**
     * These fields record what the listener received; the position starts at -1, so if the
     * listener never fires the position check fails.
     */
    private View clickedView;
    private List clickedData;
    private int clickedPosition = -1;

    @Test
    public void appendedRowsAreBoundAndClicksReportListAndPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // The adapter is built with null data, so every row comes from append().
        ZLSecoundLastAdapter adapter = new ZLSecoundLastAdapter(activity, null);
        list.setAdapter(adapter);

        adapter.append(Arrays.asList(bean("全部", true), bean("人气", false)));
        // The second append goes after the first batch, putting 精品 at position 2 of three.
        adapter.append(Arrays.asList(bean("精品", false)));
        adapter.setOnItemClickListener(new MyBaseAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, List data, int position) {
                clickedView = view;
                clickedData = data;
                clickedPosition = position;
            }
        });
        // Measuring and laying out by hand at 480×800 makes the RecyclerView create its children
        // with no frame loop, so getChildCount can be checked right away.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(3, list.getChildCount());
        int selected = activity.getResources().getColor(R.color.app_color);
        int plain = activity.getResources().getColor(R.color.colorgrytext);
        assertRow(list, 0, "全部", selected);
        assertRow(list, 1, "人气", plain);
        assertRow(list, 2, "精品", plain);

        list.getChildAt(2).performClick();
        // The listener receives the RecyclerView itself, not the clicked row, and the data list
        // holding all three beans from both appends.
        assertSame(list, clickedView);
        assertEquals(2, clickedPosition);
        assertEquals(3, clickedData.size());
        assertEquals("精品", ((ExtendBean) clickedData.get(2)).getTitle());
    }

    /**
     * Compares both the title and the current text color of the row's head_title.
     */
    private static void assertRow(RecyclerView list, int position, String title, int color) {
        TextView text = (TextView) list.getChildAt(position).findViewById(R.id.head_title);
        assertEquals(title, text.getText().toString());
        assertEquals(color, text.getCurrentTextColor());
    }

    private static ExtendBean bean(String title, boolean select) {
        ExtendBean bean = new ExtendBean();
        bean.setTitle(title);
        bean.setSelect(select);
        return bean;
    }
}
