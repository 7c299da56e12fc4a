/*
 * Shows a group's speak price and note and, when allowed, lets the user enter a new price.
 * onCreate binds the views and creates the presenter, which registers itself through setPresenter
 * and immediately loads the config. Results come back through showSpeakConfig or showErrMsg.
 * Tapping the editable price row opens an input dialog, and its value is checked against the min
 * and max bounds before it goes to setSpeakPrice. On destroy the presenter is told to drop its
 * view and the reference is cleared.
 */
package com.client.tok.ui.group.speakprice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.SpeakConfig;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.EmptyPromptView;
import com.client.tok.widget.ItemInfoView;
import com.client.tok.widget.MsgTextView;
import com.client.tok.widget.dialog.DialogFactory;

public class SpeakPriceNoteActivity extends BaseCommonTitleActivity implements Contract.IView, View.OnClickListener {
    private Contract.IPresenter mPresenter;

    private ItemInfoView mPriceIIV;
    private MsgTextView mNoteTv;
    private EmptyPromptView mEmptyView;

    /**
     * Bounds for an entered price. They are filled only when showSpeakConfig runs with canSet
     * true, which is also the only case where the row gets this activity as its click listener, so
     * the dialog never opens with them unset.
     */
    private int mMinPrice,mMaxPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_price_note);
        mPriceIIV = (ItemInfoView) $(R.id.id_speak_price_iiv);
        mNoteTv = (MsgTextView) $(R.id.id_speak_price_note_tv);
        mEmptyView = (EmptyPromptView) $(R.id.id_speak_empty_view);

        // Must come after the views are looked up: the constructor calls setPresenter, reads the
        // group id and starts loading, and a fresh cached config is shown synchronously from
        // inside this call.
        new SpeakPricePresenter(this);
    }

    @Override
    public Intent getIntentData() {
        return getIntent();
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public void showSpeakConfig(SpeakConfig speakConfig, boolean canSet) {
        // A null config changes nothing, so the empty view and the note keep whatever state they
        // had.
        if (speakConfig != null) {
            mEmptyView.setVisibility(View.GONE);

            mPriceIIV.setContent(StringUtils.formatTxFromResId(R.string.tok_coin_num, speakConfig.getPrice()));
            if (canSet) {
                mPriceIIV.setOnClickListener(this);
                mMinPrice = speakConfig.getMinPrice();
                mMaxPrice = speakConfig.getMaxPrice();
            } else {
                mPriceIIV.setOnClickListener(null);
            }
            // The right icon is shown exactly when the row is clickable.
            mPriceIIV.setRightIcon(canSet);

            mNoteTv.setVisibility(View.VISIBLE);
            mNoteTv.setMsg(speakConfig.getNote());
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_speak_price_iiv:
                DialogFactory.inputDialog(this, StringUtils.getTextFromResId(R.string.speak_price_set_title),
                        StringUtils.formatTxFromResId(R.string.speak_enter_require,mMinPrice,mMaxPrice), null, true,
                        new DialogFactory.ResultCallBack() {
                            @Override
                            public void input(String... params) {
                                // An empty params array does nothing; otherwise the first value is
                                // parsed and checked against inclusive bounds, e.g. with min 1 and
                                // max 100, both 1 and 100 are sent, while 0 or 101 only show the
                                // allowed range again as a toast.
                                if (params.length > 0) {
                                    int value = DigitUtil.str2Int(params[0]);
                                    if (value >= mMinPrice && value <= mMaxPrice) {
                                        mPresenter.setSpeakPrice(value);
                                    } else {
                                        ToastUtils.show(StringUtils.formatTxFromResId(R.string.speak_enter_require,mMinPrice,mMaxPrice));
                                    }
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void showErrMsg(String msg) {
        // Swaps the note for the empty view, which shows the error text and a retry button.
        mNoteTv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setSubContent(msg);
        mEmptyView.setBtnTxtId1(R.string.retry);
        mEmptyView.setBtn1Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is null after onDestroy, so a late tap on retry does nothing.
                if (mPresenter != null) {
                    mPresenter.getSpeakConfig();
                }
            }
        });
    }

    @Override
    public void setPresenter(Contract.IPresenter iPresenter) {
        this.mPresenter = iPresenter;
    }

    @Override
    public void viewDestroy() {
        // Called by the presenter after a price is saved, which closes the screen.
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getTitleId() {
        return R.string.speak_cost;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its view so pending network callbacks skip all UI work, then
        // clears the reference so retry taps stop reaching it.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }
}
