/*
 * Runs a first launch from the welcome screen through the guide to the main screen. It checks that
 * the guide's start button clears the "FirstUse" flag and that the tab left visible is the
 * HomeFragment.
 */
package com.lanravan.rabbitapp.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.lanravan.rabbitapp.Jobs;
import com.lanravan.rabbitapp.R;
import com.lanravan.rabbitapp.fragment.HomeFragment;
import com.lanravan.rabbitapp.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aFirstRunGoesThroughTheGuideToTheHomeTab() {
        Jobs.server();
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        GuideActivity guide = Jobs.next(welcome, GuideActivity.class);
        guide.findViewById(R.id.startText).performClick();
        // Reading with a default of true makes this fail both when the flag is still true and when
        // it was never written.
        assertFalse(SpUtil.getBooleanSP(guide, "FirstUse", true));

        MainActivity main = Jobs.next(guide, MainActivity.class);
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                shown = fragment;
            }
        }
        assertTrue(shown instanceof HomeFragment);
    }
}
