/*
 * Supplies a ViewPager with a fixed list of fragments and a parallel array of tab titles by
 * position.
 */
package com.lanravan.rabbitapp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] indicators;
    public MessFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] indicators) {
        super(fm);
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.fragments = fragments == null ? new ArrayList<Fragment>(): fragments;
        this.indicators = indicators;
    }
    public boolean isEmpty(){
        return  fragments == null;
    }

    @Override
    public Fragment getItem(int position) {
        return isEmpty() ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return isEmpty() ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // indicators is not checked; it must have at least as many entries as there are fragments.
        return indicators[position];
    }
}
