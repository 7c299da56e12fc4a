/*
 * Renders a group's detail screen and turns each tap into a call on the presenter, which sends
 * data back through showGroupInfo and showGroupPeers. onCreate inflates the layout and binds every
 * view before creating GroupDetailPresenter; mPresenter itself is filled only through
 * setPresenter. showGroupInfo picks which rows appear from the admin, creator and private flags,
 * and stores levels, entry amount, group key and the age flag in fields that later click handlers
 * read. Confirmations go through DialogFactory dialogs whose confirm buttons call back into the
 * presenter. viewDestroy and onDestroy both release the presenter, and each nulls it so the other
 * skips it.
 */
package com.client.tok.ui.group.groupdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.BootNode;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.GroupPeerBean;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.tox.State;
import com.client.tok.ui.group.groupcore.GroupMsgSender;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.ItemInfoView;
import com.client.tok.widget.MsgTextView;
import com.client.tok.widget.dialog.DialogFactory;

import java.util.List;

public class GroupDetailActivity extends BaseCommonTitleActivity implements GroupDetailContract.IGroupDetailView, View.OnClickListener {
    /**
     * Serves both as the column count of the member grid and as the cap on previewed members, so
     * the preview fills exactly one row.
     */
    private final int MAX_MEMBER_ONE_LINE = 5;
    private GroupDetailContract.IGroupDetailPresenter mPresenter;
    private TextView mGroupNameTv, mNumTv, mMemberEditTv, mDelTv, mAllMemberTv;
    private MsgTextView mSignatureTv;
    private ToggleButton mMuteTb;
    private ImageView mEditInfoIv, mGroupAuthIv, mAge17pIv;
    private ItemInfoView mGroupTypeIIv, mShareIdIIv, mEnterAmountIIv, mTotalIncomeIIv, mSpeakPriceIIv, mAdminsIiv, mClearChatIiv, mTxtLevelIIv, mFileLevelIIv, mEnterLevelIIv, mSpeakShowIiv, mMust17pIIv;
    private List<GroupPeerBean> mPeerList;
    private GroupPeerAdapter mPeersAdapter;
    private RecyclerView mMembersRv;
    /**
     * Copied from the latest showGroupInfo. The level dialogs open at these values and compare
     * against them to skip unchanged picks. mGroupId and mEnterAmount feed the entry-amount page,
     * and mEnterAmount also feeds the share dialog.
     */
    private int mLevelTxt, mLevelFile, mLevelEnter, mEnterAmount, mGroupId;
    private View mGroupLevelLayout;
    /**
     * Last known age-restriction flag. It decides whether the creator's toggle is read-only and is
     * passed to the entry-amount page.
     */
    private boolean mMust17p;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        initViews();
        // Views are bound before the presenter is created, so any view method the presenter calls
        // finds its fields already set.
        new GroupDetailPresenter(this);
    }


    private void initViews() {
        mGroupNameTv = $(R.id.id_group_name_tv);
        mGroupAuthIv = $(R.id.id_group_auth_iv);
        mAge17pIv = $(R.id.id_group_17p_iv);
        mEditInfoIv = $(R.id.id_group_info_edit_iv);
        mEditInfoIv.setOnClickListener(this);
        mSignatureTv = $(R.id.id_group_info_signature_tv);
        mSignatureTv.setFromPage(MsgTextView.PAGE_GROUP_DETAIL);
        mGroupTypeIIv = $(R.id.id_group_info_type_iiv);
        mShareIdIIv = $(R.id.id_group_info_share_id_iiv);
        mEnterAmountIIv = $(R.id.id_group_enter_amount_iiv);
        mTotalIncomeIIv = $(R.id.id_group_info_total_income_iiv);
        mSpeakPriceIIv = $(R.id.id_group_info_speak_price_iiv);
        mGroupLevelLayout = $(R.id.id_group_level_layout);
        mTxtLevelIIv = $(R.id.id_group_level_txt_iiv);
        mFileLevelIIv = $(R.id.id_group_level_file_iiv);
        mEnterLevelIIv = $(R.id.id_group_enter_level_iiv);
        mNumTv = $(R.id.id_group_num_prompt);
        mMemberEditTv = $(R.id.id_group_member_edit_tv);
        mMemberEditTv.setOnClickListener(this);
        mAdminsIiv = $(R.id.id_group_admins_iiv);
        mAdminsIiv.setOnClickListener(this);
        mMembersRv = $(R.id.id_group_member_lv);
        mAllMemberTv = $(R.id.id_group_all_member_tv);
        mAllMemberTv.setOnClickListener(this);
        mMuteTb = $(R.id.id_group_mute_tb);
        mMuteTb.setOnClickListener(this);
        mClearChatIiv = $(R.id.id_group_clear_chat_iiv);
        mClearChatIiv.setOnClickListener(this);
        mSpeakShowIiv = $(R.id.id_group_speak_iiv);
        // Toggle clicks from the speak row come to this activity's onClick.
        mSpeakShowIiv.setToggleListener(this);
        // This row gets its toggle listener later, in showGroupInfo, and only when the user is the
        // creator.
        mMust17pIIv = $(R.id.id_group_17p_iiv);
        mDelTv = $(R.id.id_group_del_tv);
        mDelTv.setOnClickListener(this);
    }

    @Override
    public void showEditMemberMenu() {
        // Two-option menu: the first button opens the add-peer list and the second the remove-peer
        // list.
        DialogFactory.showGroupMenuDialog(this, null, StringUtils.getTextFromResId(R.string.add_member),
                StringUtils.getTextFromResId(R.string.remove_member),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.showAddPeerList();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.showDelPeerList();
                    }
                });
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            LoadingUtil.show(this);
        } else {
            LoadingUtil.dismiss();
        }
    }

    @Override
    public void showGroupInfo(ContactInfo info, String myInviteCode) {
        // Stored for the entry-amount page, which receives this numeric group key rather than the
        // whole ContactInfo.
        mGroupId = info.getKey().getGroupKey();
        mGroupNameTv.setText(info.getDisplayName());
        // The selected state marks paid groups, meaning any entry amount above zero.
        mGroupNameTv.setSelected(info.getEnterAmount() > 0);
        mAge17pIv.setVisibility(info.isMust17pAge() ? View.VISIBLE : View.GONE);
        mGroupAuthIv.setVisibility(GroupMsgSender.isOfficialGroup(info.getKey().getKey()) ? View.VISIBLE : View.GONE);

        String signature = info.getSignature();
        mSignatureTv.setMsg(signature);
        mMuteTb.setChecked(info.isMute());
        mNumTv.setText(StringUtils.formatTxFromResId(R.string.group_member_num, info.getMemberSum()));
        // The default label is set on every call and only the creator branch overrides it, so a
        // repeated call with a different role never keeps the dismiss text.
        mDelTv.setText(R.string.remove_leave);
        if (info.isAdmin()) {//管理员
            mEditInfoIv.setVisibility(View.VISIBLE);
            mSignatureTv.setVisibility(View.VISIBLE);
            mMemberEditTv.setText(R.string.add_remove_member);
            if (info.isCreator()) {//创建者
                mDelTv.setText(R.string.break_group);
            }
            mAdminsIiv.setVisibility(View.VISIBLE);
            mAdminsIiv.setContent(String.valueOf(info.getAdminNum()));
        } else {//普通用户
            mEditInfoIv.setVisibility(View.GONE);
            // Non-admins see the signature row only when there is text; admins always see it.
            if (!StringUtils.isEmpty(signature)) {
                mSignatureTv.setVisibility(View.VISIBLE);
            } else {
                mSignatureTv.setVisibility(View.GONE);
            }
            mAdminsIiv.setVisibility(View.GONE);
            mMemberEditTv.setText(R.string.add_member);
        }
        // group type 0 is private, 1 is public
        boolean isPrivate = info.getGroupType() == 0;
        mGroupTypeIIv.setContent(isPrivate ? R.string.private_ : R.string.public_);
        // The listener captures info, so each refresh replaces it with one bound to the newest
        // group type.
        mGroupTypeIIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageJumpIn.jumpGroupTypeShow(GroupDetailActivity.this, info.getGroupType());
            }
        });
        String shareId = info.getShareId();
        // The share row needs both a non-empty share id and group type 1. A public group with an
        // empty id, or any private group, hides the row and its divider.
        boolean showShareId = !StringUtils.isEmpty(shareId)
                && info.getGroupType() == 1;
        findViewById(R.id.id_group_share_id_divider).setVisibility(showShareId ? View.VISIBLE : View.GONE);
        mShareIdIIv.setVisibility(showShareId ? View.VISIBLE : View.GONE);
        findViewById(R.id.id_group_enter_amount_divider).setVisibility(isPrivate ? View.GONE : View.VISIBLE);
        mEnterAmountIIv.setVisibility(isPrivate ? View.GONE : View.VISIBLE);
        mEnterAmount = info.getEnterAmount();
        // An amount of 0 shows the free label; any other value, for example 50, is formatted into
        // group_charge_value.
        mEnterAmountIIv.setContent(mEnterAmount == 0 ? StringUtils.getTextFromResId(R.string.group_free)
                : StringUtils.formatTxFromResId(R.string.group_charge_value, mEnterAmount));
        // Income is visible only to the creator, while its text and click listener are set for
        // every user.
        mTotalIncomeIIv.setVisibility(info.isCreator() ? View.VISIBLE : View.GONE);
        mTotalIncomeIIv.setContent(StringUtils.formatTxFromResId(R.string.tok_coin_num, info.getTotalIncome()));
        mTotalIncomeIIv.setOnClickListener(this);
        // The speak price is a string, and an empty price hides the row.
        if (StringUtils.isEmpty(info.getSpeakPrice())) {
            mSpeakPriceIIv.setVisibility(View.GONE);
        } else {
            mSpeakPriceIIv.setVisibility(View.VISIBLE);
            mSpeakPriceIIv.setContent(StringUtils.formatTxFromResId(R.string.tok_coin_num, info.getSpeakPrice()));
            mSpeakPriceIIv.setOnClickListener(this);
        }
        mSpeakShowIiv.setToggleEnable(info.isShowSpeak());
        mLevelTxt = info.getLevelTxt();
        mLevelFile = info.getLevelFile();
        mLevelEnter = info.getLevelEnter();
        // Private groups hide the level rows, the age row and its note, but the level texts are
        // still filled from the cached fields.
        mGroupLevelLayout.setVisibility(isPrivate ? View.GONE : View.VISIBLE);
        mTxtLevelIIv.setContent(StringUtils.formatTxFromResId(R.string.level_v, mLevelTxt));
        mFileLevelIIv.setContent(StringUtils.formatTxFromResId(R.string.level_v, mLevelFile));
        mEnterLevelIIv.setContent(StringUtils.formatTxFromResId(R.string.level_v, mLevelEnter));
        mMust17pIIv.setVisibility(isPrivate ? View.GONE : View.VISIBLE);
        mMust17p = info.isMust17pAge();
        mMust17pIIv.setToggleEnable(mMust17p);
        findViewById(R.id.id_group_17p_note_tv).setVisibility(isPrivate ? View.GONE : View.VISIBLE);

        // Only the creator gets edit controls: right arrows plus click listeners on the entry
        // amount and the three level rows.
        if (info.isCreator()) {//创建者
            mEnterAmountIIv.setRightIcon(true);
            mEnterAmountIIv.setOnClickListener(this);
            mTxtLevelIIv.setOnClickListener(this);
            mFileLevelIIv.setOnClickListener(this);
            mEnterLevelIIv.setOnClickListener(this);
            mTxtLevelIIv.setRightIcon(true);
            mFileLevelIIv.setRightIcon(true);
            mEnterLevelIIv.setRightIcon(true);

            // Age restriction can only be switched on. Once it is set, the creator's toggle
            // becomes read-only, and Must17pListener is attached only while it is off.
            if (mMust17p) {
                mMust17pIIv.setToggleOnlyRead(true);
            } else {
                mMust17pIIv.setToggleOnlyRead(false);
                mMust17pIIv.setToggleListener(new Must17pListener());
            }
        } else {//非创建者
            mEnterAmountIIv.setRightIcon(false);
            mTxtLevelIIv.setRightIcon(false);
            mFileLevelIIv.setRightIcon(false);
            mEnterLevelIIv.setRightIcon(false);
            mMust17pIIv.setToggleOnlyRead(true);
        }

        // The paid flag is decided at tap time from mEnterAmount. For example, 10 sends pay=true
        // with the invite-code note, and 0 sends pay=false with an empty note.
        if (showShareId) {
            mShareIdIIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean pay = mEnterAmount > 0;
                    String note = pay ? StringUtils.getTextFromResId(R.string.group_invite_code_note) : "";
                    DialogFactory.showShareGroupDialog(GroupDetailActivity.this, info.getDisplayName(),
                            shareId, myInviteCode, note, pay);
                }
            });
            mShareIdIIv.setContent(StringUtils.formatHtmlTxFromResId(R.string.invite_friend_get_tok));
        }
    }

    @Override
    public void showGroupPeers(List<GroupPeerBean> peers) {
        mPeerList = peers;
        // subList returns a view on peers, not a copy. For example, 8 peers keep indices 0 to 4,
        // while 3 peers are shown unchanged.
        if (peers.size() > MAX_MEMBER_ONE_LINE) {
            mPeerList = peers.subList(0, MAX_MEMBER_ONE_LINE);
        }

        // The adapter and the 5-column grid are built on the first call only; later calls hand the
        // new list to the same adapter.
        if (mPeersAdapter == null) {
            mPeersAdapter = new GroupPeerAdapter(this, mPeerList);
            GridLayoutManager manager = new GridLayoutManager(this, MAX_MEMBER_ONE_LINE);
            mMembersRv.setLayoutManager(manager);
            mMembersRv.setAdapter(mPeersAdapter);
        } else {
            mPeersAdapter.notify(mPeerList);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showProxyInfo(ProxyInfo proxyInfo) {
        // Both buttons save the proxy. The first only confirms with a toast; the second then opens
        // the network settings page.
        DialogFactory.showProxyDialog(this, proxyInfo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                State.userRepo().addProxy(proxyInfo);
                ToastUtils.show(R.string.successful);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                State.userRepo().addProxy(proxyInfo);
                PageJumpIn.jumpNetSettingPage(GroupDetailActivity.this);
            }
        });
    }

    @Override
    public void showBootNode(BootNode bootNode) {
        // Same two-button flow as showProxyInfo, but it saves a boot node instead.
        DialogFactory.showNodeDialog(this, bootNode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                State.userRepo().addBootNode(bootNode);
                ToastUtils.show(R.string.successful);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                State.userRepo().addBootNode(bootNode);
                PageJumpIn.jumpNetSettingPage(GroupDetailActivity.this);
            }
        });
    }

    @Override
    public void setPresenter(GroupDetailContract.IGroupDetailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void viewDestroy() {
        // Nulling the presenter after its onDestroy keeps the activity's own onDestroy from
        // releasing it a second time once finish takes effect.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_group_info_edit_iv:
                mPresenter.editInfo();
                break;
            case R.id.id_group_member_edit_tv:
                mPresenter.editMember();
                break;
            case R.id.id_group_mute_tb:
                // A ToggleButton has already flipped when its click listener runs, so this passes
                // the new mute state.
                mPresenter.mute(mMuteTb.isChecked());
                break;
            case R.id.id_group_admins_iiv:
                mPresenter.showAdmins();
                break;
            case R.id.id_group_all_member_tv:
                mPresenter.showAllPeers();
                break;
            case R.id.id_group_clear_chat_iiv:
                // History is cleared only from the dialog's confirm button; cancelling calls
                // nothing.
                DialogFactory.showPromptDialog(this,
                        StringUtils.getTextFromResId(R.string.clear_msg_confirm_prompt),
                        StringUtils.getTextFromResId(R.string.delete),
                        StringUtils.getTextFromResId(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPresenter.clearHistory();
                            }
                        });
                break;
            case R.id.id_group_info_speak_price_iiv:
                mPresenter.jumpSpeakPriceNote();
                break;
            case R.id.id_group_info_total_income_iiv:
                mPresenter.jumpTotalIncome();
                break;
            case R.id.id_group_level_txt_iiv:
                // Each level dialog sends only the level that changed and -1 for the other two,
                // and skips the presenter when the pick equals the cached value. For example,
                // mLevelTxt 2 picked as 3 calls setLevel(3, -1, -1).
                DialogFactory.groupLevelDialog(this, false, mLevelTxt, new DialogFactory.ResultCallBack() {
                    @Override
                    public void input(String... values) {
                        int level = DigitUtil.str2Int(values[0]);
                        // The field is updated before the presenter call, so reopening the dialog
                        // starts at the new value even before showGroupInfo refreshes it.
                        if (level != mLevelTxt) {
                            mLevelTxt = level;
                            mPresenter.setLevel(mLevelTxt, -1, -1);
                        }
                    }
                });
                break;
            case R.id.id_group_level_file_iiv:
                DialogFactory.groupLevelDialog(this, true, mLevelFile, new DialogFactory.ResultCallBack() {
                    @Override
                    public void input(String... values) {
                        int level = DigitUtil.str2Int(values[0]);
                        if (level != mLevelFile) {
                            mLevelFile = level;
                            mPresenter.setLevel(-1, mLevelFile, -1);
                        }
                    }
                });
                break;
            case R.id.id_group_enter_level_iiv:
                DialogFactory.groupLevelDialog(this, false, mLevelEnter, new DialogFactory.ResultCallBack() {
                    @Override
                    public void input(String... values) {
                        int level = DigitUtil.str2Int(values[0]);
                        if (level != mLevelEnter) {
                            mLevelEnter = level;
                            mPresenter.setLevel(-1, -1, mLevelEnter);
                        }
                    }
                });
                break;
            case R.id.id_group_enter_amount_iiv:
                // Opens the entry-amount page with the group key, amount and age flag from the
                // last showGroupInfo.
                PageJumpIn.jumpGroupEnterAmountPage(this, mGroupId, 2, mEnterAmount, mMust17p);
                break;
            case R.id.id_group_del_tv:
                // The presenter is asked first. The dismissal or exit itself runs only from the
                // confirm button in showDelConfirm.
                mPresenter.checkDismissOrExitGroup();
                break;
            case R.id.id_info_item_tb:
                // The cast is guarded, so only a ToggleButton's checked state is forwarded as the
                // new speak setting.
                if (v instanceof ToggleButton) {
                    ToggleButton tb = (ToggleButton) v;
                    mPresenter.setSpeak(tb.isChecked());
                }
                break;

            default:
        }
    }

    @Override
    public void showDelConfirm(int resId) {
        DialogFactory.showDelDialog(this, StringUtils.getTextFromResId(resId), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.dismissOrExitGroup();
            }
        });
    }

    /**
     * Intercepts the creator switching on age restriction. The toggle is reset to off at once, and
     * the presenter is told only when the warning is confirmed, so dismissing the warning leaves
     * the group unchanged. A click that leaves the toggle unchecked does nothing.
     */
    private class Must17pListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ToggleButton tb = (ToggleButton) v;
            if (tb.isChecked()) {
                tb.setChecked(false);
                DialogFactory.showWarningDialog(GroupDetailActivity.this,
                        StringUtils.getTextFromResId(R.string.group_17p_age_note),
                        StringUtils.getTextFromResId(R.string.confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.setMust17p(true);
                            }
                        });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are dropped before the request code is read.
        if (data == null) {
            return;
        }
        if (101 == requestCode) {//选择联系人列表
            // The friend_pks extra is passed unchanged to addPeer.
            String pks = data.getStringExtra("friend_pks");
            mPresenter.addPeer(pks);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check makes this a no-op when viewDestroy has already released the presenter.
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
