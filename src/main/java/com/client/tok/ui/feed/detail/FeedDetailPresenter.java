/*
 * Drives a feed detail screen: it loads one feed by msgId, then pages the comments requested with
 * parent id 0 and hands each merged list to the view together with a DiffUtil result. Posting
 * comments, saving drafts, rewarding, image preview and navigation also go through here. Every
 * server call returns through a RealCallBack that does nothing further once mView is null. A
 * reward takes two steps: generalOrder stores the server's Order in mOrder, and commitOrder pays
 * it later, so commitOrder must follow a successful generalOrder. Counters changed here are
 * written into mData and published as a FeedEvent on RxBus.
 */
package com.client.tok.ui.feed.detail;

import android.graphics.Rect;
import android.support.v7.util.DiffUtil;
import android.view.Gravity;
import android.view.View;

import com.client.tok.R;
import com.client.tok.bean.CommentCacheInfo;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.bean.ThumbViewInfo;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.FeedEvent;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.chat.speak.speaks.SpeakModel;
import com.client.tok.ui.feed.detail.reply.ReplyCommentDialog;
import com.client.tok.ui.feed.detail.reply.ReplyFeedDialog;
import com.client.tok.ui.imgpreview.impl.ImgZoomManager;
import com.client.tok.ui.report.MediaInfo;
import com.client.tok.ui.wallet.Order;
import com.client.tok.ui.wallet.detail.WalletModel;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.widget.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailPresenter extends BaseCommentPresenter implements FeedDetailContract.IPresenter {

    private final static String TAG = "FeedDetailPresenter";
    private SpeakModel mFeedModel = new SpeakModel();
    private WalletModel mWalletModel = new WalletModel();
    private Order mOrder;
    private List<UserPageInfo> mRewardList = new ArrayList<>();
    /**
     * Page size for comment requests; a page that comes back with fewer than 30 items turns
     * load-more off.
     */
    private int PAGE_SIZE = 30;
    /**
     * Page index meaning no page has been loaded yet, so the next request asks for page 0.
     */
    private int INIT_PAGE = -1;
    private int mCurPage = INIT_PAGE;
    private int mTempPage = mCurPage;
    /**
     * Coin type sent with every reward order created by generalOrder.
     */
    private int mCoinType = 1;
    /**
     * Set when a reply is sent from the feed dialog so its dismiss handler skips saving a draft;
     * cleared after a successful commentAdd.
     */
    private boolean isCommentAdd = false;
    /**
     * Own public key, read once when the presenter is built and used as the author of local
     * comments, drafts and rewards.
     */
    private String myPk = ToxManager.getManager().getSelfKey();
    InfoRepository infoRepository = new InfoRepository();
    String mSpeakModel;

    /**
     * Registers itself with the view and calls start, so the view shows its refresh indicator as
     * soon as the presenter exists.
     */
    public FeedDetailPresenter(FeedDetailContract.IView view, String args) {
        super(view);
        mView = view;
        mSpeakModel = args;
        mView.setPresenter(this);
        start();
    }

    @Override
    public void getFeedContent() {
        // On success the feed is stored in mData before comments load, because later actions such
        // as reward, order and jump read it.
        mFeedModel.getSpeakDetail(msgId, new RealCallBack<ResBean<SpeakInfo>>() {
            @Override
            public void onSuccess(ResBean<SpeakInfo> data) {
                if (mView == null) return;
                if (data.isSuccess()) {
                    mData = data.getData();
                    mView.showContent(data.getData());
                    getFirstPageComment();
                    // A pending request to open the input dialog is handled once: the flag is
                    // cleared before the dialog opens, so later reloads do not open it again.
                    if (isShowIinput) {
                        isShowIinput = false;
                        mView.showInputDialog();
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (mView == null) return;
                mView.stopRefresh();
                mView.showErrMsg(StringUtils.formatTxFromResId(R.string.http_error, msg, code));
            }
        });
    }

    @Override
    public void start() {
        mView.startRefresh();
    }

    @Override
    public void getFirstPageComment() {
        // Resetting to INIT_PAGE makes the next response replace the list instead of appending to
        // it.
        mCurPage = INIT_PAGE;
        mTempPage = mCurPage;
        getNextPageComment();
    }

    @Override
    public void getNextPageComment() {
        // mCurPage is not advanced here; it only moves in the success callback, so a failed
        // request is simply asked for again. From INIT_PAGE (-1) the request is for page 0.
        mTempPage = mCurPage + 1;
        getCommentList(0, mTempPage);
    }

    private void getCommentList(long parentCommentLocalId, int pageIndex) {
        mFeedModel.commentList(msgId, parentCommentLocalId, pageIndex, PAGE_SIZE, false, new RealCallBack<ResListBean<CommentInfo>>() {
            @Override
            public void onSuccess(ResListBean<CommentInfo> data) {
                if (mView == null) return;
                mView.stopRefresh();
                mView.stopLoadMore();
                if (data != null) {
                    List<CommentInfo> originList = new ArrayList<>();
                    // First page (mCurPage still -1): the response list is used as is. Later
                    // pages: a new list holds the old comments followed by the new ones.
                    if (mCurPage == INIT_PAGE) {
                        originList = data.getData();
                    } else {
                        originList.addAll(mCurDetailList);
                        originList.addAll(data.getData());
                    }

                    // An empty result returns before mCurPage is incremented, so the page counter
                    // stays where it was.
                    if (originList == null || originList.size() == 0) {
                        mView.showEmpty();
                        mView.enableLoadMore(true);
                        return;
                    } else {
                        // Example: 30 items returned enables load-more, 12 disables it, since only
                        // a full page of PAGE_SIZE suggests more remain.
                        mView.enableLoadMore(data.getData().size() >= PAGE_SIZE);
                    }
                    // The diff is computed against the old list before mCurDetailList is replaced;
                    // doing it after the assignment would compare the new list with itself. Move
                    // detection is off.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CommentInfoDiff(mCurDetailList, originList), false);
                    mCurDetailList = originList;
                    mCurPage++;

                    // The last argument is true only after the first page: from -1 the counter
                    // becomes 0, which equals INIT_PAGE + 1.
                    mView.showComment(diffResult, mCurDetailList, mCurPage == INIT_PAGE + 1);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (mView == null) return;
                mView.stopRefresh();
                mView.stopLoadMore();
                mView.showErrMsg(StringUtils.formatTxFromResId(R.string.http_error, msg, code));
            }
        });
    }

    /**
     * Keeps only entries whose parent comment id is 0, preserving their order; the input list is
     * not changed.
     */
    public List<CommentInfo> removeChildComment(List<CommentInfo> list) {
        List<CommentInfo> listRe = new ArrayList<CommentInfo>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getParentCommentId() == 0) {
                listRe.add(list.get(i));
            }
        }

        return listRe;
    }

    @Override
    public void commentAdd(long parentCommentLocalId, String content, boolean isRepost) {
        mView.showLoading();
        mFeedModel.commentAdd(msgId, parentCommentLocalId, content, isRepost, new RealCallBack<ResBean<Long>>() {
            @Override
            public void onSuccess(ResBean<Long> data) {
                if (mView == null) return;
                mView.hideLoading();
                if (data.isSuccess()) {
                    isCommentAdd = false;
                    LogUtil.d(TAG, "comment add success, new commentId: " + data);
                    // The new comment is built locally from the id the server returns plus the
                    // sent text, the current time and own key, and added to the end of the list
                    // without fetching it again.
                    CommentInfo comment = new CommentInfo();
                    comment.setCommentId(data.getData());
                    comment.setContent(content);
                    comment.setCreateTime(System.currentTimeMillis());
                    UserPageInfo u = new UserPageInfo();
                    u.setPk(myPk);
                    comment.setCommentator(u);
                    if (mCurDetailList == null) {
                        mCurDetailList = new ArrayList<>();
                    }
                    mCurDetailList.add(comment);
                    LogUtil.i(TAG, "speakList size:" + mCurDetailList.size());
                    // A null diff result is passed because the list was changed in place rather
                    // than compared.
                    mView.showComment(null, mCurDetailList, false);
                    if (mData != null) {
                        mData.setCommentNum(mData.getCommentNum() + 1);
                        RxBus.publish(new FeedEvent(mData));
                    }
                    // Status 2 is passed here, while drafts are saved with status 1 in onDismiss
                    // and read back with status 1 in replyFeed.
                    mInfoRepo.updateCommentByParam(msgId, 2, parentCommentLocalId, ToxManager.getManager().getSelfKey());
                } else {
                    mView.showErrMsg(data.getMsg());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (mView == null) return;
                mView.hideLoading();
                mView.showErrMsg(StringUtils.formatTxFromResId(R.string.http_error, msg, code));
            }
        });
    }

    @Override
    public void like(int flag, long commentId) {
        super.like(flag, commentId);
    }

    private void likeList(long commentId) {
        mView.showLoading();
        // Requests only the first 10 likers (offset 0, count 10).
        mFeedModel.likeList(msgId, commentId, false, 0, 10, new RealCallBack<ResListBean<UserPageInfo>>() {
            @Override
            public void onSuccess(ResListBean<UserPageInfo> data) {
                if (mView == null) return;
                mView.hideLoading();
                if (data.isSuccess()) {
                    LogUtil.e(TAG, "request reward,size: " + data.getData().size());
                    mView.showLikeListView(data.getData());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (mView == null) return;
                mView.hideLoading();
            }
        });

    }

    /**
     * 悬赏列表
     */
    private void rewardList() {
        mView.showLoading();
        // The first 10 rewarders are kept in mRewardList, which commitOrder later prepends the
        // current user to.
        mFeedModel.rewardList(msgId, 0, 10, new RealCallBack<ResListBean<UserPageInfo>>() {
            @Override
            public void onSuccess(ResListBean<UserPageInfo> data) {
                if (mView == null) return;
                mView.hideLoading();
                if (data.isSuccess()) {
                    LogUtil.e(TAG, "request reward,size: " + data.getData().size());
                    mRewardList = data.getData();
                    mView.showRewardListView(mRewardList);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (mView == null) return;
                mView.hideLoading();
            }
        });

    }

    /**
     * 悬赏金额列表
     */
    private void rewardAmountList() {
        mView.showLoading();
        mFeedModel.rewardAmountList(msgId, 0, 10, new RealCallBack<ResListBean<String>>() {
            @Override
            public void onSuccess(ResListBean<String> data) {
                if (mView == null) return;
                mView.hideLoading();
                List<String> amountList = new ArrayList<>();
                amountList.addAll(data.getData());
                // The localized custom-amount label is appended as the last option, so a click
                // whose tag equals the last entry opens free input and any other tag is used as
                // the amount.
                amountList.add(mView.getActivity().getString(R.string.amount_list_custom));
                DialogFactory.showRewardDialog(mView.getActivity(), amountList,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String amountStr = (String) v.getTag(R.id.deposit_val_tag);
                                if (amountStr.equals(amountList.get(amountList.size() - 1))) {
                                    //自定义
                                    showInputDialog();
                                } else {
                                    //生成交易
                                    generalOrder(amountStr);
                                }
                            }
                        });
            }

            @Override
            public void onFailed(int code, String msg) {
                if (mView == null) return;
                mView.hideLoading();
                mView.showErrMsg(msg);
            }
        });

    }

    private void showInputDialog() {
        String title = mView.getActivity().getString(R.string.please_input_reward_amount);
        String defaultStr = mView.getActivity().getString(R.string.enter_reward_amount_default);
        DialogFactory.inputDialog(mView.getActivity(), title, defaultStr, "", true,
                new DialogFactory.ResultCallBack() {
                    @Override
                    public void input(String... args) {
                        generalOrder(args[0]);
                    }
                });
    }

    /*
   * 生成打赏交易
   * */
    public void generalOrder(String amount) {
        mView.showLoading();
        // msgId is sent as a string and the feed author's key from mData is the payee; mData must
        // already be loaded.
        mFeedModel.generalRewardOrder("" + msgId, amount, mData.getFromPk(),
                mCoinType, new RealCallBack<ResBean<Order>>() {
                    @Override
                    public void onSuccess(ResBean<Order> data) {
                        if (data == null || mView == null) return;
                        mView.hideLoading();
                        // Kept for commitOrder, which reads its order id.
                        mOrder = data.getData();
                        mView.showOrder(mOrder);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView == null) return;
                        mView.hideLoading();
                        mView.showErrMsg(msg);
                    }
                });
    }

    @Override
    public void commitOrder() {
        mView.showLoading();
        mWalletModel.commitOrder(mOrder.getOrderId(), new RealCallBack<ResBean<Order>>() {
            @Override
            public void onSuccess(ResBean<Order> data) {
                if (data == null || mView == null) return;
                mView.hideLoading();
                mView.showErrMsg(StringUtils.getTextFromResId(R.string.successful));
                // On success the current user is put at the head of the reward list with an empty
                // name, so the view updates without another request.
                UserPageInfo rewarder = new UserPageInfo();
                rewarder.setPk(myPk);
                rewarder.setName("");
                mRewardList.add(0, rewarder);
                mView.refreshRewardView(mRewardList);
                mView.dismissOrderDialog();

                // The feed's reward count is raised by one and broadcast so other screens showing
                // this feed can update.
                mData.setRewardNum(mData.getRewardNum() + 1);
                RxBus.publish(new FeedEvent(mData));
            }

            @Override
            public void onFailed(int code, String msg) {
                if (mView == null) return;
                mView.hideLoading();
                mView.showErrMsg(StringUtils.formatTxFromResId(R.string.http_error, msg, code));
            }
        });
    }

    @Override
    public void replyFeed() {

        // Looks up a saved draft for this feed with comment id 0, status 1 and own key; only the
        // first match is used to prefill the dialog.
        List<CommentCacheInfo> comments = mInfoRepo.getCommentByParam(
                msgId, 1, 0, myPk);
        LogUtil.d(TAG, "cache comment,size: " + comments.size());
        String commentCache = null;
        if (comments.size() > 0) {
            commentCache = comments.get(0).getContent();
        }
        ReplyFeedDialog dialog = new ReplyFeedDialog(mView.getActivity(), commentCache, new ReplyFeedDialog.OnSendClickListener() {
            @Override
            public void onSendClicked(String msg, boolean isRepost) {
                // Set even when the text is empty, so dismissing after a send tap never stores a
                // draft.
                isCommentAdd = true;
                if (msg.length() > 0) {
                    commentAdd(0, msg, isRepost);
                }
            }

            @Override
            public void onResult(String msg) {

            }

            @Override
            public void onDismiss(String commentCache) {
                // A draft is saved on dismiss only when nothing was sent and the text is not
                // empty, using the same feed, comment id 0, status 1 and key that replyFeed
                // searches for.
                if (isCommentAdd) return;
                if (StringUtils.isEmpty(commentCache)) return;
                // save comment
                LogUtil.d(TAG, "save comment");
                CommentCacheInfo info = new CommentCacheInfo();
                info.setFeedId(msgId);
                info.setCommentId(0);
                info.setContent(commentCache);
                info.setCreateTime(System.currentTimeMillis());
                info.setPk(myPk);
                info.setStatus(1);
                mInfoRepo.addComment(info);

            }
        });
        dialog.showAtLocation(Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void reward() {
        // A feed whose author key equals own key cannot be rewarded; otherwise the amount choices
        // are fetched first.
        if (mData.getFromPk().equals(ToxManager.getManager().getSelfKey())) {
            mView.showErrMsg(mView.getActivity().getString(R.string.cant_reward_self));
            return;
        }
        rewardAmountList();
    }


    //====comment

    @Override
    public void showReplyCommentDialog(int commentPosition) {
        // The position indexes the list currently shown, so it must come from the same
        // mCurDetailList.
        ReplyCommentDialog dialog = new ReplyCommentDialog(mView.getActivity(),
                mCurDetailList.get(commentPosition), msgId, mData.getLevelLikeNeed());
        dialog.showAtLocation(Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void replyComment(long commentId) {

    }

    @Override
    public void delComment(int position) {
        super.delComment(position);
    }

    //===== title
    @Override
    public void jumpToLikeList(long from) {
        //点赞列表
        PageJumpIn.jumpLikeRewardListPage(mView.getActivity(), msgId,
                from, 0, mData.getLikeNum());
        return;
    }

    @Override
    public void jumpToRewardList() {
        // Differs from the like list jump in passing a fixed 0 where likes pass from, 1 where
        // likes pass 0, and the reward count instead of the like count.
        PageJumpIn.jumpLikeRewardListPage(mView.getActivity(), msgId, 0,
                1, mData.getRewardNum());
        return;
    }

    @Override
    public void jumpToGroup() {
        long groupNumber = mData.getGroupId();
        // Group id 0, or a group not found locally, goes to the group query page instead of the
        // chat.
        if (groupNumber != 0 && infoRepository.doesGroupExist(groupNumber)) {
            PageJumpIn.jumpGroupChatPage(mView.getActivity(), groupNumber + "");
        } else {
            PageJumpIn.jumpGroupQuery(mView.getActivity(), (int) groupNumber);
        }
    }

    @Override
    public void showSingleImgDetail(View imgView) {
        List<ThumbViewInfo> datas = new ArrayList<>();
        // Bounds are computed once from the tapped view and given to every entry, and the viewer
        // opens at index 0.
        Rect bounds = ImgZoomManager.computerBound(imgView);
        for (int i = 0; i < mData.getMediaList().size(); i++) {
            ThumbViewInfo thumbViewInfo = new ThumbViewInfo();
            MediaInfo mediaInfo = (MediaInfo) mData.getMediaList().get(i);
            thumbViewInfo.setFileId(mediaInfo.getFileId());
            thumbViewInfo.setBounds(bounds);
            thumbViewInfo.setType(mediaInfo.getType());
            // The file id is set a second time with the same value.
            thumbViewInfo.setFileId(mediaInfo.getFileId());
            thumbViewInfo.setThumbnailFileId(mediaInfo.getThumbnailFileId());
            thumbViewInfo.setUrl(mediaInfo.getLocalPath());
            datas.add(thumbViewInfo);
        }
        ImgZoomManager.showFeedImgList(mView.getActivity(), datas, mData, 0);
    }

    @Override
    public void showImgDetail(View imgView, int position) {
        List<ThumbViewInfo> datas = new ArrayList<>();
        // With no media nothing opens; otherwise the viewer starts at the tapped position, and
        // each entry gets bounds computed again from that same view.
        if (mData.getMediaList().size() > 0) {
            for (int i = 0; i < mData.getMediaList().size(); i++) {
                MediaInfo mediaInfo = (MediaInfo) mData.getMediaList().get(i);
                Rect bounds = ImgZoomManager.computerBound(imgView);
                ThumbViewInfo thumbViewInfo = new ThumbViewInfo();
                thumbViewInfo.setBounds(bounds);
                thumbViewInfo.setType(mediaInfo.getType());
                thumbViewInfo.setFileId(mediaInfo.getFileId());
                thumbViewInfo.setThumbnailFileId(mediaInfo.getThumbnailFileId());
                thumbViewInfo.setUrl(mediaInfo.getLocalPath());
                datas.add(thumbViewInfo);
            }
            ImgZoomManager.showFeedImgList(mView.getActivity(), datas, mData, position);
        }
    }

}
