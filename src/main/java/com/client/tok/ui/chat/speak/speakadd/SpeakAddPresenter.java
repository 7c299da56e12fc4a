/*
 * Creates a group speak (a post with optional images) and takes it through upload, optional
 * payment and publication. speakAdd saves a FeedInfo row and asks FeedFileManager to upload it.
 * The upload then reports back through RxBus as FeedFileUploadEvent. For speak type "0" a finished
 * upload leads to generalOrder, the view's order dialog and commitOrder; any other type publishes
 * a SpeakEvent at once. mCurDbId, mSpeakInfo, mSpeak and mOrder carry state between these steps,
 * so commitOrder works only after both an upload event and a successful generalOrder. onDestroy
 * nulls the view and disposes the bus subscription.
 */
package com.client.tok.ui.chat.speak.speakadd;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.client.tok.R;
import com.client.tok.bean.FeedInfo;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.FeedFileUploadEvent;
import com.client.tok.rx.event.SpeakEvent;
import com.client.tok.rx.event.WalletEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.chat.speak.speaks.SpeakLimit;
import com.client.tok.ui.chat.speak.speaks.SpeakModel;
import com.client.tok.ui.file.FeedFileManager;
import com.client.tok.ui.wallet.Order;
import com.client.tok.ui.wallet.detail.WalletModel;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.ImageUtils;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.widget.dialog.DialogFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SpeakAddPresenter implements Contract.IPresenter {
    private Contract.IView mView;
    private String TAG = "SpeakAddPresenter";
    private long mGroupId;
    private String mSpeakType;

    private SpeakModel mSpeakModel;
    private WalletModel mWalletModel;
    private InfoRepository mInfoRepo;
    private Order mOrder;
    private String mSpeak;
    private SpeakLimit mSpeakLimit;
    private int myLevel = 0;
    /**
     * Coin type sent with every order request from generalOrder; nothing in this class changes it.
     */
    private int mCoinType = 1;

    private Disposable mDisposable;
    private String curSpeakModel;
    private long mCurDbId;//当前插入数据库表的id， 方便管理发送动态
    /**
     * Set from the upload event and read by commitOrder, which stamps it and publishes it.
     */
    private SpeakInfo mSpeakInfo;


    /**
     * Order matters: curSpeakModel must be set before start() reads it, and initData() must read
     * group_id before start() requests the speak limit for that group.
     */
    public SpeakAddPresenter(Contract.IView view, String model) {
        mSpeakModel = new SpeakModel();
        mWalletModel = new WalletModel();
        mInfoRepo = State.infoRepo();
        this.mView = view;
        mView.setPresenter(this);
        curSpeakModel = model;
        initData();
        start();
        mView.showLoading();
        setUploadingListener();
    }

    @Override
    public void setUploadingListener() {
        // Delivered on the main thread, so the handler can touch the view directly.
        mDisposable = RxBus.listen(FeedFileUploadEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedFileUploadEvent>() {
                    @Override
                    public void accept(FeedFileUploadEvent feedFileUploadEvent) throws Exception {
                        LogUtil.d(TAG, "progress: " + feedFileUploadEvent.getProgress() + " , status" + feedFileUploadEvent.getFeedInfo().getStatus());
                        // Status 4 is the same value later written to the feed row once the speak
                        // is published or its order committed.
                        if (feedFileUploadEvent.getFeedInfo().getStatus() == 4){
                            mSpeakInfo = feedFileUploadEvent.getSpeakInfo();
                            if (mSpeakType.equals("0")) { // 积分发言
                                // The feed's message id becomes the file id of the paid order.
                                generalOrder(mSpeak, String.valueOf(feedFileUploadEvent.getFeedInfo().getMsgId()));
                            } else {//免费发言
                                SpeakEvent speakEvent = new SpeakEvent();
                                speakEvent.setNewSpeak(feedFileUploadEvent.getSpeakInfo());
                                RxBus.publish(speakEvent);
                                updateFeedDbStatus(4);
                                mView.hideLoading();
                                mView.viewDestroy();
                            }
                        } else if (feedFileUploadEvent.getFeedInfo().getStatus() == -1) {
                            LogUtil.d(TAG, "speak add failed");
                            if (mView != null) {
                                mView.showMsg(StringUtils.isEmpty(feedFileUploadEvent.getErrMsg()) ?
                                        mView.getActivity().getString(R.string.fail_try_again) : feedFileUploadEvent.getErrMsg());
                                mView.hideLoading();
                            }
                            updateFeedDbStatus(-1);
                        }

                    }
                });
    }

    /**
     * Targets the row from the latest speakAdd; before any speakAdd, mCurDbId is still 0.
     */
    private void updateFeedDbStatus(int status){
        mInfoRepo.updateFeedStatus(mCurDbId, status);
    }

    @Override
    public void start() {
        // Restores a draft: the newest row for this speak model is shown in the editor unless its
        // status is 4. Integer.valueOf throws if the model string isn't numeric.
        List<FeedInfo> list = mInfoRepo.getLastFeedBySpeakModel(Integer.valueOf(curSpeakModel), -1);
        if (list.size() > 0){
            if (list.get(0).getStatus() != 4){
                mView.showContent(list.get(0));
            }
        }
        reqSpeakLimit();
    }

    private void initData() {
        Intent intent = mView.getIntentData();
        mSpeakType = intent.getStringExtra("speak_type");
        // A missing group_id extra falls back to 0.
        mGroupId = intent.getLongExtra("group_id", 0);
        myLevel = mInfoRepo.getMineLevel();
        // Levels below 1 get the deposit panel; speakAdd applies the same threshold to posts with
        // images.
        if (myLevel < 1){
            mView.showDeposit();
        } else {
            mView.hideDeposit();
        }
    }

    private void reqSpeakLimit() {
        mView.showLoading();
        mSpeakModel.getSpeakLimit(mGroupId, new RealCallBack<ResBean<SpeakLimit>>() {
            @Override
            public void onSuccess(ResBean<SpeakLimit> data) {
                if (data == null || mView == null) {
                    return;
                }
                mView.hideLoading();
                mSpeakLimit = data.getData();
                mSpeakLimit.setGroupId(mGroupId);
                mView.showLeftChances(mSpeakLimit);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (mView != null) {
                    mView.hideLoading();
                    // On failure the limit is cleared, and showLeftChances(null) makes the view
                    // hide its chances label.
                    mSpeakLimit = null;
                    mView.showLeftChances(null);
                }
            }
        });
    }

    @Override
    public void generalOrder(String speak, String fdsFileId) {
        LogUtil.d(TAG, "generalOrder： groupId: " + mGroupId + " ,feedId: " + fdsFileId);
        mView.showLoading();
        mSpeak = speak;
        mSpeakModel.generalSpeakOrder(mGroupId, fdsFileId, speak, mCoinType, new RealCallBack<ResBean<Order>>() {
            @Override
            public void onSuccess(ResBean<Order> data) {
                if (data == null || mView == null) {
                    return;
                }
                mView.hideLoading();
                // Kept for commitOrder, which needs its id and its cost.
                mOrder = data.getData();
                mView.showOrder(mOrder);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(StringUtils.formatTxFromResId
                            (R.string.http_error, errMsg, errCode));
                }
            }
        });
    }

    @Override
    public void commitOrder() {
        mView.showLoading();
        mWalletModel.commitOrder(mOrder.getOrderId(), new RealCallBack<ResBean<Order>>() {
            @Override
            public void onSuccess(ResBean<Order> data) {
                if (data == null || mView == null) {
                    return;
                }
                mView.hideLoading();
                mView.showMsg(StringUtils.getTextFromResId(R.string.successful));
                Order order = data.getData();
                // The speak's create time is taken from the committed order's resId before the
                // speak is broadcast.
                mSpeakInfo.setCreateTime(order.getResId());
                SpeakEvent event = new SpeakEvent();
                event.setNewSpeak(mSpeakInfo);
                LogUtil.d(TAG, "rxbus publish " + mSpeakInfo.toString());
                RxBus.publish(event);
                float costFee = DigitUtil.str2Float(mOrder.getCost());
                // The wallet refresh is published only for a cost above zero, e.g. "0" publishes
                // nothing and "1.5" publishes a WalletEvent.
                if (costFee > 0){
                    RxBus.publish(new WalletEvent());
                }
                updateFeedDbStatus(4);
                mView.viewDestroy();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(StringUtils.formatTxFromResId
                            (R.string.http_error, errMsg, errCode));
                }
            }
        });
    }

    @Override
    public void speakAdd(String titleStr, List<Uri> uris, String speak, boolean isLeave) {
        int myLevel;
        mSpeak = speak;
        if (uris.size() > 0) {
            myLevel = mInfoRepo.getMineLevel();
            if (myLevel < 1) {
                String tips = StringUtils.formatTxFromResId(R.string.speak_level_at_least, myLevel);
                DialogFactory.showNormal1ChooseDialog(mView.getActivity(), tips,
                        StringUtils.getTextFromResId(R.string.upgrade_my_level), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PageJumpIn.jumpDepositDetailPage(mView.getActivity());
                            }
                        });

                return;
            }
        }
        StringBuilder builder = new StringBuilder();
        // Paths are joined with commas in uri order, e.g. two images give "/a.jpg,/b.jpg"; an
        // unresolvable uri is stored as its uri string.
        for (Uri uri : uris) {
            if (builder.length() != 0) {
                builder.append(",");
            }
            String pathResult = ImageUtils.getPathFromUri(mView.getActivity(), uri);
            if (pathResult == null) {
                pathResult = uri.toString();
            }
            builder.append(pathResult);
        }
        FeedInfo info = new FeedInfo(0, mGroupId, speak, builder.toString(), ToxManager.getManager().getSelfKey(),
                1, mSpeakType, curSpeakModel);
        // Only model "1", the long form passed by SpeakLongAddActivity, stores a title.
        if (curSpeakModel.equals("1")) {
            info.setTitle(titleStr);
        }
        info.setCreateTime(System.currentTimeMillis());
        // Remembered so that later upload results update this exact row.
        mCurDbId = State.infoRepo().addFeed(info);

        if (isLeave) {
            return;
        }
        FeedFileManager manager = new FeedFileManager();
        // Upload results come back through the listener set up in the constructor.
        manager.reqFeedUpload(mView.getActivity(), mCurDbId);
        mView.showLoading();
    }

    @Override
    public void onDestroy() {
        // Clearing the view makes the null checks in the network callbacks skip all UI work after
        // destruction.
        if (mView != null) {
            mView = null;
        }
        cancelListener();
    }

    public void cancelListener() {
        // Safe to call more than once; a second call finds mDisposable null.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    @Override
    public void payDeposit() {
        PageJumpIn.jumpDepositDetailPage(mView.getActivity());
    }

}
