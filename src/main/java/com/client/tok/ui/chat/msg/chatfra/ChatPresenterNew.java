/*
 * Lets ChatPresenter run under a fragment by reading the chat's arguments from the view's bundle.
 */
package com.client.tok.ui.chat.msg.chatfra;

import android.os.Bundle;

import com.client.tok.ui.chat.msg.chatact.ChatPresenter;
import com.client.tok.ui.chat.msg.chatact.Contract;

/**
 * The chat presenter of ChatFragment, which gets the chat's extras ("pk", "chat_type") as its
 * arguments instead of an intent.
 */
public class ChatPresenterNew extends ChatPresenter {

    public ChatPresenterNew(Contract.IChatView view) {
        super(view);
    }

    @Override
    protected Bundle getArgs(Contract.IChatView view) {
        Bundle bundle = view.getBundle();
        // A missing bundle becomes an empty one, so ChatPresenter never gets null args; "pk" and
        // "chat_type" then read as absent.
        return bundle == null ? new Bundle() : bundle;
    }
}
