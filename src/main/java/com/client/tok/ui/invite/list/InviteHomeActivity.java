/*
 * Hosts two pages of the same invite list fragment in a tabbed, swipeable pager: one page for
 * newly invited users and one for group peer invites. The two fragments differ only in the
 * invite_type argument (1 or 2), which their presenters read. The screen uses a full-screen
 * translucent status bar and no toolbar, and offers its own back icon instead.
 */
package com.client.tok.ui.invite.list;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.client.tok.R;
import com.client.tok.base.BaseTitleFullScreenActivity;
import com.client.tok.ui.home.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * My Invite(including newer invite and group member invite)
 */
public class InviteHomeActivity extends BaseTitleFullScreenActivity {

    private ViewPager mVp;
    private TabLayout mTabLayout;
    private ImageView mBackIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_home);
        initView();
        loadFragment();
    }

    private void initView() {
        mBackIv = findViewById(R.id.id_back_iv);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTabLayout = findViewById(R.id.id_tab_layout);
        mVp = findViewById(R.id.id_vp);
    }

    @Override
    public int getStatusBarStyle() {
        return STATUS_BAR_FULL_SCREEN_TRANSLATE;
    }

    @Override
    public int getToolBarStyle() {
        return TOOL_BAR_TRANSLATE;
    }

    private void loadFragment() {
        //newer invite
        Bundle args = new Bundle();
        // Type 1 is the only type for which the presenter shows the referee invite code row.
        args.putInt("invite_type", 1);
        InviteListFragment inviteNewerFg = (InviteListFragment) InviteListFragment.newInstance(this, InviteListFragment.class, args);

        //group peer invite
        Bundle args2 = new Bundle();
        args2.putInt("invite_type", 2);
        InviteListFragment inviteGroupFg = (InviteListFragment) InviteListFragment.newInstance(this, InviteListFragment.class, args2);

        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(inviteNewerFg);
        fragments.add(inviteGroupFg);

        // With the limit equal to the page count, both fragments stay alive off screen, so each
        // keeps its loaded list when the user swipes back and forth.
        mVp.setOffscreenPageLimit(fragments.size());
        mVp.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, null));
        mTabLayout.setupWithViewPager(mVp);
        // Tabs exist only after setupWithViewPager, and their order follows the fragment list:
        // index 0 is the newer invite page, index 1 the group peer page.
        mTabLayout.getTabAt(0).setText(R.string.my_invite_newer);
        mTabLayout.getTabAt(1).setText(R.string.my_invite_group_peer);
    }

    @Override
    public boolean isShowBackIcon() {
        return false;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }
}
