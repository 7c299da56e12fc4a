/*
 * Shows one report under review in one of two modes. The judge mode shows three judge buttons. The
 * detail mode, for users already involved or once a verdict exists, shows the verdict, the user's
 * own part, a participant list and any reward. ReviewDetailPresenter is created after the views
 * are bound; it reads the report id and calls startRefresh, and the refresh listener asks it for
 * the detail. The presenter then calls showJudgeReport or showDetailReport. A judge button opens a
 * confirmation dialog that sends the button's numeric tag to judgeReport.
 */
package com.client.tok.ui.report.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.report.ParticipatorInfo;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.ReportInfoView;
import com.client.tok.widget.WrapContentLinearLayoutManager;
import com.client.tok.widget.dialog.DialogFactory;
import com.client.tok.widget.dialog.DialogView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ReviewDetailActivity extends BaseCommonTitleActivity implements ReviewDetailContract.IView,
        View.OnClickListener {
    private String TAG = "ReviewDetailActivity";

    private ReviewDetailContract.IPresenter mPresenter;
    private LinearLayoutManager mLayoutManager;
    private DialogView mDialogView;

    private SmartRefreshLayout mRefreshLayout;
    private ReportInfoView mReportInfoView;
    private View mJudgeLayout;
    private Button mReview1Btn;
    private Button mReview2Btn;
    private Button mReview3Btn;
    private View mDetailLayout;
    private RecyclerView mRv;
    private TextView mResultTv; //评判结果
    private TextView mMyResultTv; //我的评判结果
    private TextView mMyRewardTv; //我的奖励

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_detail);
        initView();
        // The constructor stores itself through setPresenter and calls startRefresh on
        // mRefreshLayout, so initView has to run before it.
        new ReviewDetailPresenter(this);
        addRefreshListener();
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshLayout) $(R.id.id_refresh_layout);

        mReportInfoView = (ReportInfoView) $(R.id.id_review_report_info_view);
        mJudgeLayout = $(R.id.id_review_layout);
        mReview1Btn = (Button) $(R.id.id_review1_btn);
        mReview2Btn = (Button) $(R.id.id_review2_btn);
        mReview3Btn = (Button) $(R.id.id_review3_btn);
        mReview1Btn.setOnClickListener(this);
        mReview2Btn.setOnClickListener(this);
        mReview3Btn.setOnClickListener(this);

        mDetailLayout = $(R.id.id_review_detail_layout);
        mRv = (RecyclerView) $(R.id.id_review_participator_rv);

        mResultTv = (TextView) $(R.id.id_review_result_tv);
        mMyResultTv = (TextView) $(R.id.id_review_my_result_tv);
        mMyRewardTv = (TextView) $(R.id.id_review_my_reward_tv);
    }

    private void addRefreshListener() {
        // Only pull-down refresh is used: each refresh fetches the whole report again through
        // getReportDetail, and load-more only logs.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableOverScrollDrag(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onRefresh");
                mPresenter.getReportDetail();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i(TAG, "onLoadMore");
            }
        });
    }

    @Override
    public void startRefresh() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void setPresenter(ReviewDetailContract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Intent getDataIntent() {
        return getIntent();
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(this);
    }

    @Override
    public void dismissLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public void showJudgeReport(ReportInfo info) {
        if (info != null) {
            mReportInfoView.setInfo(info);

            // The judge and detail blocks are always switched as a pair, so exactly one of them is
            // visible after either show method.
            mJudgeLayout.setVisibility(View.VISIBLE);
            mDetailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDetailReport(ReportInfo info) {
        if (info != null) {
            mReportInfoView.setInfo(info);

            mJudgeLayout.setVisibility(View.GONE);
            mDetailLayout.setVisibility(View.VISIBLE);

            //评判结果
            int judgeResult = info.getJudgeResult();
            mResultTv.setText(StringUtils.formatTxFromResId(R.string.review_result,
                    ReportInfo.getReviewTypeStr(judgeResult)));

            //我的举报，评判信息
            int myReportType = info.getMyReportType();
            int myJudgeResult = info.getMyJudgeResult();
            // Compares the reported key with this client's own key. A match means the user is the
            // reported party, who sees the types reported against them and no participant list.
            boolean myBeReported = info.getReportedPk().equals(ToxManager.getManager().getSelfKey());
            mMyResultTv.setVisibility(View.VISIBLE);
            if (myBeReported) {
                mRv.setVisibility(View.GONE);
                mMyResultTv.setText(StringUtils.formatTxFromResId(R.string.my_be_reported,
                        ReportInfo.getReportTypeStr(info.getReportTypes())));
            } else {
                // Reporter status wins over reviewer status for this text. For example,
                // myReportType 2 with myJudgeResult 1 shows the report-type text, and 0 for both
                // hides the line.
                if (myReportType > 0) {
                    mMyResultTv.setText(StringUtils.formatTxFromResId(R.string.my_report_result,
                            ReportInfo.getReportTypeStr(myReportType)));
                } else if (myJudgeResult > 0) {
                    mMyResultTv.setText(StringUtils.formatTxFromResId(R.string.my_review_result,
                            ReportInfo.getReviewTypeStr(myJudgeResult)));
                } else {
                    mMyResultTv.setVisibility(View.GONE);
                }

                // A reporter sees no participant list. A reviewer, or a user with neither role,
                // gets the list, because the last two branches do the same thing.
                if (myReportType > 0) {
                    //我提交的举报信息
                    mRv.setVisibility(View.GONE);
                } else if (myJudgeResult > 0) {
                    showReportList(info);
                } else {
                    showReportList(info);
                }
            }

            //我的奖励
            String myReward = info.getReward();
            // An empty reward hides the row; the text is set either way.
            mMyRewardTv.setVisibility(StringUtils.isEmpty(myReward) ? View.GONE : View.VISIBLE);
            mMyRewardTv.setText(myReward);
        }
    }

    /**
     * Hides the list when both lists are null. Otherwise it shows one list with reporters first,
     * then reviewers. A new layout manager and adapter are made on each call, so each refresh
     * replaces the whole list.
     */
    private void showReportList(ReportInfo info) {
        List<ParticipatorInfo> reportList = info.getReportList();
        List<ParticipatorInfo> judgeList = info.getJudgeList();
        if (reportList == null && judgeList == null) {
            mRv.setVisibility(View.GONE);
        } else {
            mRv.setVisibility(View.VISIBLE);
            mLayoutManager = new WrapContentLinearLayoutManager(this, true);
            mRv.setLayoutManager(mLayoutManager);
            List<ParticipatorInfo> list = null;
            if (reportList != null && judgeList != null) {
                // addAll appends the reviewers onto the report list object held by info, so that
                // object now also holds the judge entries.
                reportList.addAll(judgeList); //reportList有评判信息
                list = reportList;
            } else if (reportList != null) {
                list = reportList;
            } else {
                list = judgeList;
            }
            ParticipatorAdapter adapter = new ParticipatorAdapter(this, list);
            mRv.setAdapter(adapter);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected void onDestroy() {
        // Same teardown order as the report screen: clear the dialog and presenter first so late
        // callbacks skip the UI.
        if (mDialogView != null) {
            mDialogView.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void viewDestroy() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_review1_btn:
            case R.id.id_review2_btn:
            case R.id.id_review3_btn:
                // The button's tag is parsed into the judge result to submit, and its label goes
                // into the confirmation text. For example, a tag of "3" sends 3.
                final int myJudgeResult = DigitUtil.str2Int(v.getTag().toString());
                String text = ((Button) v).getText().toString();
                mDialogView = DialogFactory.showNormal1ChooseDialog(this, StringUtils.formatTxFromResId(R.string
                        .review_commit_notice, text), StringUtils.getTextFromResId(R.string.confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.judgeReport(myJudgeResult);
                            }
                        });
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getTitleId() {
        return R.string.illegal_hand;
    }
}
