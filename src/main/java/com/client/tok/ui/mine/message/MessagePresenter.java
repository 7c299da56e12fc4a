/*
 * Opens the new-message page for comments or for likes. It links to its view on construction.
 */
package com.client.tok.ui.mine.message;

import com.client.tok.TokApplication;
import com.client.tok.pagejump.PageJumpIn;

public class MessagePresenter implements MessageContract.IMessagePresenter {
    MessageContract.IMessageView mView;

    public MessagePresenter(MessageContract.IMessageView iMessageView) {
        mView = iMessageView;
        // Registers back into the view, so the view holds this presenter without assigning it
        // itself.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void toNewComment() {
        // The flag picks the page mode: true for comments here, false for likes in toNewLike.
        PageJumpIn.jumpNewMessagePage(TokApplication.getInstance(), true);
    }

    @Override
    public void toNewLike() {
        PageJumpIn.jumpNewMessagePage(TokApplication.getInstance(), false);

    }
}
