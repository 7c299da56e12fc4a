/*
 * Feeds a list widget with payment accounts, showing each one's account type as a display name
 * from AccountUtil. Rows reuse the currency list item layout, and a ViewHolder kept in the row's
 * tag caches the name TextView between recycles.
 */
package com.client.tok.ui.trade.weiget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.ui.payaccount.AccountUtil;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.utils.ViewUtil;

import java.util.List;

public class AccountAdapter extends BaseAdapter {
    private Context mContext;
    private List<PayAccount> mList;

    public AccountAdapter(Context context, List<PayAccount> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        return (mList != null) ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and searched for its TextView; a recycled row gets its holder
        // back from the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ViewUtil.inflateViewById(mContext, R.layout.item_currency_list);
            holder.name = (TextView) convertView.findViewById(R.id.id_currency_name_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayAccount info = mList.get(position);
        holder.name.setText(AccountUtil.accountTypeName(info.getAccountType()));
        return convertView;
    }

    private final class ViewHolder {
        public TextView name;
    }

}
