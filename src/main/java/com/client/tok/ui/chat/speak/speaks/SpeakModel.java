/*
 * Wraps the ApiSendReq calls for speaks, comments, likes, follows, rewards and payment orders in
 * one callback convention. Each method forwards its arguments to ApiSendReq together with an
 * anonymous BaseResCallBack. That callback reports every outcome to the caller's RealCallBack as
 * either onSuccess or onFailed. A response whose isSuccess() is false and a transport-level
 * DataThrowable both reach onFailed as an error code plus a message, so callers handle one failure
 * path. The only state touched besides the TAG field is the price update that setSpeakPrice writes
 * into State.infoRepo().
 */
package com.client.tok.ui.chat.speak.speaks;

import com.client.tok.bean.SpeakConfig;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.bean.UserPageInfo;
import com.client.tok.net.ApiSendReq;
import com.client.tok.net.BaseBean;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.tox.State;
import com.client.tok.ui.feed.detail.CommentInfo;
import com.client.tok.ui.wallet.Order;
import com.client.tok.utils.LogUtil;

public class SpeakModel {
    /**
     * Used only as the log tag for the LogUtil.i calls below; it is an instance field, so each
     * SpeakModel carries its own copy.
     */
    private String TAG = "SpeakModel";

    /**
     * Fetches one page of speaks filtered by keyword, group and type, and hands the caller the
     * whole ResListBean so paging data in it stays available.
     */
    public void getSpeaks(String keyword, long groupId, int page, int pageSize, int type
            , RealCallBack<ResListBean<SpeakInfo>> callBack) {
        // Arguments reach ApiSendReq.getSpeaks in the same order they are received; unlike the add
        // and repost calls, this listing does not log the response code.
        ApiSendReq.getSpeaks(keyword, groupId, page, pageSize, type, new BaseResCallBack<ResListBean<SpeakInfo>>() {
            @Override
            public void onNext(ResListBean<SpeakInfo> resBean) {
                // The request is sent even when callBack is null; in that case the response is
                // simply dropped, which lets callers fire a request without listening for it.
                if (callBack != null) {
                    // A response that arrives but carries isSuccess() false is turned into
                    // onFailed with the server's own code and message, not into onSuccess with an
                    // error inside.
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    // Network or parsing failures come in as a DataThrowable, and its code and
                    // message are passed on through the same onFailed used for server-side errors.
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Posts a new speak in a group; the location array and the images and link strings are
     * forwarded untouched, and on success the ResBean holds the Long the server returns.
     */
    public void speakAddReq(long groupId, String content, String type, String images, String link
            , String[] location, RealCallBack<ResBean<Long>> callBack) {
        ApiSendReq.speakAddReq(groupId, content, type, images, link, location, new BaseResCallBack<ResBean<Long>>() {
            @Override
            public void onNext(ResBean<Long> resBean) {
                // The code is logged before the null check, so a log line is written even when
                // nobody listens for the result.
                LogUtil.i(TAG, "speakAdd errCode:" + resBean.getErrCode());
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Reposts an existing speak with a reason text; result handling matches speakAddReq, including
     * the Long in the ResBean.
     */
    public void speakRepostReq(String reason, long speakId
            , RealCallBack<ResBean<Long>> callBack) {
        ApiSendReq.speakRepostReq(reason, speakId, new BaseResCallBack<ResBean<Long>>() {
            @Override
            public void onNext(ResBean<Long> resBean) {
                LogUtil.i(TAG, "speakRepost errCode:" + resBean.getErrCode());
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Asks for the speak limit of a group; SpeakLimit has no import, so it is a type from this
     * same package.
     */
    public void getSpeakLimit(long groupId
            , RealCallBack<ResBean<SpeakLimit>> callBack) {
        ApiSendReq.getSpeakLimit(groupId, new BaseResCallBack<ResBean<SpeakLimit>>() {
            @Override
            public void onNext(ResBean<SpeakLimit> resBean) {
                LogUtil.i(TAG, "getSpeakLimit errCode:" + resBean.getErrCode());
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Unlike most methods here, the callback is typed on SpeakConfig itself rather than on a
     * ResBean wrapper.
     */
    public void getSpeakConfig(long groupId
            , RealCallBack<SpeakConfig> callBack) {
        ApiSendReq.getSpeakConfig(groupId, new BaseResCallBack<ResBean<SpeakConfig>>() {
            @Override
            public void onNext(ResBean<SpeakConfig> resBean) {
                LogUtil.i(TAG, "on getSpeakConfig errCode:" + resBean.getErrCode());
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        // Only resBean.getData() is passed on, so the caller receives the bare
                        // config and not the error code or message that came with a successful
                        // response.
                        callBack.onSuccess(resBean.getData());
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Sends a new speak price for a group and, on success, records it locally as well as returning
     * the config the server sends back.
     */
    public void setSpeakPrice(long groupId, int price
            , RealCallBack<SpeakConfig> callBack) {
        ApiSendReq.setSpeakPrice(groupId, price, new BaseResCallBack<ResBean<SpeakConfig>>() {
            @Override
            public void onNext(ResBean<SpeakConfig> resBean) {
                LogUtil.i(TAG, "setSpeakPrice errCode:" + resBean.getErrCode());
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        // The local repository is updated before onSuccess runs, so code reading
                        // it inside the callback already sees the new price; both values are
                        // stored as strings, e.g. groupId 42 and price 5 become "42" and "5".
                        State.infoRepo().updateSpeakPrice(String.valueOf(groupId), String.valueOf(price));
                        // As in getSpeakConfig, the caller gets the unwrapped SpeakConfig.
                        callBack.onSuccess(resBean.getData());
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Asks the server to create a payment Order for a speak of the given content and type, with
     * count forwarded as given; the full ResBean carrying the Order goes to the caller.
     */
    public void generalSpeakOrder(long groupId, String content, String type
            , int count
            , RealCallBack<ResBean<Order>> callBack) {
        ApiSendReq.generalSpeakOrder(groupId, content, type, count, new BaseResCallBack<ResBean<Order>>() {
            @Override
            public void onNext(ResBean<Order> resBean) {
                LogUtil.i(TAG, "generalOrder errCode:" + resBean.getErrCode());
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Loads one speak by id through ApiSendReq.speakDetail and returns the whole ResBean holding
     * its SpeakInfo.
     */
    public void getSpeakDetail(long speakId
            , RealCallBack<ResBean<SpeakInfo>> callBack) {
        ApiSendReq.speakDetail(speakId, new BaseResCallBack<ResBean<SpeakInfo>>() {
            @Override
            public void onNext(ResBean<SpeakInfo> resBean) {
                LogUtil.i(TAG, "generalOrder errCode:" + resBean.getErrCode());
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Pages through a user's follow list; here groupId is an int, unlike the long group ids taken
     * by the other methods, and it is forwarded as that int.
     */
    public void followList(String userId, int page, int pageSize, int groupId
            , RealCallBack<ResListBean<UserPageInfo>> callBack) {
        ApiSendReq.followList(userId, page, pageSize, groupId, new BaseResCallBack<ResListBean<UserPageInfo>>() {
            @Override
            public void onNext(ResListBean<UserPageInfo> resBean) {
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Pages through the comments of a speak; searchId and the refresh flag are forwarded unchanged
     * together with the page values.
     */
    public void commentList(long speakId, long searchId, int page, int pageSize, boolean refresh
            , RealCallBack<ResListBean<CommentInfo>> callBack) {
        ApiSendReq.commentList(speakId, searchId, page, pageSize, refresh, new BaseResCallBack<ResListBean<CommentInfo>>() {
            @Override
            public void onNext(ResListBean<CommentInfo> resBean) {
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Adds a comment on a speak, addressed to toId, optionally as a repost. The ResBean holds the
     * Long the server returns.
     */
    public void commentAdd(long speakId, long toId, String content, boolean isRepost
            , RealCallBack<ResBean<Long>> callBack) {
        // Arguments, including the isRepost flag, reach ApiSendReq.commentAdd in the order they
        // are received.
        ApiSendReq.commentAdd(speakId, toId, content, isRepost, new BaseResCallBack<ResBean<Long>>() {
            @Override
            public void onNext(ResBean<Long> resBean) {
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Sends a like state for a speak in a group, where the boolean gives the state to set; success
     * carries only a BaseBean, so callers usually just check for the onSuccess call.
     */
    public void like(long groupId, long speakId, boolean like
            , RealCallBack<ResBean<BaseBean>> callBack) {
        ApiSendReq.like(groupId, speakId, like, new BaseResCallBack<ResBean<BaseBean>>() {
            @Override
            public void onNext(ResBean<BaseBean> resBean) {
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Pages through the users who liked a speak, or a comment when the comment flag is set, as
     * forwarded to ApiSendReq.likeList.
     */
    public void likeList(long searchId, long speakId, boolean comment, int page, int pageSize
            , RealCallBack<ResListBean<UserPageInfo>> callBack) {
        // The parameters arrive as (searchId, speakId) but are handed to ApiSendReq.likeList as
        // (speakId, searchId); any change to either signature must keep this mapping in step.
        ApiSendReq.likeList(speakId, searchId, comment, page, pageSize, new BaseResCallBack<ResListBean<UserPageInfo>>() {
            @Override
            public void onNext(ResListBean<UserPageInfo> resBean) {
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Pages through the users who rewarded a speak, returned as UserPageInfo entries in a
     * ResListBean.
     */
    public void rewardList(long speakId, int page, int pageSize
            , RealCallBack<ResListBean<UserPageInfo>> callBack) {
        ApiSendReq.rewardList(speakId, page, pageSize, new BaseResCallBack<ResListBean<UserPageInfo>>() {
            @Override
            public void onNext(ResListBean<UserPageInfo> resBean) {
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Pages through reward amounts for a speak; the list items are plain strings exactly as
     * delivered in the ResListBean.
     */
    public void rewardAmountList(long speakId, int page, int pageSize
            , RealCallBack<ResListBean<String>> callBack) {
        ApiSendReq.rewardAmountList(speakId, page, pageSize, new BaseResCallBack<ResListBean<String>>() {
            @Override
            public void onNext(ResListBean<String> resBean) {
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Creates a payment Order for rewarding a speak; speakId and userId are taken as strings here,
     * not as the long ids used elsewhere, and count is forwarded as given.
     */
    public void generalRewardOrder(String speakId, String userId, String content
            , int count
            , RealCallBack<ResBean<Order>> callBack) {
        ApiSendReq.generalRewardOrder(speakId, userId, content, count, new BaseResCallBack<ResBean<Order>>() {
            @Override
            public void onNext(ResBean<Order> resBean) {
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Deletes a speak by id; success carries only a BaseBean, and failure is reported through the
     * same onFailed path as every other call.
     */
    public void speakDel(long speakId, RealCallBack<ResBean<BaseBean>> callBack) {
        ApiSendReq.speakDel(speakId, new BaseResCallBack<ResBean<BaseBean>>() {
            @Override
            public void onNext(ResBean<BaseBean> resBean) {
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }

    /**
     * Deletes a single comment by id, with the same BaseBean result handling as speakDel.
     */
    public void commentDel(long commentId, RealCallBack<ResBean<BaseBean>> callBack) {
        ApiSendReq.commentDel(commentId, new BaseResCallBack<ResBean<BaseBean>>() {
            @Override
            public void onNext(ResBean<BaseBean> resBean) {
                if (callBack != null) {
                    if (resBean.isSuccess()) {
                        callBack.onSuccess(resBean);
                    } else {
                        callBack.onFailed(resBean.getErrCode(), resBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable error) {
                if (callBack != null) {
                    callBack.onFailed(error.getErrCode(), error.getErrMsg());
                }
            }
        });
    }


}
