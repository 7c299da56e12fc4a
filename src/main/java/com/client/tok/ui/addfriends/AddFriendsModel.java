/*
 * Sends a friend request to the server and records the result locally. addFriend unwraps the
 * server's ResBean into the caller's success or failure callback. addFriendByPk then writes the
 * contact as a friend or as pending, depending on whether the other side had already agreed.
 */
package com.client.tok.ui.addfriends;

import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.ContactsKey;
import com.client.tok.constant.ContactType;
import com.client.tok.db.converter.ToxNicknameConverter;
import com.client.tok.net.ApiSendReq;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.tox.State;

/**
 * Friend requests: sent through the server (cmd 256), and the friend kept as a contact.
 */
public class AddFriendsModel {
    /**
     * contact_state of a friend whose answer is awaited; contact lists leave such rows out.
     */
    public static final int STATE_PENDING = -4;

    /**
     * Asks pk to be friends with the greeting addMsg; the result is whether pk had already agreed
     * (pk asked first), which makes the two friends at once.
     */
    public void addFriend(String pk, String addMsg, boolean isDirectly, RealCallBack<ResBean<Boolean>> callBack) {
        ApiSendReq.addFriend(pk, addMsg, isDirectly, new BaseResCallBack<ResBean<Boolean>>() {
            @Override
            public void onNext(ResBean<Boolean> bean) {
                // A reply that arrives but reports failure goes to onFailed with the server's own
                // code and message, in the same way as a transport error.
                if (bean.isSuccess()) {
                    callBack.onSuccess(bean);
                } else {
                    callBack.onFailed(bean.getErrCode(), bean.getMsg());
                }
            }

            @Override
            public void onError(DataThrowable throwable) {
                callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
            }
        });
    }

    /**
     * Keeps pk as a friend contact named name, shown as alias: a friend when agreed, else pending.
     * A stored contact only changes when the request is agreed.
     */
    public void addFriendByPk(String pk, String name, String alias, Boolean agreed) {
        // agreed may be null; only Boolean.TRUE counts, so null and false both give a pending
        // contact.
        boolean friend = Boolean.TRUE.equals(agreed);
        // A pending write never replaces an existing contact, so asking a current friend again
        // cannot turn them back into a pending contact.
        if (!friend && State.infoRepo().doesContactExist(pk)) {
            return;
        }
        ContactInfo contact = new ContactInfo();
        contact.setKey(new ContactsKey(pk));
        contact.setName(ToxNicknameConverter.make(name));
        contact.setAlias(ToxNicknameConverter.make(alias));
        contact.setContactType(ContactType.FRIEND.getType());
        // 0 is the state that ChatPresenter needs before it shows the chat menu.
        contact.setContactState(friend ? 0 : STATE_PENDING);
        // The creation time is reset on every write, including when a pending contact is upgraded
        // to a friend.
        contact.setCreateTime(System.currentTimeMillis());
        // stores any contact, replacing the one with the same key
        State.infoRepo().addOrUpdateGroup(contact);
    }
}
