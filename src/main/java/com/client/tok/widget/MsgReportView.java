/*
 * Inflates view_msg_report and, in setInfo, fills its four lines from a Message. The reported name
 * and group go into format strings, ReportInfo turns the report types into text, and
 * TimeUtil.getYMD_HM formats the content time.
 */
package com.client.tok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.Message;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;

import im.tox.utils.TimeUtil;

/**
 * Chat bubble of a report notice: who was reported, where, why and when.
 */
public class MsgReportView extends FrameLayout {
    private TextView mNameTv;
    private TextView mGroupTv;
    private TextView mTypeTv;
    private TextView mTimeTv;

    public MsgReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(ViewUtil.inflateViewById(context, R.layout.view_msg_report));
        mNameTv = findViewById(R.id.id_msg_report_name_tv);
        mGroupTv = findViewById(R.id.id_msg_report_group_tv);
        mTypeTv = findViewById(R.id.id_msg_report_type_tv);
        mTimeTv = findViewById(R.id.id_msg_report_time_tv);
    }

    public void setInfo(Message message) {
        // Each line's wording comes from a resource format string with the message field as its
        // argument, so the label and the value are localised together.
        mNameTv.setText(StringUtils.formatTxFromResId(R.string.reported_user, message.getReportedName()));
        mGroupTv.setText(StringUtils.formatTxFromResId(R.string.reported_group, message.getReportedGroupName()));
        // ReportInfo maps the stored report types to the text shown.
        mTypeTv.setText(ReportInfo.getReportTypeStr(message.getReportedTypes()));
        mTimeTv.setText(TimeUtil.getYMD_HM(message.getReportedContentTime()));
    }
}
