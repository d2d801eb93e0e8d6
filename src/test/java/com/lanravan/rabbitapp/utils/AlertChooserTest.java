/*
 * Builds an AlertChooser with a title, two items and a cancel item, then clicks rows found by
 * their text. Every listener records its name and the chooser it got, then dismisses that chooser.
 */
package com.lanravan.rabbitapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertChooserTest {

    /**
     * Names of the clicked rows, in click order.
     */
    private final List<String> chosen = new ArrayList<>();
    private AlertChooser chooserSeen;

    @Test
    public void aTappedRowCallsItsOwnListenerWithTheChooser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertChooser chooser = new AlertChooser.Builder(activity)
                .setTitle("更换头像")
                .addItem("拍照", listener("camera"))
                .addItem("从相册选择", listener("gallery"))
                .setNegativeItem("取消", listener("cancel"))
                .show();

        // The dialog's content view is the root that row() searches for the item texts.
        View content = chooser.findViewById(android.R.id.content);
        row(content, "从相册选择").performClick();
        assertEquals(1, chosen.size());
        assertEquals("gallery", chosen.get(0));
        assertSame(chooser, chooserSeen);
        assertFalse(chooser.isShowing());

        // The content view stays reachable after dismissal, so the cancel row still calls its
        // listener and adds the second entry.
        row(content, "取消").performClick();
        assertEquals("cancel", chosen.get(1));
    }

    private AlertChooser.OnItemClickListener listener(final String name) {
        return new AlertChooser.OnItemClickListener() {
            @Override
            public void OnItemClick(AlertChooser chooser) {
                chosen.add(name);
                chooserSeen = chooser;
                chooser.dismiss();
            }
        };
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
