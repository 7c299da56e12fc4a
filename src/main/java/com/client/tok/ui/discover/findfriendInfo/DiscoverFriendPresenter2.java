/*
 * Presenter for the discovered-person screen, fed by a FindFriendBean serialized into the intent
 * under find_friend. The constructor registers itself on the view, reads the bean and runs start
 * synchronously. start requests the avatar, observes the local contact record to drive the action
 * button, and shows the bean. addFriend sends the request. On success it stores the contact
 * locally, reports that the request was sent, and asks the view to close its dialog.
 */
package com.client.tok.ui.discover.findfriendInfo;

import android.arch.lifecycle.Observer;

import com.client.tok.R;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.FindFriendBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.tox.State;
import com.client.tok.ui.addfriends.AddFriendsModel;
import com.client.tok.ui.discover.home.DiscoverModel;
import com.client.tok.utils.PkUtils;
import com.client.tok.utils.StringUtils;

public class DiscoverFriendPresenter2  implements DiscoverFriendContact.IPresenter {
    private DiscoverFriendContact.IView mView;
    private DiscoverModel mModel;
    private AddFriendsModel mAddModel;

    public DiscoverFriendPresenter2(DiscoverFriendContact.IView view) {
        this.mModel=new DiscoverModel();
        this.mAddModel=new AddFriendsModel();
        this.mView=view;
        this.mView.setPresenter(this);
        readIntent();
        start();
    }

    private FindFriendBean mFindFriendBean;
    private void readIntent() {
        // A missing extra yields null, which sends start into its Add Friend fallback.
        mFindFriendBean=(FindFriendBean) mView.getDataIntent().getSerializableExtra("find_friend");
    }

    private String mPk;

    public void start(){
        if(mFindFriendBean!=null){
            mPk=mFindFriendBean.getPk();
            mModel.getAvatar(mPk);
            // The view doubles as lifecycle owner; each change to the contact record, including
            // its creation after a successful add, switches the button.
            State.infoRepo().getFriendInfoLive(mPk).observe(mView, new Observer<ContactInfo>() {
                @Override
                public void onChanged(ContactInfo contactInfo) {
                    if(mView!=null){
                        // Contact state 0 is treated as a friend; any other state shows as
                        // pending.
                        mView.showAdd(contactInfo!=null,contactInfo!=null&&contactInfo.getContactState()== 0);
                    }
                }
            });
            mView.showFriendInfo(mFindFriendBean);
        }else{
            mView.showAdd(false,false);
        }
    }

    @Override
    public void addFriend(String tokId, final String entity, String remind) {
        mView.showLoading();
        final String pk= PkUtils.getPkFromAddress(tokId);
        // The remark travels with the request and the entity is saved locally after success.
        mAddModel.addFriend(pk, remind, false, new RealCallBack<ResBean<Boolean>>() {
            @Override
            public void onSuccess(ResBean<Boolean> bean) {
                if(mView!=null){
                    mView.hideLoading();
                    Boolean isSend=bean.getData();
                    // The server's boolean result becomes the local record's sent flag, with an
                    // empty string as the second argument.
                    mAddModel.addFriendByPk(pk,"", entity, isSend);
                    mView.showMsg(StringUtils.getTextFromResId(R.string.request_sent));
                    // This is called after the toast, so the view closes the add dialog only on
                    // success.
                    mView.addSuccess();
                }
            }
            @Override
            public void onFailed(int code, String msg) {
                if(mView!=null){
                    mView.hideLoading();
                    mView.showMsg(StringUtils.formatTxFromResId(R.string.http_error,msg,code));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // With the view cleared, responses still in flight skip all UI and local storage.
        if(mView!=null){
            mView=null;
        }
    }
}
