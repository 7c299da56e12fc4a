/*
 * View and presenter pair for the report home screen: the view exposes its launch intent and
 * receives the report type to display.
 */
package com.client.tok.ui.report.mine.home;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;

import com.client.tok.ui.basecontract.BaseContract;

public class Contract {
    public interface IView extends BaseContract.IBaseView<IPresenter>, LifecycleOwner{
        Intent getIntentData();

        void showMyReportType(int type);
    }

    public interface IPresenter extends BaseContract.IBasePresenter {
        void onDestroy();
    }
}
