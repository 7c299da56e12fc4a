/*
 * Renders each ParticipatorInfo as a list row with avatar, role-labelled name, key, result and
 * creation time. The reporter flag picks both the role string and whether the result reads as a
 * report type or a review type. The list is either the caller's own list object, from the
 * two-argument constructor, or an internal empty list that updateDataList refills.
 */
package com.client.tok.ui.report.review;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.ui.report.ParticipatorInfo;
import com.client.tok.ui.report.ReportInfo;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;
import com.client.tok.widget.PortraitView;

import im.tox.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ParticipatorAdapter extends RecyclerView.Adapter<ParticipatorAdapter.ParticipatorHolder> {
    private Context mContext;

    private List<ParticipatorInfo> mDetailList = new ArrayList<>();

    public ParticipatorAdapter(Context context) {
        mContext = context;
    }

    public ParticipatorAdapter(Context context, List<ParticipatorInfo> list) {
        mContext = context;
        mDetailList = list;
    }

    /**
     * Refills the current list object instead of replacing it, so with the two-argument
     * constructor the caller's list changes too. It raises no change notification, so the
     * RecyclerView shows the new rows only after a later refresh.
     */
    public void updateDataList(List<ParticipatorInfo> list) {
        mDetailList.clear();
        mDetailList.addAll(list);
    }

    @Override
    public ParticipatorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtil.inflateViewById(mContext, R.layout.item_participator_list);
        ParticipatorHolder viewHolder = new ParticipatorHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ParticipatorHolder holder, final int position) {
        final ParticipatorInfo info = mDetailList.get(position);

        holder.avatarView.setFriendText(info.getPk(), info.getName());

        int roleResId = info.isReporter() ? R.string.role_reporter_name : R.string.role_reviewer_name;
        // The role string is formatted as HTML with the participant's index and name inserted.
        holder.nameTv.setText(StringUtils.formatHtmlTxFromResId(roleResId, info.getIndex(), info.getName()));

        holder.pkTv.setText(StringUtils.formatTxFromResId(R.string.participator_pk, info.getPk()));

        // Reporters show the type they reported and reviewers show the result they judged, both
        // turned into text by ReportInfo.
        String text = info.isReporter() ? ReportInfo.getReportTypeStr(info.getReportType()) : ReportInfo.getReviewTypeStr
                (info.getJudgeResult());
        holder.resultTv.setText(StringUtils.formatTxFromResId(R.string.participator_result, text));

        holder.timeTv.setText(TimeUtil.getYMD_HM(info.getCreateTime()));

        // The last row hides its connector line with INVISIBLE rather than GONE, so the row keeps
        // the same layout size as the others.
        holder.line.setVisibility(info.isLast() ? View.INVISIBLE: View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mDetailList.size();
    }

    /**
     * Looks up the child views once per inflated row, so binding only sets values.
     */
    public class ParticipatorHolder extends RecyclerView.ViewHolder {
        View line;
        PortraitView avatarView;
        TextView nameTv;
        TextView pkTv;
        TextView resultTv;
        TextView timeTv;

        public ParticipatorHolder(View view) {
            super(view);
            line = view.findViewById(R.id.id_part_line);
            avatarView = view.findViewById(R.id.id_part_avatar_view);
            nameTv = view.findViewById(R.id.id_part_name_tv);
            pkTv = view.findViewById(R.id.id_part_pk_tv);
            resultTv = view.findViewById(R.id.id_part_result_tv);
            timeTv = view.findViewById(R.id.id_part_time_tv);
        }

    }
}
