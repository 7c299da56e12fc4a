/*
 * Shows income detail rows in a RecyclerView, one row per entry with date, income and count. The
 * adapter keeps its own copy of the list and never notifies itself. Instead, the caller updates
 * the data and then dispatches a DiffUtil result to it.
 */
package com.client.tok.ui.group.income;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.utils.ViewUtil;

import im.tox.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailAdapter extends RecyclerView.Adapter<IncomeDetailAdapter.DetailHolder> {

    private Context mContext;
    private List<IncomeDetail> mDetailList = new ArrayList<>();

    public IncomeDetailAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the entries into its own list, so later changes to the caller's list don't touch the
     * rows, and a null list would throw from addAll. It must be called before dispatching the diff
     * that describes the change.
     */
    public void updateDataList(List<IncomeDetail> detailList) {
        mDetailList.clear();
        mDetailList.addAll(detailList);
    }

    @Override
    public DetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewUtil.inflateViewById(mContext, R.layout.item_income_detail_list);
        DetailHolder detailHolder = new DetailHolder(itemView);
        return detailHolder;
    }

    @Override
    public void onBindViewHolder(DetailHolder holder, int position) {
        IncomeDetail detail = mDetailList.get(position);

        // The time is formatted by TimeUtil.getMDY; the other two fields are shown as given.
        holder.date.setText(TimeUtil.getMDY(detail.getTime()));
        holder.income.setText(detail.getIncome());
        holder.number.setText(detail.getSpeakNum());
    }

    @Override
    public int getItemCount() {
        return mDetailList.size();
    }

    public class DetailHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView income;
        TextView number;

        public DetailHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.id_date);
            income = (TextView) itemView.findViewById(R.id.id_income);
            number = (TextView) itemView.findViewById(R.id.id_speak_num);
        }
    }
}
