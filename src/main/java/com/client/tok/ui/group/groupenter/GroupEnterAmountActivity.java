/*
 * Lets the user view and change a group's entry amount, starting from values passed in the
 * launching Intent. Choosing free sets the amount to 0, while the value dialog replaces it with
 * whatever the user types. Every change refreshes both labels and enables the Done menu only when
 * the amount differs from the one the screen opened with. On Done, target 1 hands the amount back
 * to the caller as an activity result, and target 2 sends it to the server through GroupModel and,
 * on success, stores it in the local info repository.
 */
package com.client.tok.ui.group.groupenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.net.BaseBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.tox.State;
import com.client.tok.ui.group.groupcore.GroupModel;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.ItemInfoView;
import com.client.tok.widget.dialog.DialogFactory;

public class GroupEnterAmountActivity extends BaseCommonTitleActivity implements View.OnClickListener {

    private ItemInfoView mAmountIIv;
    private TextView mAmountTv;
    private TextView mModifyAmountTv;

    private int mGroupId;
    /**
     * Chooses what Done does: 1 returns the amount to the caller, 2 saves it remotely; any other
     * value, including the default 0 when the extra is absent, makes Done do nothing.
     */
    private int mTarget;

    private int mEnterAmount;
    /**
     * Amount the screen opened with; compared against mEnterAmount to decide whether Done is
     * enabled.
     */
    private int mOriEnterAmount;
    /**
     * When true the amount row gets no click listener and no arrow, so the free/charge choice is
     * unavailable and only the modify link changes the amount, with the dialog given 9 instead of
     * 1.
     */
    private boolean mMust17p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_enter_amount);

        mAmountIIv = $(R.id.id_group_set_amount_iiv);
        mAmountTv = $(R.id.id_amount_tv);
        mModifyAmountTv = $(R.id.id_modify_amount_tv);
        mModifyAmountTv.setOnClickListener(this);

        initView();
    }

    private void initView() {
        mGroupId = getIntent().getIntExtra("group_id", 0);
        mTarget = getIntent().getIntExtra("target", 0);
        mEnterAmount = getIntent().getIntExtra("group_enter_amount", 0);
        mOriEnterAmount = mEnterAmount;
        mMust17p = getIntent().getBooleanExtra("group_must_17p", false);

        if (!mMust17p) {
            mAmountIIv.setOnClickListener(this);
        }
        mAmountIIv.setRightIcon(!mMust17p);

        setAmountPrompt();
    }

    private void setAmountPrompt() {
        String amountStr;
        // A zero or negative amount shows the free label; for example 0 shows free, while 50 shows
        // the charge text formatted with 50.
        if (mEnterAmount > 0) {
            amountStr = StringUtils.formatTxFromResId(R.string.group_charge_value, mEnterAmount);
        } else {
            amountStr = StringUtils.getTextFromResId(R.string.group_free);
        }
        mAmountIIv.setContent(amountStr);
        // The second label always shows the raw number, even when it is 0.
        mAmountTv.setText(StringUtils.formatHtmlTxFromResId(R.string.group_amount_value, mEnterAmount));
        // For example, opening with 0 and then picking free leaves Done disabled, because nothing
        // differs from the starting amount.
        super.setMenuEnable(mEnterAmount != mOriEnterAmount);
    }

    @Override
    public int getTitleId() {
        return R.string.group_amount_set;
    }

    @Override
    public int getMenuTxtId() {
        return R.string.done;
    }

    @Override
    public void onMenuClick() {
        if (mTarget == 1) {
            Intent intent = new Intent();
            intent.putExtra("group_enter_amount", mEnterAmount);
            // The caller receives result code 110 with the new amount under the same extra key
            // used to open this screen.
            setResult(110, intent);
            finish();
        } else if (mTarget == 2) {
            setEnterAmount();
        }
    }

    private void setEnterAmount() {
        showLoading();

        // The repository is updated only inside onSuccess, after the server accepts the amount; on
        // failure the screen stays open with the amount unsaved and a toast showing the error
        // message and code.
        new GroupModel().groupEnterAmountSet(mGroupId, mEnterAmount, new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onSuccess(ResBean<BaseBean> o) {
                hideLoading();
                State.infoRepo().updateGroupEnterAmount(mGroupId, mEnterAmount);
                ToastUtils.show(R.string.successful);
                finish();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideLoading();
                ToastUtils.show(StringUtils.formatTxFromResId(R.string.http_error, errorMsg, errorCode));
            }
        });
    }

    private void showLoading() {
        LoadingUtil.show(this);
    }

    private void hideLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_group_set_amount_iiv:
                DialogFactory.showNormal2ChooseDialog(this, StringUtils.getTextFromResId(R.string.group_amount_model),
                        StringUtils.getTextFromResId(R.string.group_free), StringUtils.getTextFromResId(R.string.group_charge),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mEnterAmount = 0;
                                setAmountPrompt();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showValueDialog();
                            }
                        });
                break;
            case R.id.id_modify_amount_tv:
                showValueDialog();
                break;
        }
    }

    private void showValueDialog() {
        // Prefills the dialog with the amount divided by 12 using integer division, for example
        // 120 gives "10" and 13 gives "1"; an amount of 0 passes null so the field starts empty.
        String oriValue = mEnterAmount > 0 ? String.valueOf(mEnterAmount / 12) : null;
        DialogFactory.enterAmountDialog(this, oriValue, mMust17p ? 9 : 1, new DialogFactory.ResultCallBack() {
            @Override
            public void input(String... args) {
                if (args.length >= 1) {
                    // The typed text, converted by str2Int without any scaling, becomes the new
                    // amount, and both labels and the Done state are refreshed; an empty result
                    // array leaves the amount unchanged.
                    mEnterAmount = DigitUtil.str2Int(args[0]);
                    setAmountPrompt();
                }
            }
        });
    }
}
