/*
 * Wraps four report calls in ApiSendReq: submit a report, fetch its detail, submit a judgment and
 * fetch a paged list. Each call uses the same adapter. A response with isSuccess true goes to
 * onSuccess, and anything else goes to onFailed with the response's error code and message. A
 * DataThrowable error is passed to onFailed with its own code and message. A null callback is
 * allowed, and the result is then dropped.
 */
package com.client.tok.ui.report;

import com.client.tok.net.ApiSendReq;
import com.client.tok.net.exception.DataThrowable;
import com.client.tok.net.http.BaseResCallBack;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.utils.LogUtil;

public class ReportModel {
    private String TAG = "RedPacketModel";

    /**
     * 提交举报信息
     *
     * @param curKey
     * @param reportType 举报类型
     * @param fromEnum
     * @param callBack
     */
    public void commitReport(String curKey, int reportType, int fromEnum, RealCallBack<ResBean<ReportIndex>> callBack) {
        // Logs the error code of every response, successful or not, before handing it to the
        // callback.
        ApiSendReq.commitReport(curKey, reportType, fromEnum, new BaseResCallBack<ResBean<ReportIndex>>() {
            @Override
            public void onNext(ResBean<ReportIndex> dataBean) {
                LogUtil.i(TAG, "report:" + dataBean.getErrCode());
                // A caller may pass no callback to submit without waiting for the outcome.
                if (callBack != null) {
                    if (dataBean.isSuccess()) {
                        callBack.onSuccess(dataBean);
                    } else {
                        callBack.onFailed(dataBean.getErrCode(), dataBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable throwable) {
                if (callBack != null) {
                    callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
                }
            }
        });
    }

    /**
     * 举报详情
     *
     * @param pId
     * @param callBack
     */
    public void reportDetail(final String pId, RealCallBack<ResBean<ReportInfo>> callBack) {
        // Same success and failure handling as commitReport, without logging; the result carries
        // the full ReportInfo.
        ApiSendReq.reportDetail(pId, new BaseResCallBack<ResBean<ReportInfo>>() {
            @Override
            public void onNext(ResBean<ReportInfo> dataBean) {
                if (callBack != null) {
                    if (dataBean.isSuccess()) {
                        callBack.onSuccess(dataBean);
                    } else {
                        callBack.onFailed(dataBean.getErrCode(), dataBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable throwable) {
                if (callBack != null) {
                    callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
                }
            }
        });
    }

    /**
     * @param reportId    举报ID
     * @param resultType  举报结果
     * @param callBack
     */
    public void judgeReport(String reportId, int resultType, RealCallBack<ResBean<ReportInfo>> callBack) {
        // Sends the user's verdict code for the given report; the response returns the updated
        // ReportInfo, so the caller can refresh its display.
        ApiSendReq.judgeReport(reportId, resultType, new BaseResCallBack<ResBean<ReportInfo>>() {
            @Override
            public void onNext(ResBean<ReportInfo> bean) {
                if (callBack != null) {
                    if (bean.isSuccess()) {
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onFailed(bean.getErrCode(), bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable throwable) {
                if (callBack != null) {
                    callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
                }
            }
        });
    }

    /**
     * start, end and type are passed to ApiSendReq.reportList unchanged, and the response arrives
     * as a list bean of ReportInfo items.
     */
    public void getReportList(int start, int end, int type, RealCallBack<ResListBean<ReportInfo>> callBack) {
        ApiSendReq.reportList(start, end, type, new BaseResCallBack<ResListBean<ReportInfo>>() {
            @Override
            public void onNext(ResListBean<ReportInfo> bean) {
                if (callBack != null) {
                    if (bean.isSuccess()) {
                        callBack.onSuccess(bean);
                    } else {
                        callBack.onFailed(bean.getErrCode(), bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(DataThrowable throwable) {
                if (callBack != null) {
                    callBack.onFailed(throwable.getErrCode(), throwable.getErrMsg());
                }
            }
        });
    }
}
