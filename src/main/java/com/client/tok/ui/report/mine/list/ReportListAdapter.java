/*
 * Binds report entries to list rows. The adapter keeps its own list of entries, replaced wholesale
 * by updateDataList, and relies on the caller to notify it, which the list fragment does by
 * dispatching a DiffUtil result right after. Each bind chooses status, counts, result and reward
 * visibility from the judge result, fills the fixed text fields, and opens the detail page for
 * that report id on a row tap.
 */
package com.client.tok.ui.report.mine.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;
import com.client.tok.widget.ReportImgView;

import im.tox.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.DetailHolder> {
    private String TAG = "ReportListAdapter";
    private Context mContext;
    /**
     * updateDataList copies entries into this list, so later changes to the caller's list do not
     * reach the rows.
     */
    private List<ReportInfo> mReportList = new ArrayList<>();

    public ReportListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Sends no change notification; notify or dispatch a diff right after this, or the
     * RecyclerView reads a count that no longer matches.
     */
    public void updateDataList(List<ReportInfo> dataList) {
        mReportList.clear();
        mReportList.addAll(dataList);
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = ViewUtil.inflateViewById(mContext, R.layout.item_report_list);
        return new DetailHolder(rootView);
    }

    @Override
    public void onBindViewHolder(DetailHolder holder, int position) {
        ReportInfo reportInfo = mReportList.get(position);
        holder.imgIv.setInfo(reportInfo);

        // 0 is under review and 4 under appeal, both showing the illegal, legal and suspect
        // counts; 1 to 3 are finished and show the review result and reward.
        int judgeResult = reportInfo.getJudgeResult();
        switch (judgeResult) {
            case 1:
            case 2:
            case 3:
                // finish status
                holder.statusTv.setText(R.string.report_finish);
                holder.numTv.setVisibility(View.GONE);
                holder.resultTv.setVisibility(View.VISIBLE);
                holder.resultTv.setText(StringUtils.formatTxFromResId(R.string.review_result, ReportInfo.getReviewTypeStr(reportInfo.getJudgeResult())));
                // Shown again here: a holder recycled from state 0 or 4 has it hidden.
                holder.myRewardTv.setText(reportInfo.getReward());
                holder.myRewardTv.setVisibility(View.VISIBLE);
                break;
            case 4:
                // in appeal status
                holder.statusTv.setText(R.string.report_in_appeal);
                // numTv is made visible before filling because a holder last bound to a finished
                // row has it gone.
                holder.numTv.setVisibility(View.VISIBLE);
                holder.numTv.setText(StringUtils.formatTxFromResId(R.string.report_num_prompt, reportInfo.getIllegalNum(), reportInfo.getLegalNum(), reportInfo.getSuspectNum()));
                holder.resultTv.setVisibility(View.GONE);
                holder.myRewardTv.setVisibility(View.GONE);
                break;
            case 0:
                // reviewing status
                holder.statusTv.setText(R.string.report_reviewing);
                holder.numTv.setVisibility(View.VISIBLE);
                holder.numTv.setText(StringUtils.formatTxFromResId(R.string.report_num_prompt, reportInfo.getIllegalNum(), reportInfo.getLegalNum(), reportInfo.getSuspectNum()));
                holder.resultTv.setVisibility(View.GONE);
                holder.myRewardTv.setVisibility(View.GONE);
                break;
        }

        // These five fields are filled for every state; the create time is formatted by
        // TimeUtil.getYMD_HM.
        holder.nameTv.setText(StringUtils.formatTxFromResId(R.string.reported_name, reportInfo.getReportedName()));
        holder.groupTv.setText(StringUtils.formatTxFromResId(R.string.reported_group, reportInfo.getReportedGroup()));
        holder.typesTv.setText(StringUtils.formatTxFromResId(R.string.reported_types, ReportInfo.getReportTypeStr(reportInfo.getReportTypes())));
        holder.idTv.setText(StringUtils.formatTxFromResId(R.string.report_id, reportInfo.getReportId()));
        holder.timeTv.setText(StringUtils.formatTxFromResId(R.string.reported_content_time, TimeUtil.getYMD_HM(reportInfo.getCreateTime())));

        // A new listener per bind captures this row's reportInfo, so a recycled holder opens the
        // report it now shows, not the one it was created for.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpIn.jumpReportDetailPage(mContext, reportInfo.getReportId());
            }
        });
    }


    @Override
    public int getItemCount() {
        return mReportList.size();
    }

    /**
     * Looks up every row view once at creation, so binds only set text and visibility.
     */
    public class DetailHolder extends RecyclerView.ViewHolder {

        private View rootView;
        ReportImgView imgIv;
        TextView statusTv;
        TextView numTv;
        TextView resultTv;
        TextView nameTv;
        TextView groupTv;
        TextView typesTv;
        TextView idTv;
        TextView timeTv;
        TextView myRewardTv;

        public DetailHolder(View view) {
            super(view);
            rootView = view;
            imgIv = rootView.findViewById(R.id.id_report_img_view);
            statusTv = rootView.findViewById(R.id.id_report_status_tv);
            numTv = rootView.findViewById(R.id.id_report_num_tv);
            resultTv = rootView.findViewById(R.id.id_report_result_tv);
            nameTv = rootView.findViewById(R.id.id_report_name_tv);
            groupTv = rootView.findViewById(R.id.id_report_group_tv);
            typesTv = rootView.findViewById(R.id.id_report_types_tv);
            idTv = rootView.findViewById(R.id.id_report_id_tv);
            timeTv = rootView.findViewById(R.id.id_report_time_tv);
            myRewardTv = rootView.findViewById(R.id.id_report_my_reward_tv);
        }
    }
}
