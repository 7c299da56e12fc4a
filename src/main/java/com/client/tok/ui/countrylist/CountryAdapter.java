/*
 * Backs the country ListView: each row shows a country name, its calling code put through a string
 * resource, and a letter header on the first row of each run of equal head letters. getSections
 * walks the items in order to rebuild two SparseIntArray maps between section index and list
 * position. getPositionForSection and getSectionForPosition only read those maps, so getSections
 * must run first. Rows reuse convertView, keeping a CountryHolder as the view's tag.
 */
package com.client.tok.ui.countrylist;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends BaseAdapter implements SectionIndexer {
    public Context context;
    List<CountryBean> countryBeanList;
    private SparseIntArray positionOfSection;
    private SparseIntArray sectionOfPosition;
    List<String> list;
    private boolean isNeedShowLetter=true;

    public CountryAdapter(Context context, List<CountryBean> countryBeanList) {
        this.countryBeanList = countryBeanList;
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public CountryBean getItem(int position) {
        return countryBeanList.get(position);
    }

    @Override
    public int getCount() {
        return countryBeanList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_country_list, null);
            holder = new CountryHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CountryHolder) convertView.getTag();
        }
        CountryBean countryBean = getItem(position);
        String letter = countryBean.getHeadLetter();
        String countryName = countryBean.getCountryName();
        // show the letter header only on the first item of each letter group
        if (isNeedShowLetter && (position == 0 || (!TextUtils.isEmpty(letter) && !letter.equals(getItem(position - 1).getHeadLetter())))) {
            // For head letters A, A, B, headers show at positions 0 and 2; a row with an empty
            // head letter gets no header unless it is at position 0.
            holder.letterHeaderTv.setVisibility(View.VISIBLE);
            holder.letterHeaderTv.setText(letter);
        } else {
            holder.letterHeaderTv.setVisibility(View.GONE);
        }
        holder.countryNameTv.setText(countryName);
        // The calling code is placed into the R.string.ccc_format pattern.
        holder.cccTv.setText(StringUtils.formatTxFromResId(R.string.ccc_format,countryBean.getCountryCallingCode()));
        return convertView;
    }

    /**
     * Holds the three TextViews found once per inflated row, so a recycled row is rebound without
     * another findViewById.
     */
    public class CountryHolder {
        TextView letterHeaderTv;

        TextView countryNameTv;
        TextView cccTv;

        public CountryHolder(View itemView) {
            letterHeaderTv = (TextView) itemView.findViewById(R.id.id_country_letter_tv);
            countryNameTv = (TextView) itemView.findViewById(R.id.id_country_name_tv);
            cccTv= (TextView) itemView.findViewById(R.id.id_country_ccc_tv);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // Needs the map built by getSections; a section with no entry yields 0, the first row.
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }


    @Override
    public Object[] getSections() {
        // Both maps are rebuilt from the current items on every call, so they follow whichever
        // list this adapter holds.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();
        list = new ArrayList<String>();
        // Section 0 carries the fixed label "sou" and always maps to position 0, whatever the
        // first item's letter is.
        list.add("sou");
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        // Starts at 1 because position 0 is already in section 0. For head letters A, A, B the
        // sections are [sou, A, B], positionOfSection is {0:0, 1:1, 2:2} and sectionOfPosition is
        // {0:0, 1:1, 2:2}.
        for (int i = 1; i < count; i++) {
            String letter = getItem(i).getHeadLetter();
            int section = list.size() - 1;
            // A new section opens only when the letter differs from the label of the newest
            // section; equal letters stay in it.
            if (list.get(section) != null && !list.get(section).equals(letter)) {
                list.add(letter);
                section++;
                positionOfSection.put(section, i);
            }
            sectionOfPosition.put(i, section);
        }
        return list.toArray(new String[list.size()]);
    }
}
