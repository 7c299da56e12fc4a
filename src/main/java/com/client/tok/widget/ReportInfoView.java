/*
 * Binds a ReportInfo to a report detail card and passes the report to the embedded ReportImgView
 * for its media. The card fills in the name, public key, report types, report id, group and time,
 * and it wires taps on the name, the group and a copy icon. The report-type row and the report-id
 * row appear only when their string is non-empty and are hidden otherwise, so a reused card never
 * keeps a stale row visible. One group id is worked out per bind and shared by the name and group
 * taps: it prefers the numeric id and falls back to one derived from the share id.
 */
package com.client.tok.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.utils.PkUtils;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.SystemUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.utils.ViewUtil;

import im.tox.utils.TimeUtil;

/**
 * 举报内容显示
 */
public class ReportInfoView extends FrameLayout {

    private ReportImgView mImgView;
    private TextView mNameTv;
    private TextView mPkTv;
    private View mReportTypesLayout;
    private TextView mReportTypesTv;
    private View mReportIdLayout;
    private TextView mReportIdTv;
    private ImageView mCopyIv;
    private TextView mGroupTv;
    private TextView mTimeTv;
    private ImageView mMust17pIv;

    private Activity mActivity;

    public ReportInfoView(Context context) {
        super(context);
        initView(context);
    }

    public ReportInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReportInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ReportInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The inflated layout becomes the only child. The context is cast to Activity because every
     * tap handler passes it on.
     */
    private void initView(Context context){
        removeAllViews();
        View view = ViewUtil.inflateViewById(context, R.layout.view_report_info);
        addView(view);
        mImgView = findViewById(R.id.id_report_img_view);
        mNameTv = findViewById(R.id.id_reported_name_tv);
        mPkTv = findViewById(R.id.id_reported_pk_tv);
        mReportTypesLayout = findViewById(R.id.id_report_type_layout);
        mReportTypesTv = findViewById(R.id.id_reported_type_tv);
        mReportIdLayout = findViewById(R.id.id_report_id_layout);
        mReportIdTv = findViewById(R.id.id_reported_id_tv);
        mCopyIv = findViewById(R.id.id_report_id_copy_iv);
        mMust17pIv = findViewById(R.id.id_report_must_17p_iv);
        mGroupTv = findViewById(R.id.id_reported_group_tv);
        mTimeTv = findViewById(R.id.id_reported_time_tv);
        mActivity = (Activity)context;
    }

    public void setInfo(ReportInfo reportInfo){
        // The image view handles its own empty case, clearing the thumbnail, count and tap handler
        // there.
        mImgView.setInfo(reportInfo);
        if (!StringUtils.isEmpty(reportInfo.getReportTypes())){
            mReportTypesLayout.setVisibility(VISIBLE);
            // The stored types string is converted by ReportInfo.getReportTypeStr before display
            // instead of being shown raw.
            mReportTypesTv.setText(ReportInfo.getReportTypeStr(reportInfo.getReportTypes()));
        }else {
            mReportTypesLayout.setVisibility(GONE);
        }
        mNameTv.setText(reportInfo.getReportedName());
        String reportedGroup = reportInfo.getGroupShareId();
        // For example, a group id of 42 is used as is and the share id is ignored. A group id of 0
        // or below makes PkUtils derive the id from the share id.
        int groupId = reportInfo.getGroupId()>0 ? reportInfo.getGroupId() : PkUtils.getGroupIdFromShareId(reportedGroup);
        // The listeners capture this bind's reportInfo and groupId and are replaced on every call,
        // so a tap always refers to the latest report.
        mNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PageJumpIn.jumpFriendInfoPage(mActivity,groupId,reportInfo.getReportedPk(),
                        reportInfo.getReportedName());
            }
        });
        mMust17pIv.setVisibility(reportInfo.isMust17pAge()?VISIBLE:GONE);
        mGroupTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PageJumpIn.jumpGroupQuery(mActivity,groupId);
            }
        });
        mPkTv.setText(reportInfo.getReportedPk());
        String reportId = reportInfo.getReportId();
        if (!StringUtils.isEmpty(reportId)){
            mReportIdLayout.setVisibility(VISIBLE);
            mReportIdTv.setText(reportId);
            // The id is read again from the same captured reportInfo at tap time, copied, and then
            // confirmed with a toast.
            mCopyIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemUtils.copyTxt2Clipboard(mActivity,reportInfo.getReportId());
                    ToastUtils.show(R.string.copy_success);
                }
            });
        }else {
            mReportIdLayout.setVisibility(GONE);
        }
        mGroupTv.setText(reportInfo.getReportedGroup());
        // The creation time is formatted through TimeUtil.getYMD_HM.
        mTimeTv.setText(TimeUtil.getYMD_HM(reportInfo.getCreateTime()));
    }
}
