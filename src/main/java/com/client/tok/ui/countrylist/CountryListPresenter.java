/*
 * Loads countries from the asset country_list.json with Gson, sorts them by name and pushes lists
 * to the view. Search keeps names that contain the keyword, ignoring case. When the new keyword
 * extends the previous one, it filters the previous result instead of the full list. lastKeyWord
 * and lastSearchCountryList carry that state between calls.
 */
package com.client.tok.ui.countrylist;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.client.tok.TokApplication;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryListPresenter implements CountryListContract.ICountryListPresenter {
    private String TAG = "CountryListPresenter";
    private CountryListContract.ICountryListView iCountryListView;
    private List<CountryBean> countryList = new ArrayList<>();
    private List<CountryBean> lastSearchCountryList = new ArrayList<>();
    private CountryComparator countryComparator;
    private String lastKeyWord;

    public CountryListPresenter(CountryListContract.ICountryListView iCountryListView) {
        this.iCountryListView = iCountryListView;
        countryComparator = new CountryComparator();
        iCountryListView.setPresenter(this);
    }


    @Override
    public void start() {
        countryList = getCountryList();
        // String.compareTo orders by UTF-16 code units, so names starting with an uppercase letter
        // come before names starting with a lowercase one.
        Collections.sort(countryList, countryComparator);
        iCountryListView.showCountryList(countryList);
    }

    @Override
    public void searchCountry(String keyWork) {
        // A blank keyword shows the full list without going through getFilterCountry, so
        // lastKeyWord keeps its old value.
        if (keyWork == null || keyWork.trim().length() <= 0) {
            iCountryListView.showCountryList(countryList);
        } else {
            lastSearchCountryList = getFilterCountry(keyWork);
            iCountryListView.showCountryList(lastSearchCountryList);
        }
    }

    private synchronized List<CountryBean> getFilterCountry(String keyWord) {
        List<CountryBean> resultCountryList = new ArrayList<>();
        if (!TextUtils.isEmpty(keyWord)) {
            keyWord = keyWord.trim();
            List<CountryBean> compareCountryList = countryList;
            // a longer keyword only narrows the previous result, so search within it
            if (!TextUtils.isEmpty(lastKeyWord)&&keyWord.startsWith(lastKeyWord)) {
                // After "ch", typing "chi" filters the "ch" result; typing "ca" after "ch" starts
                // again from the full list.
                compareCountryList = lastSearchCountryList;
            }
            if (compareCountryList != null && compareCountryList.size() > 0) {
                for (CountryBean item : compareCountryList) {
                    // Both sides are lowercased with the default locale, so "CHI" matches "China".
                    if (item.getCountryName().toLowerCase().contains(keyWord.toLowerCase())) {
                        resultCountryList.add(item);
                    }
                }
            }
        } else {
            resultCountryList = countryList;
        }
        // Stores the trimmed keyword, which the next call compares against with startsWith.
        lastKeyWord=keyWord;
        return resultCountryList;
    }


    /**
     * Returns null if the asset cannot be opened or parsed; the exception's message is logged.
     */
    private List<CountryBean> getCountryList() {
        String json = null;
        List<CountryBean> countryList = null;
        try {
            AssetManager assetManager = TokApplication.getInstance().getResources().getAssets();
            InputStream input = assetManager.open("country_list.json");
            json = StringUtils.inputStream2String(input);
            Gson gson = new Gson();
            countryList = gson.fromJson(json, new TypeToken<List<CountryBean>>() {
            }.getType());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        return countryList;
    }

    /**
     * Orders countries by name alone; equal names keep no defined relative order beyond what the
     * sort preserves.
     */
    private class CountryComparator implements Comparator<CountryBean> {
        @Override
        public int compare(CountryBean lhs, CountryBean rhs) {
            return lhs.getCountryName().compareTo(rhs.getCountryName());
        }
    }
}
