/*
 * Builds dropdown popups that list either currencies or payment accounts, both on the same list
 * layout and differing only in the adapter. Each method returns a configured but unshown
 * PopupWindow, so the caller must show it, for example anchored to a view. A row tap is forwarded
 * to the caller's listener and then closes the popup.
 */
package com.client.tok.ui.trade.weiget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.client.tok.R;
import com.client.tok.ui.payaccount.bean.PayAccount;
import com.client.tok.ui.trade.list.CurrencyInfo;
import com.client.tok.utils.ViewUtil;

import java.util.List;

public class CurrencyPopWindow {

    /**
     * Sets up a full-width currency popup whose height follows its content; a null listener is
     * allowed, and a tap then only dismisses.
     */
    public static PopupWindow showCurrencyList(final Context context,
            List<CurrencyInfo> list,
            final AdapterView.OnItemClickListener listener) {
        final PopupWindow popWindow = new PopupWindow(context);

        View contentView = ViewUtil.inflateViewById(context, R.layout.layout_currency_pop_window);
        ListView listView = (ListView) contentView.findViewById(R.id.id_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != listener) {
                    listener.onItemClick(parent, view, position, id);
                }
                // Dismiss runs whether or not a listener was given, so any row tap closes the
                // popup.
                popWindow.dismiss();
            }
        });
        CurrencyAdapter adapter = new CurrencyAdapter(context, list);
        listView.setAdapter(adapter);
        popWindow.setContentView(contentView);
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setTouchable(true);
        // A background drawable, here transparent, is what lets a PopupWindow react to outside
        // touches and the back key, so removing it can stop the popup from closing that way.
        popWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        // Focusable lets the popup take key input so back closes it, and outside touch closes it
        // on a tap elsewhere.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        return popWindow;
    }

    /**
     * Same setup as showCurrencyList, but rows show account type names through AccountAdapter, and
     * the position passed to the listener indexes the given account list.
     */
    public static PopupWindow showPayMethodList(final Context context,
            List<PayAccount> list,
            final AdapterView.OnItemClickListener listener) {
        final PopupWindow popWindow = new PopupWindow(context);

        View contentView = ViewUtil.inflateViewById(context, R.layout.layout_currency_pop_window);
        ListView listView = (ListView) contentView.findViewById(R.id.id_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != listener) {
                    listener.onItemClick(parent, view, position, id);
                }
                popWindow.dismiss();
            }
        });
        AccountAdapter adapter = new AccountAdapter(context, list);
        listView.setAdapter(adapter);
        popWindow.setContentView(contentView);
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        return popWindow;
    }
}
