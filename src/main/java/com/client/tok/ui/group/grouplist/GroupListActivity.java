/*
 * Screen that lists the groups the user has joined, sorted by first letter, with a letter side bar
 * for jumping, an empty prompt and a create-group menu. onCreate fetches the views and sets up
 * listeners before it builds the presenter, which registers itself through setPresenter and starts
 * observing the group list. Each new list comes back through showGroupList, which creates the
 * adapter and item listeners once and after that only swaps the data. A long press can delete a
 * group through the presenter, which shows and hides the loading dialog; viewDestroy releases the
 * presenter.
 */
package com.client.tok.ui.group.grouplist;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.ContactInfo;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.LetterSortView;
import com.client.tok.widget.MenuPopWindow;
import com.client.tok.widget.RecommendView;

import java.util.List;

/**
 * 显示用户所加入的群聊列表
 */
public class GroupListActivity extends BaseCommonTitleActivity implements GroupListContract.IGroupListView {
    /**
     * Assigned when the presenter calls setPresenter from its own constructor, and cleared again
     * in viewDestroy.
     */
    private GroupListContract.IGroupListPresenter mPresenter;

    private ListView mContactsLv;
    private GroupListAdapter mChooseAdapter;
    private LetterSortView mSortView;
    private EmptyPromptView mEmptyPromptView;
    private RecommendView mRecommendView;
    private TextView mSortSelTv;
    /**
     * The list last passed to showGroupList; the item listeners index into it by position, so it
     * has to stay the same list the adapter shows.
     */
    private List<ContactInfo> mGroupInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        initViews();
        initListener();
        // The instance is not kept here because the presenter hands itself back through
        // setPresenter; this runs after initViews and initListener since the presenter's callbacks
        // use those views.
        new GroupListPresenter(this);
    }

    private void initViews() {
        mContactsLv = findViewById(R.id.id_contracts_lv);
        mSortView = findViewById(R.id.id_letter_sort_view);
        mSortSelTv = findViewById(R.id.id_letter_sort_sel_tv);
        mEmptyPromptView = findViewById(R.id.id_contact_empty_layout);
        mRecommendView = findViewById(R.id.id_recommend_view);
    }

    private void initListener() {
        mSortView.setTextView(mSortSelTv);
        mSortView.setOnTouchingLetterChangedListener(new LetterSortView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter exists only after the first showGroupList, so touches before data
                // arrive do nothing; getPositionForSection gives -1 when no group starts with the
                // letter, e.g. touching Z with only A and C groups leaves the list where it is,
                // and header views are added because ListView positions count them.
                if (null != mChooseAdapter) {
                    int position = mChooseAdapter.getPositionForSection(s);
                    if (position != -1) {
                        mContactsLv.smoothScrollToPositionFromTop(position + mContactsLv.getHeaderViewsCount(), 0);
                    }
                }
            }
        });
        mEmptyPromptView.setBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty prompt's button leads to the same group type chooser as the title
                // menu.
                PageJumpIn.jumpGroupTypeChoose(getActivity());
            }
        });
    }

    @Override
    public int getTitleId() {
        return R.string.my_group;
    }

    @Override
    public int getMenuTxtId() {
        return R.string.create_group;
    }

    @Override
    public void onMenuClick() {
        PageJumpIn.jumpGroupTypeChoose(getActivity());
    }

    @Override
    public void showGroupList(List<ContactInfo> groupList) {
        mGroupInfoList = groupList;
        // Listeners are attached only on the first call; because they read mGroupInfoList when
        // clicked, they still see the newest list after later updates.
        if (mChooseAdapter == null) {
            mChooseAdapter = new GroupListAdapter(getActivity(), mGroupInfoList);
            mContactsLv.setAdapter(mChooseAdapter);
            mContactsLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    final ContactInfo friendInfo = mGroupInfoList.get(position);
                    // Only groups with a nonzero contact state get the delete menu; returning true
                    // consumes the long press either way, so no item click follows it.
                    if (friendInfo.getContactState() != 0) {
                        PopupWindow menu = MenuPopWindow.getMenuView(getActivity(), "2", new MenuPopWindow.MenuClickListener() {
                            @Override
                            public void onDel() {
                                // Deletes by the key's raw string; nothing here removes the row,
                                // which changes only when the presenter delivers a new list.
                                mPresenter.del(friendInfo.getKey().key);
                            }
                        });
                        // The pressed row is passed as both anchors; the returned array holds the
                        // x and y used for the top-start placement below.
                        int[] locations = MenuPopWindow.calculatePopWindowPos(view, view);
                        menu.showAtLocation(view, Gravity.TOP | Gravity.START, locations[0], locations[1]);
                    }
                    return true;
                }
            });
            mContactsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ContactInfo groupInfo = mGroupInfoList.get(position);
                    // Opens the chat with the key's toString form, while deletion passes its key
                    // field.
                    PageJumpIn.jumpGroupChatPage(GroupListActivity.this, groupInfo.getKey().toString());
                }
            });
        } else {
            mChooseAdapter.setContactList(mGroupInfoList);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) LoadingUtil.show(this);
        else LoadingUtil.dismiss();
    }

    @Override
    public void setEmptyPromptVisible(boolean isVisible) {
        mEmptyPromptView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // the official groups are offered while the user has no group
        mRecommendView.setShow(isVisible);
    }

    @Override
    public void setLetterSortVisible(boolean isVisible) {
        mSortView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void setPresenter(GroupListContract.IGroupListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void viewDestroy() {
        // The null check lets a repeated call do nothing; once cleared, the presenter no longer
        // holds this view.
        if (null != mPresenter) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
