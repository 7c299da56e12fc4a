/*
 * A generic RecyclerView adapter in which every row uses one layout and is bound by the subclass's
 * convert with the item at its position. One shared listener receives row clicks and long clicks.
 * They are wired during binding and resolved to the holder's current adapter position at the
 * moment of the click. The data list is either kept as given (constructor, setNewData) or rebuilt
 * as a new list (notify), and each change is followed by a full notifyDataSetChanged.
 */
package com.client.tok.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that inflates one layout per row and hands each row to convert.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    private int mLayoutId;
    private List<T> mDataList;
    private OnItemClickListener mItemClickListener;

    public BaseAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        mLayoutId = layoutId;
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null; a
        // non-null list is kept by reference.
        mDataList = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // Set before convert, so a subclass that sets its own row listener in convert wins.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at binding, because
                    // rows can move without being rebound; NO_POSITION means the holder has no
                    // current position, for example while it is being removed.
                    int pos = holder.getAdapterPosition();
                    // The listener is read again here, so after setOnItemClickListener(null) the
                    // listeners already installed on rows do nothing.
                    if (pos != RecyclerView.NO_POSITION && mItemClickListener != null) {
                        mItemClickListener.onClick(v, pos);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION && mItemClickListener != null) {
                        mItemClickListener.onLongClick(v, pos);
                    }
                    // Returning true consumes the long press even when no callback ran, so no
                    // click follows it.
                    return true;
                }
            });
        }
        convert(holder, mDataList.get(position), position);
    }

    /**
     * Binds one row; subclasses override it.
     */
    public void convert(BaseViewHolder holder, T item, int position) {
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Shows the given list itself (not a copy), so later changes to it show after
     * notifyDataSetChanged.
     */
    public void setNewData(List<T> data) {
        mDataList = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * A first page replaces the rows, any other page is appended; the lists given are not changed.
     */
    public void notify(List<T> list, boolean isFirstPage) {
        // Example: with 20 rows shown, a later page of 10 gives a new list of 30 rows, and a first
        // page of 10 gives 10 rows.
        List<T> data = isFirstPage ? new ArrayList<T>() : new ArrayList<>(mDataList);
        if (list != null) {
            data.addAll(list);
        }
        mDataList = data;
        notifyDataSetChanged();
    }

    public void notify(List<T> list) {
        notify(list, true);
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
        // Rebinds every row so that rows already on screen receive the listeners installed in
        // onBindViewHolder.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);

        void onLongClick(View v, int position);
    }
}
