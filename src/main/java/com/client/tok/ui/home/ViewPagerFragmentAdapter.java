/*
 * Feeds a ViewPager from a fixed list of fragments: getItem and getCount read the fragment list
 * given at construction, and getPageTitle reads the title list at the same position.
 */
package com.client.tok.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments; titles may be null when the tabs set their own texts.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list makes every title null; a non-null list must be at least as long as
        // the fragment list, or get throws for the later positions.
        return mTitles == null ? null : mTitles.get(position);
    }
}
