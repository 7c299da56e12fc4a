/*
 * Shows the message screen with a comments entry and a likes entry. onCreate creates a
 * MessagePresenter, which registers itself through setPresenter. After that, initView attaches
 * click listeners, and onClick picks the presenter action by view id.
 */
package com.client.tok.ui.mine.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;

public class MessageActivity extends BaseCommonTitleActivity implements MessageContract.IMessageView, View.OnClickListener {

    MessageContract.IMessagePresenter mPresenter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        setPageTitle(getResources().getString(R.string.message));

        // The presenter must exist before the listeners are attached, so that mPresenter is set by
        // the time either entry can be clicked.
        new MessagePresenter(this);
        initView();
    }

    private void initView() {


        $(R.id.id_message_comment).setOnClickListener(this);
        $(R.id.id_message_like).setOnClickListener(this);

    }

    @Override
    public void showNewCommentView() {

    }

    @Override
    public void showNewLikeView() {

    }

    @Override
    public void viewDestroy() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setPresenter(MessageContract.IMessagePresenter iMessagePresenter) {
        mPresenter = iMessagePresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_message_comment:
                mPresenter.toNewComment();
                break;
            case R.id.id_message_like:
                mPresenter.toNewLike();
                break;
        }
    }
}
