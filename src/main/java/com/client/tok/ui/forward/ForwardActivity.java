/*
 * Lets the user pick where to forward a message or shared content: recent conversations are
 * listed, and a header item opens contact selection. onCreate builds ForwardPresenter last; its
 * constructor reads the launch intent and calls showRecentList or showLogin. Picking a
 * conversation, or returning from contact selection, calls confirmForward, which opens a dialog.
 * The dialog's result goes to realForward, which sends the content and finishes the activity
 * through viewDestroy.
 */
package com.client.tok.ui.forward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.ConversationItem;
import com.client.tok.constant.MessageType;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.recentmsg.RecentMsgAdapter;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.ItemInfoView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.client.tok.widget.dialog.DialogFactory;

import java.util.List;

public class ForwardActivity extends BaseCommonTitleActivity implements Contract.IView, View.OnClickListener, RecentMsgAdapter.OnItemClickListener {

    private ItemInfoView mNewConversationIIv;
    private RecyclerView mRv;
 
    private Contract.IPresenter mPresenter;

    /**
     * Set by showRecentList; onItemClick indexes into it with adapter positions.
     */
    private List<ConversationItem> mItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_sel);
        mNewConversationIIv = (ItemInfoView) $(R.id.id_recent_forward_create_iiv);
        mNewConversationIIv.setOnClickListener(this);
        // The recycler must be found before the presenter is created below, because the
        // presenter's constructor calls showRecentList, which uses mRv.
        mRv = (RecyclerView) $(R.id.id_forward_rv);

        // the presenter registers itself through setPresenter
        new ForwardPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_recent_forward_create_iiv) {
            PageJumpIn.jumpContactSel(this);
        }

    }


    @Override
    public int getTitleId() {
        return R.string.forward_title;
    }

    /**
     * True when the screen was launched by an external share intent.
     */
    public boolean isOutAppOpenMe() {
        return mPresenter.isOutAppOpenMe();
    }

    @Override
    public void onItemClick(View v, int position) {
        ConversationItem item = mItemList.get(position);
        if (item != null) {
            // The conversation key is used as the target pk.
            mPresenter.confirmForward(item.getcKey());
        }
    }

    @Override
    public Intent getDataIntent() {
        return getIntent();
    }

    @Override
    public void showMsg(String msg) {
        // Empty messages are dropped, such as failure callbacks that carry no text.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void showConfirmFroward(String pks, String msg, MessageType type) {
        DialogFactory.forwardMsgDialog(this, pks, msg, type, new DialogFactory.ResultCallBack() {
            @Override
            public void input(String... vals) {
                // vals[0] is the note typed in the dialog; realForward sends it after the content
                // when it is not empty.
                mPresenter.realForward(pks, vals[0]);
            }
        });
    }

    //region not login
    @Override
    public void showLogin() {
        DialogFactory.showWarningDialog(ForwardActivity.this, StringUtils.getTextFromResId(R.string.login_first),
                StringUtils.getTextFromResId(R.string.login), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the splash page so the user can log in, and closes this screen.
                        PageJumpIn.jumpSplashPage(ForwardActivity.this);
                        finish();
                    }
                }, StringUtils.getTextFromResId(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭对话框的时候关掉主界面
                        finish();
                    }
                });
    }
    //endregion

    @Override
    public void showRecentList(List<ConversationItem> itemList) {
        mItemList = itemList;
        // Each call builds a fresh layout manager and adapter.
        WrapContentLinearLayoutManager lm = new WrapContentLinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(lm);
        RecentMsgAdapter mAdapter = new RecentMsgAdapter(ForwardActivity.this);
        mRv.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
        mAdapter.updateDataList(itemList, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result may return no data, and then there is nothing to
        // forward.
        if (data == null) return;

        // result of the contact selection page
        if (105 == requestCode) {
            // May list several pks joined together; ForwardPresenter.realForward splits them.
            String pks = data.getStringExtra("friend_pks");
            if (!StringUtils.isEmpty(pks)) {
                mPresenter.confirmForward(pks);
            }
        }
    }


    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void viewDestroy() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter != null) {
            // Clears the presenter's view so its file-send callback no longer shows messages.
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
