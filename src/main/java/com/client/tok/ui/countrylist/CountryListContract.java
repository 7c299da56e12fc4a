/*
 * Pairs the country-list view and presenter: the view registers its presenter and displays the
 * lists handed to it, and the presenter loads and filters them.
 */
package com.client.tok.ui.countrylist;

import android.app.Activity;

import java.util.List;

public interface CountryListContract {

    public interface ICountryListView {
        public void setPresenter(ICountryListPresenter presenter);

        public void showCountryList(List<CountryBean> countryList);

        public Activity getActivity();
    }

    public interface ICountryListPresenter {

        public void start();

        public void searchCountry(String keyWork);

    }
}
