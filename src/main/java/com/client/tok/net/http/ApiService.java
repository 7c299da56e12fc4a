/*
 * Declares the backend calls, and Retrofit generates their implementation from these annotations.
 * Every API call posts one prepared body and returns the reply bytes undecoded as an Observable.
 * That Observable sends the request only when subscribed, and sends it again on every new
 * subscription. The three file methods differ: downloadFileWithDynamicUrl takes a whole URL that
 * replaces the base URL, while upload and download return a Call that the caller runs with
 * execute() or enqueue().
 */
package com.client.tok.net.http;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The backend's HTTP calls. Each API call POSTs a ReqBuilder body (a TokReq whose cmd names the
 * command) and answers the raw TokRes bytes, which ApiBaseRes decodes; the path only names the call
 * in logs. File transfer uses the file service: a multipart upload and a streamed download, both
 * signed with ReqBuilder.transFileParams().
 */
public interface ApiService {
    /**
     * Each path is relative, with no leading slash, so Retrofit appends it to any path already in
     * the base URL; a leading slash would resolve it from the host root instead.
     */
    @POST("getWallet")
    Observable<ResponseBody> getWallet(@Body RequestBody body);

    @POST("getWalletInfoList")
    Observable<ResponseBody> getWalletInfoList(@Body RequestBody body);

    @POST("getWalletDetail")
    Observable<ResponseBody> getWalletDetail(@Body RequestBody body);

    @POST("getBuyTokNotice")
    Observable<ResponseBody> getBuyTokNotice(@Body RequestBody body);

    /**
     * Retrofit checks a method's annotations when that method is first called, not when the
     * service is created, so a mistake in a declaration here fails only at that call.
     */
    @POST("getSpeaks")
    Observable<ResponseBody> getSpeaks(@Body RequestBody body);

    @POST("speakAddReq")
    Observable<ResponseBody> speakAddReq(@Body RequestBody body);

    @POST("commentAdd")
    Observable<ResponseBody> commentAdd(@Body RequestBody body);

    @POST("speakDel")
    Observable<ResponseBody> speakDel(@Body RequestBody body);

    @POST("commentDel")
    Observable<ResponseBody> commentDel(@Body RequestBody body);

    @POST("rewardAmountList")
    Observable<ResponseBody> rewardAmountList(@Body RequestBody body);

    @POST("speakDetail")
    Observable<ResponseBody> speakDetail(@Body RequestBody body);

    @POST("commentList")
    Observable<ResponseBody> commentList(@Body RequestBody body);

    @POST("speakHasRead")
    Observable<ResponseBody> speakHasRead(@Body RequestBody body);

    @POST("follow")
    Observable<ResponseBody> follow(@Body RequestBody body);

    @POST("like")
    Observable<ResponseBody> like(@Body RequestBody body);

    @POST("likeList")
    Observable<ResponseBody> likeList(@Body RequestBody body);

    @POST("rewardList")
    Observable<ResponseBody> rewardList(@Body RequestBody body);

    @POST("followList")
    Observable<ResponseBody> followList(@Body RequestBody body);

    @POST("getSpeakLimit")
    Observable<ResponseBody> getSpeakLimit(@Body RequestBody body);

    @POST("getSpeakConfig")
    Observable<ResponseBody> getSpeakConfig(@Body RequestBody body);

    /**
     * A reply with a non-2xx status emits no body; the Observable signals onError with Retrofit's
     * HttpException, which BaseResObserver passes on as ErrCode.NET_ERR.
     */
    @POST("getGroupInfo")
    Observable<ResponseBody> getGroupInfo(@Body RequestBody body);

    @POST("speakPriceSet")
    Observable<ResponseBody> speakPriceSet(@Body RequestBody body);

    @POST("speakUnread")
    Observable<ResponseBody> speakUnread(@Body RequestBody body);

    @POST("userUnread")
    Observable<ResponseBody> userUnread(@Body RequestBody body);

    @POST("getGroupIncomeDetail")
    Observable<ResponseBody> getGroupIncomeDetail(@Body RequestBody body);

    @POST("getGroupIncomeNew")
    Observable<ResponseBody> getGroupIncomeNew(@Body RequestBody body);

    @POST("getGroupIncomeList")
    Observable<ResponseBody> getGroupIncomeList(@Body RequestBody body);

    @POST("adminSet")
    Observable<ResponseBody> adminSet(@Body RequestBody body);

    @POST("groupCreate")
    Observable<ResponseBody> groupCreate(@Body RequestBody body);

    @POST("groupInvite")
    Observable<ResponseBody> groupInvite(@Body RequestBody body);

    @POST("groupSetLevel")
    Observable<ResponseBody> groupSetLevel(@Body RequestBody body);

    @POST("groupSet17p")
    Observable<ResponseBody> groupSet17p(@Body RequestBody body);

    @POST("groupSetEnterAmount")
    Observable<ResponseBody> groupSetEnterAmount(@Body RequestBody body);

    /**
     * A ResponseBody can be read only once and must then be closed; whoever decodes these replies
     * owns that step.
     */
    @POST("userInfo")
    Observable<ResponseBody> userInfo(@Body RequestBody body);

    @POST("userInfoList")
    Observable<ResponseBody> userInfoList(@Body RequestBody body);

    @POST("userRefereeSet")
    Observable<ResponseBody> userRefereeSet(@Body RequestBody body);

    @POST("userInviteInfo")
    Observable<ResponseBody> userInviteInfo(@Body RequestBody body);

    @POST("userInviteList")
    Observable<ResponseBody> userInviteList(@Body RequestBody body);

    @POST("groupSetTitle")
    Observable<ResponseBody> groupSetTitle(@Body RequestBody body);

    @POST("groupLeave")
    Observable<ResponseBody> groupLeave(@Body RequestBody body);

    @POST("groupMute")
    Observable<ResponseBody> groupMute(@Body RequestBody body);

    @POST("groupDismiss")
    Observable<ResponseBody> groupDismiss(@Body RequestBody body);

    @POST("groupRemark")
    Observable<ResponseBody> groupRemark(@Body RequestBody body);

    @POST("groupRecommend")
    Observable<ResponseBody> groupRecommend(@Body RequestBody body);

    @POST("getPeerList")
    Observable<ResponseBody> getPeerList(@Body RequestBody body);

    @POST("getRoleInfo")
    Observable<ResponseBody> getRoleInfo(@Body RequestBody body);

    @POST("groupKickOut")
    Observable<ResponseBody> groupKickOut(@Body RequestBody body);

    /**
     * Disposing a subscription before the reply arrives cancels the underlying OkHttp call.
     */
    @POST("generalOrder")
    Observable<ResponseBody> generalOrder(@Body RequestBody body);

    @POST("redPacketDetail")
    Observable<ResponseBody> redPacketDetail(@Body RequestBody body);

    @POST("orderCommit")
    Observable<ResponseBody> orderCommit(@Body RequestBody body);

    @POST("myInfoCommit")
    Observable<ResponseBody> myInfoCommit(@Body RequestBody body);

    @POST("getVersionInfo")
    Observable<ResponseBody> getVersionInfo(@Body RequestBody body);

    @POST("getNetUrlConfig")
    Observable<ResponseBody> getNetUrlConfig(@Body RequestBody body);

    @POST("getTokActivity")
    Observable<ResponseBody> getTokActivity(@Body RequestBody body);

    @POST("redPacketGrab")
    Observable<ResponseBody> redPacketGrab(@Body RequestBody body);

    /**
     * Each of these Observables emits at most one reply and then completes, or ends with an error;
     * Observable is used here rather than Single.
     */
    @POST("getTradeOrder")
    Observable<ResponseBody> getTradeOrder(@Body RequestBody body);

    @POST("tradeOrderBuy")
    Observable<ResponseBody> tradeOrderBuy(@Body RequestBody body);

    @POST("tradeOrderGroupCreate")
    Observable<ResponseBody> tradeOrderGroupCreate(@Body RequestBody body);

    @POST("tradeOrderHandle")
    Observable<ResponseBody> tradeOrderHandle(@Body RequestBody body);

    @POST("getTradeOrderList")
    Observable<ResponseBody> getTradeOrderList(@Body RequestBody body);

    @POST("tradeOrderAdd")
    Observable<ResponseBody> tradeOrderAdd(@Body RequestBody body);

    @POST("commitPayAccount")
    Observable<ResponseBody> commitPayAccount(@Body RequestBody body);

    @POST("getPayAccountList")
    Observable<ResponseBody> getPayAccountList(@Body RequestBody body);

    @POST("setPayAccountStatus")
    Observable<ResponseBody> setPayAccountStatus(@Body RequestBody body);

    @POST("delAccount")
    Observable<ResponseBody> delAccount(@Body RequestBody body);

    @POST("payPhoneAdd")
    Observable<ResponseBody> payPhoneAdd(@Body RequestBody body);

    @POST("getDepositInfo")
    Observable<ResponseBody> getDepositInfo(@Body RequestBody body);

    @POST("depositRefund")
    Observable<ResponseBody> depositRefund(@Body RequestBody body);

    @POST("depositDetail")
    Observable<ResponseBody> depositDetail(@Body RequestBody body);

    @POST("report")
    Observable<ResponseBody> report(@Body RequestBody body);

    @POST("reportDetail")
    Observable<ResponseBody> reportDetail(@Body RequestBody body);

    @POST("judge")
    Observable<ResponseBody> judge(@Body RequestBody body);

    @POST("getReportList")
    Observable<ResponseBody> getReportList(@Body RequestBody body);

    /**
     * Nothing here sets headers, query parameters or timeouts, so everything the server needs
     * beyond the path travels in the body.
     */
    @POST("strangerSet")
    Observable<ResponseBody> strangerSet(@Body RequestBody body);

    @POST("strangerBioSet")
    Observable<ResponseBody> strangerBioSet(@Body RequestBody body);

    @POST("strangerGetList")
    Observable<ResponseBody> strangerGetList(@Body RequestBody body);

    @POST("strangerBioGet")
    Observable<ResponseBody> strangerBioGet(@Body RequestBody body);

    @POST("addFriend")
    Observable<ResponseBody> addFriend(@Body RequestBody body);

    @POST("addFriendList")
    Observable<ResponseBody> addFriendList(@Body RequestBody body);

    @POST("addFriendDeal")
    Observable<ResponseBody> addFriendDeal(@Body RequestBody body);

    @POST("addFriendDetail")
    Observable<ResponseBody> addFriendDetail(@Body RequestBody body);

    @POST("addFriendDelete")
    Observable<ResponseBody> addFriendDelete(@Body RequestBody body);

    @POST("filePreUpload")
    Observable<ResponseBody> filePreUpload(@Body RequestBody body);

    /** GET of an absolute URL (ApiSendReq.downloadFile writes it to a file). */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFileWithDynamicUrl(@Url String url);

    /** The file fileId (announced by filePreUpload) as a multipart part; params from transFileParams(). */
    @Multipart
    @POST("upload/{fileId}")
    Call<ResponseBody> upload(@Path("fileId") String fileId, @Part MultipartBody.Part file, @QueryMap Map<String, String> params);

    /** The bytes of file fileId; params from transFileParams(). */
    @Streaming
    @GET("download/{fileId}")
    Call<ResponseBody> download(@Path("fileId") String fileId, @QueryMap Map<String, String> params);
}
