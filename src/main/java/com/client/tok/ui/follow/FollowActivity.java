/*
 * Shows a titled page whose only content is a FollowFragment, with the intent's extras passed
 * through as its arguments.
 */
package com.client.tok.ui.follow;

import android.os.Bundle;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.base.BaseFragment;

/**
 * Hosts FollowFragment; the extras ("pk" whose list, "list_type" 1 following or 2 fans) are its
 * arguments.
 */
public class FollowActivity extends BaseCommonTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedlikerewardlist);
        // A missing list_type falls back to 1, so the page is then titled as the following list.
        setPageTitle(getIntent().getIntExtra("list_type", 1) == 1 ? R.string.focused : R.string.fan);
        // Only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout,
                    BaseFragment.newInstance(this, FollowFragment.class, getIntent().getExtras())).commit();
        }
    }
}
