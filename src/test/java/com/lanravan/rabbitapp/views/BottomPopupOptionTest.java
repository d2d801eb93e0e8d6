/*
 * Shows a BottomPopupOption, fetches the window Robolectric last recorded, and clicks three of its
 * rows by text. The test checks the position each row reports, then that dismiss hides the window.
 */
package com.lanravan.rabbitapp.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomPopupOptionTest {

    @Test
    public void eachShareChoiceReportsItsPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final BottomPopupOption pop = new BottomPopupOption(activity);
        final List<Integer> positions = new ArrayList<>();
        pop.showPopupWindow();
        // The listener is set after the window is shown, and it still receives the clicks that
        // come later.
        pop.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                positions.add(position);
            }
        });

        // Robolectric keeps the most recently shown PopupWindow, so no reference to the window is
        // needed from BottomPopupOption.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = window.getContentView();
        row(content, "QQ").performClick();
        row(content, "微信朋友圈").performClick();
        row(content, "取消").performClick();
        // QQ reports 2, 微信朋友圈 reports 1 and 取消 reports 4, so the positions follow no order the
        // test imposes.
        assertEquals(2, (int) positions.get(0));
        assertEquals(1, (int) positions.get(1));
        assertEquals(4, (int) positions.get(2));

        pop.dismiss();
        assertFalse(window.isShowing());
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null if
     * none does.
     */
    private static View row(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
