/*
 * Lists countries and returns the tapped one to the caller. onCreate builds the views and links a
 * Sidebar to the ListView. It then creates a CountryListPresenter, which registers itself through
 * setPresenter, and calls start. Each edit of the search box sends the trimmed text to the
 * presenter, which answers through showCountryList. A tap stores the chosen CountryBean in the
 * launching intent as "country" and finishes with result code 106.
 */
package com.client.tok.ui.countrylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;

import java.util.List;

public class CountryListActivity extends BaseCommonTitleActivity implements CountryListContract.ICountryListView {
    private EditText searchContentEt;
    private ListView countryListLv;
    private CountryListContract.ICountryListPresenter presenter;
    private CountryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // Listeners are attached after initData, so afterTextChanged never sees a null presenter.
        setListener();
    }

    private void initView() {
        setContentView(R.layout.activity_country_list);
        searchContentEt = (EditText) findViewById(R.id.id_country_search_et);
        countryListLv = (ListView) findViewById(R.id.id_country_list_lv);
        Sidebar sidebar = (Sidebar) findViewById(R.id.id_country_navigation_sb);
        sidebar.setListView(countryListLv);
    }


    @Override
    public void setPresenter(CountryListContract.ICountryListPresenter presenter) {
        this.presenter = presenter;
    }

    private void initData() {
        // The constructor calls setPresenter on this activity, which fills the presenter field
        // used on the next line.
        new CountryListPresenter(this);
        presenter.start();
    }

    private void setListener() {
        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWork = s.toString().trim();
                presenter.searchCountry(keyWork);
            }
        });
    }

    @Override
    public void showCountryList(List<CountryBean> countryList) {
        setListViewData(countryList);
    }

    private void setListViewData(final List<CountryBean> countryList) {
        // Each list shown, full or filtered, gets a fresh adapter, so letter headers and sections
        // are recomputed for it.
        adapter = new CountryAdapter(this, countryList);
        countryListLv.setAdapter(adapter);
        countryListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts header views so the index lines up with countryList.
                int index=position-countryListLv.getHeaderViewsCount();
                // Reads the list captured for this adapter, so a tap in filtered results picks the
                // filtered item.
                CountryBean countryBean = countryList.get(index);
                Intent intent = getIntent();
                intent.putExtra("country", countryBean);
                setResult(106, intent);
                finish();
            }
        });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getTitleId() {
        return R.string.country_region;
    }

}
