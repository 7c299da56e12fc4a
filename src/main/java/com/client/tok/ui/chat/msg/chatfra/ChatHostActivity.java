/*
 * Builds the chat screen as a ViewPager of fragment pages under a tab strip, reading the contact
 * key from the intent and deciding friend or group from the stored contact. When the contact is
 * not stored, the "chat_type" extra decides. onCreate must set mKey and mIsGroup first, because
 * onResume, the menu click and the title all rely on them. The title bar is rebuilt on every
 * resume, so edits made on the detail page show when the user comes back.
 */
package com.client.tok.ui.chat.msg.chatfra;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.base.BaseFragment;
import com.client.tok.bean.ContactInfo;
import com.client.tok.constant.ContactType;
import com.client.tok.tox.State;
import com.client.tok.ui.chat.msg.RichMsgFragment;
import com.client.tok.ui.chat.msg.chatact.ChatPresenter;
import com.client.tok.ui.chat.speak.speaks.SpeakListFragment;
import com.client.tok.ui.home.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen: ChatFragment, and for a group that shows its speaks a second tab with the
 * group's speak list. Extras: "pk" (a friend's key or a group id) and "chat_type" ("0" friend,
 * "1" group); both go on to ChatFragment as its arguments. The title bar shows the contact and
 * opens its detail page.
 */
public class ChatHostActivity extends BaseCommonTitleActivity {
    /**
     * The "pk" extra; the same key opens the detail page and builds the title line.
     */
    private String mKey;
    private boolean mIsGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_host);
        mKey = getIntent().getStringExtra("pk");
        ContactInfo contact = State.infoRepo().getFriendInfo(mKey);
        // A stored contact's type always wins over the extra. The extra decides only when
        // getFriendInfo returns null; for example, an unknown key with chat_type "1" counts as a
        // group.
        mIsGroup = contact != null ? contact.getContactType() == ContactType.GROUP.getType()
                : "1".equals(getIntent().getStringExtra("chat_type"));

        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        pages.add(BaseFragment.newInstance(this, ChatFragment.class, getIntent().getExtras()));
        titles.add(getString(R.string.chat));
        // The speak tab needs the stored contact's isShowSpeak flag, so a group missing from the
        // repo gets only the chat tab.
        if (mIsGroup && contact != null && contact.isShowSpeak()) {
            Bundle args = new Bundle();
            // The group key is read as a decimal number for SpeakListFragment's "group_id".
            args.putLong("group_id", Long.parseLong(mKey));
            pages.add(BaseFragment.newInstance(this, SpeakListFragment.class, args));
            titles.add(getString(R.string.speaks));
        }
        ViewPager viewPager = $(R.id.id_chat_vp);
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), pages, titles));
        TabLayout tabLayout = $(R.id.id_chat_tab);
        tabLayout.setupWithViewPager(viewPager);
        // With the chat page alone the tab strip is hidden, so a friend chat looks like a single
        // screen.
        tabLayout.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The line holds the title, the status and the subtitle at indexes 0, 1 and 2.
        String[] line = ChatPresenter.getContactLine(mKey, mIsGroup);
        setPageTitle(line[0]);
        setUserStatus(line[1]);
        setSubTitle(line[2]);
    }

    @Override
    public int getMenuTxtId() {
        return R.string.more;
    }

    @Override
    public void onMenuClick() {
        ChatPresenter.jumpDetail(this, mKey, mIsGroup);
    }

    /**
     * The input bar (which ChatFragment puts into this screen's fragment manager) may close its
     * panel first.
     */
    @Override
    public void onBackPressed() {
        // Back closes the screen when no RichMsgFragment sits in that container, or when it did
        // not take the press.
        Fragment input = getSupportFragmentManager().findFragmentById(R.id.id_chat_bottom_fun_layout);
        if (!(input instanceof RichMsgFragment) || !((RichMsgFragment) input).isInterceptBackPress()) {
            super.onBackPressed();
        }
    }
}
