/*
 * Shows one report's details with up to three report-type radio buttons and a submit button, and
 * passes the chosen type to a ReportPresenter. onCreate binds the views before it creates the
 * presenter, because the presenter's constructor calls setPresenter and then showReport straight
 * away. Picking any type enables the button. Pressing it opens a confirmation dialog, and
 * confirming reads the checked button's tag as the numeric type and calls commitReport. The
 * presenter then drives the loading indicator, toasts and the deposit and notice dialogs through
 * the view methods, and onDestroy detaches it.
 */
package com.client.tok.ui.report.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.ReportInfoView;
import com.client.tok.widget.dialog.DialogFactory;
import com.client.tok.widget.dialog.DialogView;

public class ReportActivity extends BaseCommonTitleActivity implements ReportContract.IView, View.OnClickListener {
    private String TAG = "ReportActivity";

    private ReportContract.IPresenter mPresenter;

    private ReportInfoView mReportInfoView;
    private RadioButton mReportType1Rb;
    private RadioButton mReportType2Rb;
    private RadioButton mReportType3Rb;
    private Button mReportBtn;
    private TextView mRistTv;

    /**
     * Holds the confirmation dialog opened from onClick so onDestroy can dismiss it; the deposit
     * and notice dialogs are not stored here.
     */
    private DialogView mDialogView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initView();
        // The instance is not kept here: the constructor passes itself to setPresenter, which
        // stores it in mPresenter. initView must run first because the constructor calls
        // showReport, which uses mReportInfoView and mReportType3Rb.
        new ReportPresenter(this);
    }

    private void initView() {
        mReportInfoView = (ReportInfoView) $(R.id.id_report_info_view);

        mReportType1Rb = (RadioButton) $(R.id.id_report_type1_rb);
        mReportType1Rb.setOnClickListener(this);

        mReportType2Rb = (RadioButton) $(R.id.id_report_type2_rb);
        mReportType2Rb.setOnClickListener(this);

        mReportType3Rb = (RadioButton) $(R.id.id_report_type3_rb);
        mReportType3Rb.setOnClickListener(this);

        mReportBtn = (Button) $(R.id.id_report_btn);
        mReportBtn.setOnClickListener(this);

        mRistTv = (TextView) $(R.id.id_report_risk_tv);
        mRistTv.setOnClickListener(this);
    }

    @Override
    public void setPresenter(ReportContract.IPresenter presenter) {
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
    public void showReport(ReportInfo reportInfo) {
        // A null info leaves the views as inflated, with all three types still visible.
        if (reportInfo != null) {
            mReportInfoView.setInfo(reportInfo);

            // When isMust17pAge is true the third type is hidden, so the user cannot pick it and
            // its tag is never submitted.
            mReportType3Rb.setVisibility(reportInfo.isMust17pAge() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Called by the presenter for the deposit error code. Confirming opens the deposit detail
     * page, and this screen stays open underneath.
     */
    @Override
    public void showPayDeposit() {
        DialogFactory.showNormal1ChooseDialog(this, StringUtils.getTextFromResId(R.string.report_deposit_not_enough),
                StringUtils.getTextFromResId(R.string.deposit_pay_now), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageJumpIn.jumpDepositDetailPage(ReportActivity.this);
                    }
                });
    }

    @Override
    public void showNotice(String msg) {
        // Confirming finishes the activity, so any result or refusal shown this way ends the
        // report flow.
        DialogFactory.showPromptDialog(this, msg,
                StringUtils.getTextFromResId(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismiss the dialog and detach the presenter before super.onDestroy, so network callbacks
        // that arrive later find a null view and skip UI work.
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
            case R.id.id_report_type1_rb:
            case R.id.id_report_type2_rb:
            case R.id.id_report_type3_rb:
                // Any type selection enables submit. Nothing here disables it again, so it stays
                // enabled after a failed commit.
                mReportBtn.setEnabled(true);
                break;
            case R.id.id_report_btn:
                mDialogView = DialogFactory.showNormal1ChooseDialog(this, StringUtils.getTextFromResId(R.string.report_commit_notice),
                        StringUtils.getTextFromResId(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Starts at 0, which is submitted if no option is checked. Each
                                // checked option overwrites it with its parsed tag; for example, a
                                // tag of "2" gives 2. If several were checked, the last one tested
                                // wins.
                                int reportIndex = 0;
                                if (mReportType1Rb.isChecked()) {
                                    reportIndex = DigitUtil.str2Int(mReportType1Rb.getTag().toString());
                                }
                                if (mReportType2Rb.isChecked()) {
                                    reportIndex = DigitUtil.str2Int(mReportType2Rb.getTag().toString());
                                }
                                if (mReportType3Rb.isChecked()) {
                                    reportIndex = DigitUtil.str2Int(mReportType3Rb.getTag().toString());
                                }
                                mPresenter.commitReport(reportIndex);
                            }
                        });
                break;
            case R.id.id_report_risk_tv:
                PageJumpIn.jumpReportRiskPage(this);
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getTitleId() {
        return R.string.report;
    }
}
