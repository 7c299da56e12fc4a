/*
 * Wraps three red-packet network requests (creating a packet order, grabbing a packet and fetching
 * a page of a packet's detail) and turns each response into a single RealCallBack outcome. Each
 * method hands its arguments to ApiSendReq along with an anonymous BaseResCallBack. A response
 * whose isSuccess() is true goes to onSuccess with the whole ResBean. A non-success response, or
 * an error delivered to onError, goes to onFailed with an error code and message. The class keeps
 * no state beyond its log tag, so its methods can be called in any order, and a null callback
 * simply drops the outcome.
 */
package com.client.tok.ui.redpacket;

import com.client.tok.bean.GrabPacketResult;
import com.client.tok.net.ApiSendReq;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.ui.redpacket.detail.PacketDetail;
import com.client.tok.ui.wallet.Order;
import com.client.tok.utils.LogUtil;

public class RedPacketModel {
    private String TAG = "RedPacketModel";

    /**
     * Every argument is forwarded unchanged to ApiSendReq.generalRedPacketOrder, so the units and
     * allowed values of money, brokenType and payType are whatever that request expects; the
     * result arrives later through callBack.
     */
    public void generalRedPacket(long money, String fromId, int brokenType, String message,
                                 int packetNum, int payType, final RealCallBack<ResBean<Order>> callBack) {
        ApiSendReq.generalRedPacketOrder(money, fromId, brokenType, message, packetNum, payType, new BaseResCallBack<ResBean<Order>>() {
            @Override
            public void onNext(ResBean<Order> result) {
                // The error code is logged before the null check, so it is recorded even when no
                // callback is listening.
                LogUtil.i(TAG, "generalOrder errCode:" + result.getErrCode());
                if (callBack == null) {
                    return;
                }

                // A reply that arrived but was not successful is reported through onFailed, so the
                // caller handles server refusals and errors from onError on one path.
                if (result.isSuccess()) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailed(result.getErrCode(), result.getMsg());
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
     * Grabs the packet with this id, with the same success and failure mapping as
     * generalRedPacket.
     */
    public void grabRedPacket(String packetId, final RealCallBack<ResBean<GrabPacketResult>> callBack) {
        ApiSendReq.redPacketGrab(packetId, new BaseResCallBack<ResBean<GrabPacketResult>>() {
            @Override
            public void onNext(ResBean<GrabPacketResult> result) {
                LogUtil.i(TAG, "grabRedPacket errCode:" + result.getErrCode());
                if (callBack == null) {
                    return;
                }

                if (result.isSuccess()) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailed(result.getErrCode(), result.getMsg());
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
     * Loads one page of a packet's detail; unlike the other two methods it logs nothing.
     */
    public void getRedPacketDetail(String packetId, int page, final RealCallBack<ResBean<PacketDetail>> callBack) {
        ApiSendReq.getRedPacketDetail(packetId, page, new BaseResCallBack<ResBean<PacketDetail>>() {
            @Override
            public void onNext(ResBean<PacketDetail> result) {
                if (callBack == null) {
                    return;
                }

                if (result.isSuccess()) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onFailed(result.getErrCode(), result.getMsg());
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
