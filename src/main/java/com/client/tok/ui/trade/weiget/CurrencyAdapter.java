/*
 * Feeds a list widget with currencies, writing each row as a formatted string built from the
 * buy_filter_currency resource with the currency's abbreviation and symbol. It shares the row
 * layout and ViewHolder reuse scheme with the account list.
 */
package com.client.tok.ui.trade.weiget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.ui.trade.list.CurrencyInfo;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ViewUtil;

import java.util.List;

public class CurrencyAdapter extends BaseAdapter {
    private Context mContext;
    private List<CurrencyInfo> mList;

    public CurrencyAdapter(Context context, List<CurrencyInfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // Treats a null list as empty, so the widget draws nothing.
        return (mList != null) ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no id of their own, so the position is returned.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ViewUtil.inflateViewById(mContext, R.layout.item_currency_list);
            holder.name = (TextView) convertView.findViewById(R.id.id_currency_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CurrencyInfo info = mList.get(position);
        // Abbreviation and symbol are passed as format arguments in that order, which must match
        // the placeholders in the string resource.
        holder.name.setText(StringUtils.formatTxFromResId(R.string.buy_filter_currency, info.getAbbreviate(), info.getSymbol()));
        return convertView;
    }

    private final class ViewHolder {
        public TextView name;
    }

}
