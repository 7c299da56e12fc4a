/*
 * A ViewPagerFragmentAdapter over the given fragments with no title list, so getPageTitle returns
 * null for every page.
 */
package com.client.tok.ui.mine.focus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.client.tok.ui.home.ViewPagerFragmentAdapter;

import java.util.List;

/**
 * The pages of FocusActivity; its tab strip sets the titles.
 */
public class FocusPagerAdapter extends ViewPagerFragmentAdapter {
    public FocusPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
