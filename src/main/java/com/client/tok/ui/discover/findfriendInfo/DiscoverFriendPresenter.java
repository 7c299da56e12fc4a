/*
 * Older presenter for the same screen, which takes the person's address from a tok_id string extra
 * instead of a serialized bean. start derives the public key, requests the avatar and observes the
 * local contact record. It then shows any cached find-friend entry, asks the network for the
 * signature, and listens on RxBus for the reply. The first matching reply may refresh the shown
 * signature and then ends the listener. onDestroy disposes that subscription and drops the view,
 * which turns late callbacks into no-ops.
 */
package com.client.tok.ui.discover.findfriendInfo;

import android.arch.lifecycle.Observer;

import com.client.tok.R;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.FindFriendBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.FindFriendEvent;
import com.client.tok.tox.State;
import com.client.tok.ui.addfriends.AddFriendsModel;
import com.client.tok.ui.discover.home.DiscoverModel;
import com.client.tok.ui.findfriendcore.FindFriendCmd;
import com.client.tok.ui.findfriendcore.FindFriendSender;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.PkUtils;
import com.client.tok.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 已经不用了
 */
@Deprecated
public class DiscoverFriendPresenter  implements DiscoverFriendContact.IPresenter {
    private String TAG="DiscoverFriendPresenter";
    private DiscoverFriendContact.IView mView;
    private DiscoverModel mModel;
    private AddFriendsModel mAddModel;

    public DiscoverFriendPresenter(DiscoverFriendContact.IView view) {
        this.mModel=new DiscoverModel();
        this.mAddModel=new AddFriendsModel();
        this.mView=view;
        // Registration comes before readIntent and start, so the view already holds this presenter
        // when start calls back into it.
        this.mView.setPresenter(this);
        readIntent();
        start();
    }

    private String mTokId;
    private void readIntent() {
        mTokId=mView.getDataIntent().getStringExtra("tok_id");
    }

    private String mPk;

    public void start(){
        if(!StringUtils.isEmpty(mTokId)){
            mPk=PkUtils.getPkFromAddress(mTokId);
            mModel.getAvatar(mPk);
            // mView serves as the lifecycle owner, so the observation ends with the screen. Each
            // change to the contact record re-evaluates the button.
            State.infoRepo().getFriendInfoLive(mPk).observe(mView, new Observer<ContactInfo>() {
                @Override
                public void onChanged(ContactInfo contactInfo) {
                    if(mView!=null){
                        mView.showAdd(contactInfo!=null,contactInfo!=null&&contactInfo.getContactState()== 0);
                    }
                }
            });
            if(mView!=null){
                // The cached entry may be absent. In that case nothing is shown until the
                // signature reply, and that reply is also ignored because mFindFriendBean stays
                // null.
                mFindFriendBean= State.infoRepo().getFindFriend(mTokId);
                if(mFindFriendBean!=null){
                    mView.showFriendInfo(mFindFriendBean);
                }
            }
            // The signature is requested first and the listener is registered second. The reply
            // comes back as a FindFriendEvent on RxBus.
            FindFriendSender.getSignature(mPk);
            listenFriendEvent();
        }else{
            // An empty or missing tok_id shows the Add Friend state with no person loaded.
            mView.showAdd(false,false);
        }
    }

    private Disposable mDisposable;
    private void listenFriendEvent() {
        // This guard keeps the subscription to one at a time. stopFriendListen nulls the field so
        // a later call can subscribe again.
        if(mDisposable==null){
            mDisposable= RxBus.listen(FindFriendEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<FindFriendEvent>() {
                        @Override
                        public void accept(FindFriendEvent findFriendEvent) throws Exception {
                            if(findFriendEvent!=null){
                                LogUtil.i(TAG,findFriendEvent.toString());
                                // Events for other keys or other commands are ignored, and the
                                // listener keeps waiting for the matching one.
                                if(mPk.equals(findFriendEvent.getPk())&&
                                        findFriendEvent.getCmd()== FindFriendCmd.TOX_FRIEND_GET_SIGNATURE_RES.getType()){
                                    String bio=findFriendEvent.getSignature();
                                    if(bio!=null&&mFindFriendBean!=null){
                                        // The view is redrawn only when the received text differs
                                        // from the stored bio.
                                        if(!bio.equals(mFindFriendBean.getBio())&&mView!=null){
                                            mFindFriendBean.setSignature(bio);
                                            mView.showFriendInfo(mFindFriendBean);
                                        }
                                    }
                                    // The listener stops after the first matching reply, even when
                                    // nothing was updated, so each start receives at most one
                                    // signature.
                                    stopFriendListen();
                                }
                            }
                        }
                    });
        }
    }

    private FindFriendBean mFindFriendBean;

    @Override
    public void addFriend(String tokId, final String entity, String remind) {
        mView.showLoading();
        // The tok address is reduced to its public key before sending, as the request is keyed by
        // key.
        final String pk= PkUtils.getPkFromAddress(tokId);
        // The false flag and the remark go to the server request. The entity is held back for the
        // local record stored on success.
        mAddModel.addFriend(pk, remind, false, new RealCallBack<ResBean<Boolean>>() {
            @Override
            public void onSuccess(ResBean<Boolean> bean) {
                // After onDestroy mView is null, so a response that arrives later is dropped and
                // the contact is not stored locally.
                if(mView!=null){
                    mView.hideLoading();
                    Boolean isSend=bean.getData();
                    // The server's boolean result is passed through as the local record's sent
                    // flag, with an empty string as the second argument.
                    mAddModel.addFriendByPk(pk,"", entity, isSend);
                    mView.showMsg(StringUtils.getTextFromResId(R.string.successful));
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
        stopFriendListen();
        if(mView!=null){
            mView=null;
        }
    }

    private void stopFriendListen(){
        // Safe to call repeatedly: it disposes only a live subscription and always clears the
        // field.
        if(this.mDisposable!=null&&!this.mDisposable.isDisposed()){
            this.mDisposable.dispose();
        }
        this.mDisposable=null;
    }
}
