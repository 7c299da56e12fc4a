/*
 * Defines the message screen's view and presenter roles: the view has two show hooks, and the
 * presenter has one navigation action per entry.
 */
package com.client.tok.ui.mine.message;

import com.client.tok.ui.basecontract.BaseContract;

public class MessageContract {

    public interface IMessageView extends BaseContract.IBaseView<IMessagePresenter> {
        void showNewCommentView();

        void showNewLikeView();
    }

    public interface IMessagePresenter extends BaseContract.IBasePresenter {
        void toNewComment();

        void toNewLike();
    }
}
