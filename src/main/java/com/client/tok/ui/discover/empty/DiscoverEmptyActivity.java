package com.client.tok.ui.discover.empty;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.UserInfo;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.tox.State;

/**
 * Shown when the discover list is empty; offers a shortcut to join discovery through the bio page.
 */
public class DiscoverEmptyActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_empty);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfo user= State.userRepo().getActiveUserDetails();
        // The join prompt is hidden once the active user already has find-me on, since joining
        // again would do nothing; checked on each return, as saving a bio turns it on.
        mFindMeTv.setVisibility(user.isFindMe()?View.GONE:View.VISIBLE);
    }
    private TextView mFindMeTv;
    private void initViews() {
        // Clicks are routed through onClick below, which checks the view id.
        mFindMeTv=$(R.id.id_empty_join_tv);
        mFindMeTv.setOnClickListener(this);
    }

    @Override
    public int getTitleId() {
        return R.string.discover;
    }

    @Override
    public void onClick(View v) {
       int id= v.getId();
       if(id==R.id.id_empty_join_tv){
           PageJumpIn.jumpEditBioPage(this);
       }
    }
}
