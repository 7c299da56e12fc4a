/*
 * Backs a contact list grouped under first-letter headers, where tapping a row selects or
 * deselects that contact. getView shows a header only where a row's first letter differs from the
 * row above, so the list must already be ordered by first letter. Selection is held in two
 * parallel lists, one of contacts and one of their keys as strings, and both are updated on each
 * tap. A registered SelContactChangeListener gets the contact list after every change, and
 * getPositionForSection lets a letter index jump to the first row of a section.
 */
package com.client.tok.ui.group.groupcreate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.ContactInfo;
import com.client.tok.utils.ViewUtil;
import com.client.tok.widget.PortraitView;

import java.util.ArrayList;
import java.util.List;

public class ChooseAdapter extends BaseAdapter {
    private Context mContext;
    private List<ContactInfo> mContactList;
    /**
     * Selected contacts and their key strings, added and removed together on each tap.
     * setContactList clears neither, so selections survive a list replacement.
     */
    private List<ContactInfo> mSelContactList = new ArrayList<>();
    private List<String> mSelKeyList = new ArrayList<>();
    private SelContactChangeListener mChangedListener;

    public void setContactList(List<ContactInfo> contactList) {
        mContactList = contactList;
        notifyDataSetChanged();
    }

    public ChooseAdapter(Context context, List<ContactInfo> contactList) {
        mContext = context;
        mContactList = contactList;
    }

    /**
     * Scans rows in order and returns the index of the first contact whose first letter equals
     * section. Returns -1 when no row matches or the list is null or empty, since getCount is then
     * 0.
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < getCount(); i++) {
            ContactInfo contact = mContactList.get(i);
            String firstLetter = contact.getFirstLetter();
            if (firstLetter.equals(section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mContactList != null ? mContactList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mContactList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = ViewUtil.inflateViewById(mContext, R.layout.item_contact_choose_list);
            viewHolder.firstLetter = convertView.findViewById(R.id.id_contact_first_letter_tv);
            viewHolder.portraitView = convertView.findViewById(R.id.id_contact_portrait_iv);
            viewHolder.name = convertView.findViewById(R.id.id_contact_name_tv);
            viewHolder.chooseCb = convertView.findViewById(R.id.id_contact_sel_cb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ContactInfo contact = mContactList.get(position);
        int currentSize = 0;
        // A header shows on row 0 and wherever the letter changes: for letters A, A, B the headers
        // appear on rows 0 and 2 only.
        if (position == 0) {
            currentSize = 1;
        } else {
            ContactInfo preFriend = mContactList.get(position - 1);
            //非第一个，判断title，通过FirstLetter
            String preFirstLetter = preFriend.getFirstLetter();
            String firstLetter = contact.getFirstLetter();
            if (!preFirstLetter.equals(firstLetter)) {
                currentSize = 1;
            }
        }
        // Visibility is set in both branches because a recycled row may still show a header from
        // its previous position.
        if (currentSize == 1) {
            viewHolder.firstLetter.setVisibility(View.VISIBLE);
            viewHolder.firstLetter.setText(contact.getFirstLetter());
        } else {
            viewHolder.firstLetter.setVisibility(View.GONE);
        }
        viewHolder.portraitView.setFriendText(contact.getKey().toString(), contact.getDisplayName());
        viewHolder.name.setText(contact.getDisplayName());
        // The row's selected state is restored from the selection list on every bind; contains
        // matches entries with ContactInfo.equals.
        viewHolder.chooseCb.setSelected(mSelContactList.contains(contact));
        ViewHolder finalViewHolder = viewHolder;
        // The listener is attached to the whole row on every bind, so a recycled view captures the
        // contact now at this position and not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the checkbox's selected flag (not its checked state) and copies the new
                // state into both selection lists before notifying the listener.
                finalViewHolder.chooseCb.setSelected(!finalViewHolder.chooseCb.isSelected());
                if (finalViewHolder.chooseCb.isSelected()) {
                    mSelContactList.add(contact);
                    mSelKeyList.add(contact.getKey().toString());
                } else {
                    mSelContactList.remove(contact);
                    mSelKeyList.remove(contact.getKey().toString());
                }
                if (mChangedListener != null) {
                    mChangedListener.onSelContactChanged(mSelContactList);
                }
            }
        });
        return convertView;
    }

    /**
     * Both getters return the internal lists themselves, so later taps change what a caller
     * already holds.
     */
    public List<String> getSelKeys() {
        return mSelKeyList;
    }

    public List<ContactInfo> getSelFriendInfo() {
        return mSelContactList;
    }

    public void setOnChangeListener(SelContactChangeListener changedListener) {
        mChangedListener = changedListener;
    }

    private static class ViewHolder {
        TextView firstLetter;
        PortraitView portraitView;
        TextView name;
        CheckBox chooseCb;
    }

    public interface SelContactChangeListener {
        void onSelContactChanged(List<ContactInfo> list);
    }
}
