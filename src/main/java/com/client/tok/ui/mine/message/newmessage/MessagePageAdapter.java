/*
 * A ViewPagerFragmentAdapter over the given fragments with no title list, so every page title
 * comes back as null.
 */
package com.client.tok.ui.mine.message.newmessage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.client.tok.ui.home.ViewPagerFragmentAdapter;

import java.util.List;

/**
 * The pages of NewMessageActivity; its tab strip sets the titles.
 */
public class MessagePageAdapter extends ViewPagerFragmentAdapter {
    public MessagePageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
