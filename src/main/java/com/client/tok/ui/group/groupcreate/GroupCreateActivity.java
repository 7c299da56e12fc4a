/*
 * Form screen for creating a group: a name, a private or public type, an entry fee, entry, text
 * and file levels, initial members and a 17+ flag. All of these are held in fields and passed
 * together to the presenter when the title menu is tapped. The presenter is built in onCreate and
 * calls showGroupType at once, which resets every setting and hides the public-only rows when the
 * type is 0. Type changes, member choice and the fee come back through onActivityResult and levels
 * through dialogs. The 17+ toggle arrives through onClick, where it is refused while the fee is
 * below 108.
 */
package com.client.tok.ui.group.groupcreate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.ItemInfoView;
import com.client.tok.widget.dialog.DialogFactory;

public class GroupCreateActivity extends BaseCommonTitleActivity implements GroupCreateContract.IGroupCreateView, View.OnClickListener {

    private GroupCreateContract.IGroupCreatePresenter mPresenter;

    private EditText mGroupNameEt;
    private ItemInfoView mGroupTypeIIv;
    private ItemInfoView mGroupAmountIIv;
    private ItemInfoView mTxtLevelIIv;
    private ItemInfoView mFileLevelIIv;
    private ItemInfoView mMemberIIv;
    private ItemInfoView mEnterLevelIIv;

    /**
     * Member keys as one string from the member-choice page, passed back to that page when it is
     * opened again; null until that page returns a result.
     */
    private String mSelPks;
    private int mGroupType;
    private LinearLayout mAmountLayout;
    private View mGroupLevelLayout;
    private int mEnterAmount;
    private int mLevelTxt;
    private int mLevelFile;
    private int mLevelEnter;
    private ItemInfoView m17pAgeIIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create);
        initViews();
        // Must follow initViews: the constructor calls setPresenter and then start, and start
        // calls showGroupType, which touches the views at once.
        new GroupCreatePresenter(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Intent getDataIntent() {
        return getIntent();
    }

    @Override
    public void showGroupType(int groupType) {
        mGroupType = groupType;
        // Type 0 is private; any other value is treated as public.
        boolean privateType = groupType == 0;
        mGroupTypeIIv.setPrompt(privateType ? R.string.private_ : R.string.public_);
        setPageTitle(privateType ? R.string.create_private_group : R.string.create_public_group);
        mGroupTypeIIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpIn.jumpGroupTypeChange(GroupCreateActivity.this, mGroupType);
            }
        });
        // Every setting is reset, including ones on rows that stay visible, so switching type
        // discards the fee, levels and 17+ choice made under the old type. The file level starts
        // at 1 for public groups and at 0 for private ones.
        mEnterAmount = 0;
        mAmountLayout.setVisibility(privateType ? View.GONE : View.VISIBLE);
        setAmountPrompt();
        mLevelEnter = 0;
        mEnterLevelIIv.setVisibility(privateType ? View.GONE : View.VISIBLE);
        mEnterLevelIIv.setContent(StringUtils.formatTxFromResId(R.string.level_v, mLevelEnter));
        mGroupLevelLayout.setVisibility(privateType ? View.GONE : View.VISIBLE);
        mLevelTxt = 0;
        mLevelFile = privateType ? 0 : 1;
        mTxtLevelIIv.setContent(StringUtils.formatTxFromResId(R.string.level_v, mLevelTxt));
        mFileLevelIIv.setContent(StringUtils.formatTxFromResId(R.string.level_v, mLevelFile));

        m17pAge = false;
        m17pAgeLayout.setVisibility(privateType ? View.GONE : View.VISIBLE);
    }

    private void setAmountPrompt() {
        String prompt;
        // A fee of zero or less shows the free text; a positive fee such as 120 is formatted into
        // group_charge_value.
        if (mEnterAmount > 0) {
            prompt = StringUtils.formatTxFromResId(R.string.group_charge_value, mEnterAmount);
        } else {
            prompt = StringUtils.getTextFromResId(R.string.group_free);
        }
        mGroupAmountIIv.setContent(prompt);
    }

    private void initViews() {
        mGroupNameEt = $(R.id.id_group_create_name_tv);
        mGroupTypeIIv = $(R.id.id_group_create_type_iiv);

        mAmountLayout = $(R.id.id_group_amount_layout);
        mGroupAmountIIv = $(R.id.id_group_amount_iiv);
        mGroupAmountIIv.setOnClickListener(this);
        $(R.id.id_group_free_charge_note_tv).setOnClickListener(this);

        mEnterLevelIIv = $(R.id.id_group_enter_level_iiv);
        mEnterLevelIIv.setOnClickListener(this);
        mGroupLevelLayout = $(R.id.id_group_level_layout);
        mTxtLevelIIv = $(R.id.id_group_level_txt_iiv);
        mTxtLevelIIv.setOnClickListener(this);
        mFileLevelIIv = $(R.id.id_group_level_file_iiv);
        mFileLevelIIv.setOnClickListener(this);
        $(R.id.id_group_level_note_tv).setOnClickListener(this);
        mMemberIIv = $(R.id.id_group_member_iiv);
        mMemberIIv.setOnClickListener(this);

        m17pAgeLayout = $(R.id.id_group_17p_layout);
        m17pAgeIIv = $(R.id.id_group_17p_iiv);
        // The 17+ row reports its toggle through this activity's onClick, where it arrives with
        // the id id_info_item_tb.
        m17pAgeIIv.setToggleListener(this);
    }

    @Override
    public void onMenuClick() {
        // The name and all settings go to the presenter unchecked; the presenter rejects an empty
        // name and otherwise shows loading and sends the request.
        String name = mGroupNameEt.getText().toString();
        mPresenter.createGroup(mSelPks, name, mGroupType, mLevelTxt, mLevelFile, mLevelEnter, mEnterAmount, m17pAge);
    }

    @Override
    public int getTitleId() {
        return R.string.create_group;
    }

    @Override
    public int getMenuTxtId() {
        return R.string.create;
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showLoading() {
        LoadingUtil.show(this);
    }

    @Override
    public void dismissLoading() {
        LoadingUtil.dismiss();
    }

    @Override
    public void setPresenter(GroupCreateContract.IGroupCreatePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The type result is matched on result code 106, whatever the request code. A value of -1
        // (extra missing) or an unchanged type is ignored, because showGroupType would otherwise
        // reset every setting.
        if (106 == resultCode) {
            int type = data.getIntExtra("group_type", -1);
            if (type != -1 && type != mGroupType) {
                showGroupType(type);
            }
        } else if (109 == requestCode) {
            // Request 109 returns the chosen member keys and their count; the count only updates
            // the member row's text.
            mSelPks = data.getStringExtra("friend_pks");
            int size = data.getIntExtra("choose_group_member_size", 0);
            mMemberIIv.setContent(StringUtils.formatTxFromResId(R.string.member_num, size));
        } else if (110 == requestCode) {
            // Request 110 returns the entry fee, which is 0 when the extra is absent, and the fee
            // text is then refreshed.
            mEnterAmount = data.getIntExtra("group_enter_amount", 0);
            setAmountPrompt();
        }
    }

    @Override
    public void viewDestroy() {
        // Clears the presenter after calling onDestroy, so a second call does nothing; the
        // presenter then stops its event subscription and its timeout timer.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_group_free_charge_note_tv:
                //免费时的作用说明
                PageJumpIn.jumpFreeChargeGroupPage(this);
                break;
            case R.id.id_group_amount_iiv:
                PageJumpIn.jumpGroupEnterAmountPage(this, 0, 1, mEnterAmount, m17pAge);
                break;
            case R.id.id_group_level_note_tv:
                PageJumpIn.jumpLevelIntroPage(this);
                break;
            case R.id.id_group_enter_level_iiv:
                // Each level dialog writes back texts[0], parsed by DigitUtil.str2Int, and
                // refreshes only its own row.
                DialogFactory.groupLevelDialog(this, false, mLevelEnter, new DialogFactory.ResultCallBack() {
                    @Override
                    public void input(String... texts) {
                        mLevelEnter = DigitUtil.str2Int(texts[0]);
                        mEnterLevelIIv.setContent(StringUtils.formatTxFromResId(R.string.level_v, mLevelEnter));
                    }
                });
                break;
            case R.id.id_group_level_txt_iiv:
                DialogFactory.groupLevelDialog(this, false, mLevelTxt, new DialogFactory.ResultCallBack() {
                    @Override
                    public void input(String... texts) {
                        mLevelTxt = DigitUtil.str2Int(texts[0]);
                        mTxtLevelIIv.setContent(StringUtils.formatTxFromResId(R.string.level_v, mLevelTxt));
                    }
                });
                break;
            case R.id.id_group_level_file_iiv:
                DialogFactory.groupLevelDialog(this, true, mLevelFile, new DialogFactory.ResultCallBack() {
                    @Override
                    public void input(String... texts) {
                        mLevelFile = DigitUtil.str2Int(texts[0]);
                        mFileLevelIIv.setContent(StringUtils.formatTxFromResId(R.string.level_v, mLevelFile));
                    }
                });
                break;
            case R.id.id_group_member_iiv:
                PageJumpIn.jumpCreateGroupChooseMember(this, mGroupType, mSelPks);
                break;

            case R.id.id_info_item_tb:
                // Turning the toggle on with a fee below 108 unchecks it again and opens the fee
                // dialog instead. With a fee of 100 the flag stays false; with 120 it becomes
                // true. Turning the toggle off always clears the flag.
                ToggleButton toggleButton = (ToggleButton) v;
                if(toggleButton.isChecked()){
                    if (mEnterAmount < 108) {
                        toggleButton.setChecked(false);
                        showValueDialog(true);
                        return;
                    }
                    m17pAge = true;
                }else {
                    m17pAge = false;
                }
                break;
        }
    }

    /**
     * m17pAge is reset to false by showGroupType, changed by the toggle and the fee dialog, and
     * sent with createGroup.
     */
    private boolean m17pAge;
    private LinearLayout m17pAgeLayout;

    private void showValueDialog(boolean isSetPrivate) {
        // The dialog starts from the fee divided by 12 with integer division, so 120 gives "10"
        // and 100 gives "8"; with no fee it starts from null.
        String initValue = null;
        if (mEnterAmount > 0) {
            initValue = mEnterAmount / 12 + "";
        }
        DialogFactory.enterAmountDialog(this, initValue, isSetPrivate ? 9 : 1, new DialogFactory.ResultCallBack() {
            @Override
            public void input(String... texts) {
                // Only a non-empty result counts: it enables the toggle, sets the 17+ flag and
                // stores texts[0], parsed, as the fee before refreshing the fee text.
                if (texts.length >= 1) {
                    m17pAgeIIv.setToggleEnable(true);
                    m17pAge = true;
                    mEnterAmount = DigitUtil.str2Int(texts[0]);
                    setAmountPrompt();
                }
            }
        });
    }
}
