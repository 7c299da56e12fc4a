/*
 * Shows a group's public details and lets the user join it, open its chat or retry loading. The
 * screen binds its widgets and then creates the presenter. The presenter registers itself through
 * setPresenter and starts loading at once, so the widgets must already exist. Clicks are forwarded
 * to the presenter, which drives the display by calling back into showGroupInfo, the loading and
 * retry methods and the dialogs. On destruction the presenter is told to release its work, and the
 * reference to it is dropped.
 */
package com.client.tok.ui.group.groupquery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.ContactInfo;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.ui.wallet.Order;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.ItemInfoView;
import com.client.tok.widget.dialog.DialogFactory;

public class GroupQueryActivity extends BaseCommonTitleActivity implements Contract.IView,
        View.OnClickListener {
    private Contract.IPresenter mPresenter;
    private TextView mNameTv;
    private ImageView mOfficialIv;
    private ImageView mMust17pIv;
    private TextView mMemberTv;
    private TextView mSignatureTv;
    private ItemInfoView mTypeIIv;
    private ItemInfoView mLevelEnterIIv;
    /**
     * The level and amount ints hold the last values passed to showGroupInfo, which is the only
     * place they are written.
     */
    private int mLevelEnter;
    private ItemInfoView mLevelFileIIv;
    private int mLevelFile;
    private ItemInfoView mLevelTxtIIv;
    private int mLevelTxt;
    private TextView mFunctionTv;
    private TextView mRetryTv;
    private TextView mEnterAmountTv;
    private int mEnterAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_query);
        mNameTv = $(R.id.id_group_name_tv);
        mOfficialIv = $(R.id.id_group_auth_iv);
        mMust17pIv = $(R.id.id_group_17p_iv);
        mMemberTv = $(R.id.id_group_member_number_tv);
        mTypeIIv = $(R.id.id_group_type_iiv);
        mSignatureTv = $(R.id.id_group_signature_tv);
        mLevelEnterIIv = $(R.id.id_group_enter_level_iiv);
        mLevelTxtIIv = $(R.id.id_group_level_txt_iiv);
        mLevelFileIIv = $(R.id.id_group_level_file_iiv);
        mEnterAmountTv = $(R.id.id_group_enter_amount_tv);
        mFunctionTv = $(R.id.id_group_function_tv);
        mFunctionTv.setOnClickListener(this);
        mRetryTv = $(R.id.id_group_retry_tv);
        mRetryTv.setOnClickListener(this);
        // Created last because its constructor may call back into this view straight away, through
        // showGroupInfo or showMsg, and those calls need the widgets above. The instance is kept
        // through setPresenter, not through this expression.
        new GroupQueryPresenter(this);
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(this, true);
    }

    @Override
    public void hideLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showRetry() {
        mRetryTv.setVisibility(View.VISIBLE);
    }

    @Override
    public Intent getDataIntent() {
        return getIntent();
    }

    @Override
    public void showGroupInfo(ContactInfo groupInfo, boolean hasJoin) {
        // A null group hides the signature and the action button and leaves the rest of the screen
        // as it was.
        if (groupInfo != null) {
            mSignatureTv.setVisibility(View.VISIBLE);
            mFunctionTv.setVisibility(View.VISIBLE);
            mNameTv.setText(groupInfo.getDisplayName());
            // The name is marked selected only for groups with an entry charge: an amount of 5
            // selects it, and 0 does not.
            mNameTv.setSelected(groupInfo.getEnterAmount() > 0);
            mOfficialIv.setVisibility(GroupMsgSender.isOfficialGroup(groupInfo.getKey().getKey()) ? View.VISIBLE : View.GONE);
            mMust17pIv.setVisibility(groupInfo.isMust17pAge() ? View.VISIBLE : View.GONE);
            mMemberTv.setText(StringUtils.formatTxFromResId(R.string.group_member_num,
                    groupInfo.getMemberSum()));
            mTypeIIv.setPrompt(R.string.group_type);
            // Group type 0 is shown as private, and any other value as public.
            mTypeIIv.setContent(groupInfo.getGroupType() == 0 ? R.string.private_ : R.string.public_);
            // Hides the signature row when the group has no signature, overriding the visibility
            // set at the top of this branch.
            if (!StringUtils.isEmpty(groupInfo.getSignature())) {
                mSignatureTv.setVisibility(View.VISIBLE);
                mSignatureTv.setText(groupInfo.getSignature());
            } else {
                mSignatureTv.setVisibility(View.GONE);
            }
            mLevelTxt = groupInfo.getLevelTxt();
            mLevelFile = groupInfo.getLevelFile();
            mLevelEnter = groupInfo.getLevelEnter();
            mEnterAmount = groupInfo.getEnterAmount();

            mLevelTxtIIv.setContent(StringUtils.formatTxFromResId(R.string.level_v, mLevelTxt));
            mLevelFileIIv.setContent(StringUtils.formatTxFromResId(R.string.level_v, mLevelFile));
            mLevelEnterIIv.setContent(StringUtils.formatTxFromResId(R.string.level_v, mLevelEnter));
            // A zero entry charge leaves the amount text empty instead of formatting a charge of
            // 0.
            mEnterAmountTv.setText(mEnterAmount == 0 ? "" : StringUtils.formatTxFromResId(R.string.group_charge_value, mEnterAmount));

            // The same button opens the chat once the group is joined and starts a join otherwise.
            // onClick sends both cases to the presenter's join, which makes the choice.
            mFunctionTv.setText(hasJoin ? R.string.message : R.string.join_group);
        } else {
            mSignatureTv.setVisibility(View.GONE);
            mFunctionTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(Contract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_group_function_tv:
                mPresenter.join();
                break;
            // The retry button is hidden after a new fetch is requested. The presenter shows it
            // again if that fetch fails or times out.
            case R.id.id_group_retry_tv:
                mPresenter.reGetInfo();
                mRetryTv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showDepositDialog(String content) {
        // The presenter shows this dialog when the user's level is below the group's entry level.
        // Its button, labelled from upgrade_my_level, opens the deposit detail page.
        DialogFactory.showNormal1ChooseDialog(getActivity(), content, StringUtils.getTextFromResId(R.string.upgrade_my_level), new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                PageJumpIn.jumpDepositDetailPage(getActivity());
            }
        });
    }

    @Override
    public void showOrder(Order order) {
        // Confirming the order dialog asks the presenter to commit the order it created in join.
        DialogFactory.showOrderDialog(this, order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.commitOrder();
            }
        });
    }

    @Override
    public void viewDestroy() {
        // The presenter calls this right after opening the group chat, so this screen closes
        // behind it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter disposes its event subscription and removes its pending timeout before the
        // reference is dropped.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getTitleId() {
        return R.string.group_info;
    }
}
