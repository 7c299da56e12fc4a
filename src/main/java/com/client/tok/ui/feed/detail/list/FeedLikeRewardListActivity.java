/*
 * Hosts the list of users who liked or rewarded an item. It copies msg_id, list_type and
 * comment_id from the launching intent into a bundle, hands that to a FeedLikeRewardListFragment
 * added into the frame layout, and titles the page with the total.
 */
package com.client.tok.ui.feed.detail.list;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;

public class FeedLikeRewardListActivity extends BaseCommonTitleActivity{
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedlikerewardlist);

        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        // A list_type of 1 selects the reward title; any other value, including a missing extra
        // that defaults to 0, selects the liked title.
        int type = getIntent().getIntExtra("list_type", 0);
        int total = getIntent().getIntExtra("total", 0);
        FeedLikeRewardListFragment friendDetailFragment = new FeedLikeRewardListFragment();
        bundle.putLong("msg_id", getIntent().getLongExtra("msg_id", 0));
        bundle.putInt("list_type", getIntent().getIntExtra("list_type", 0));
        // the presenter reads comment_id as a long
        bundle.putLong("comment_id", getIntent().getIntExtra("comment_id", 0));
        friendDetailFragment.setArguments(bundle);
        fragmentTransaction
                .add(R.id.framelayout, friendDetailFragment)
                .commit();

        // The total fills the chosen string's format slot, e.g. a total of 12 with type 0 gives
        // the liked title showing 12.
        setPageTitle(String.format(getString(type == 1 ? R.string.reward_num : R.string.liked_num), total));
    }

}
