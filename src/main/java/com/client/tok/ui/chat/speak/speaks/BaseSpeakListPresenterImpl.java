/*
 * Runs the per-item actions of a speak post list. Each action takes an adapter position, reads the
 * matching SpeakInfo from mCurDetailList, and calls SpeakModel, WalletModel or a page jump. On
 * success it changes that same item and asks the view to redraw it. Rewarding is a chain of steps.
 * reward fetches suggested amounts and shows a picker. A picked or typed amount goes to
 * generalOrder, and the returned Order is kept in mOrder. showOrder shows that order, and
 * confirming it calls commitOrder, which submits the stored order.
 */
package com.client.tok.ui.chat.speak.speaks;

import android.view.View;

import com.client.tok.R;
import com.client.tok.bean.SpeakInfo;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.net.BaseBean;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.net.http.ResListBean;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.group.groupcore.GroupModel;
import com.client.tok.ui.wallet.Order;
import com.client.tok.ui.wallet.detail.WalletModel;
import com.client.tok.utils.LogUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.widget.dialog.DialogFactory;
import com.client.tok.widget.dialog.DialogView;

import java.util.ArrayList;
import java.util.List;

public class BaseSpeakListPresenterImpl implements Contract.BaseSpeakListPresenter {
    private static final String TAG = "BaseSpeakListPresenter";
    SpeakModel mSpeakModel = new SpeakModel();
    public GroupModel mGroupModel = new GroupModel();
    private Contract.BaseSpeakListView mView;
    /**
     * Its indexes must match the view's item positions, because every action looks up its item
     * with get(position). It must be set before any action runs.
     */
    public List<SpeakInfo> mCurDetailList;
    private WalletModel mWalletModel = new WalletModel();

    /**
     * Set by the latest successful generalOrder, then read by showOrder and commitOrder. If a
     * second order is created before the first is confirmed, it replaces the first.
     */
    Order mOrder;
    /**
     * Kept so that commitOrder can close the order dialog once the order has gone through.
     */
    DialogView mOrderDialog;
    /**
     * Coin type sent with every reward order from this presenter.
     */
    int mCoinType = 1;

    /**
     * Tells jumpToChat whether a group is known locally.
     */
    InfoRepository infoRepository = new InfoRepository();

    public BaseSpeakListPresenterImpl(Contract.BaseSpeakListView view) {
        mView = view;
    }
    @Override
    public void jumpToDetail(int position) {
        PageJumpIn.jumpFeedShortDetailPage(mView.getActivity(), mCurDetailList.get(position).getMsgId(), mCurDetailList.get(position).getGroupId(), true);
    }

    @Override
    public void jumpToChat(int position) {
        long groupId = mCurDetailList.get(position).getGroupId();
        // A group id of 0, or one the repository does not know, opens the group query page instead
        // of the chat.
        if (groupId != 0 && infoRepository.doesGroupExist(groupId)) {
            PageJumpIn.jumpGroupChatPage(mView.getActivity(), groupId + "");
        } else {
            PageJumpIn.jumpGroupQuery(mView.getActivity(), (int) groupId);
        }
    }

    @Override
    public void follow(int position) {

    }

    @Override
    public void like(final int position) {
        LogUtil.d(TAG, "like,position: " + position);
        // The like state is read once, before the request. The request asks for the opposite
        // state, and the local update flips the same captured value.
        final boolean isLike = mCurDetailList.get(position).isLike();
        mSpeakModel.like(mCurDetailList.get(position).getMsgId(), 0, !isLike, new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onSuccess(ResBean<BaseBean> bean) {

                if (bean.isSuccess()) {
                    LogUtil.d(TAG, "like success");

                    SpeakInfo speakInfo = mCurDetailList.get(position);
                    speakInfo.setLike(!isLike);
                    // Worked example: a liked post with 5 likes becomes unliked with 4, and an
                    // unliked post with 5 likes becomes liked with 6.
                    speakInfo.setLikeNum(!isLike ? speakInfo.getLikeNum() + 1 : speakInfo.getLikeNum() - 1);
                    mView.notifyItemByPosition(position);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (mView != null) {
                    mView.showMsg(StringUtils.formatTxFromResId(R.string.http_error, errMsg, errCode));
                }
            }
        });
    }

    @Override
    public void showMore(final int position) {
        // Deletion is the only action offered here. Confirming it passes the same position to
        // delSpeak.
        DialogFactory.showDelDialog(mView.getActivity(), mView.getActivity().getString(R.string.is_delete_speak), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delSpeak(position);
            }
        });
    }


    @Override
    public void reward(final int position) {
        // The post's sender key is compared with our own Tox key, so a user cannot reward their
        // own post.
        if (mCurDetailList.get(position).getFromPk().equals(ToxManager.getManager().getSelfKey())) {
            mView.showMsg(mView.getActivity().getString(R.string.cant_reward_self));
            return;
        }

        mView.showLoading();
        long msgId = mCurDetailList.get(position).getMsgId();
        // Suggested amounts come from the server for this post's message id.
        mSpeakModel.rewardAmountList(msgId, 0, 10, new RealCallBack<ResListBean<String>>() {
            @Override
            public void onSuccess(final ResListBean<String> bean) {
                if (mView != null) {
                    mView.hideLoading();
                    List<String> amountList = new ArrayList<>();
                    amountList.addAll(bean.getData());
                    // The localized "custom" label is added last, so the picker has one more entry
                    // than the server sent.
                    amountList.add(mView.getActivity().getString(R.string.amount_list_custom));
                    DialogFactory.showRewardDialog(mView.getActivity(), amountList, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String money = (String) v.getTag(R.id.deposit_val_tag);
                            // A click is told apart by comparing the clicked tag with that last
                            // label. With amounts 1, 5 and 10 plus "custom", the custom tag opens
                            // the input dialog. Any other tag is itself the amount passed on.
                            if (money.equals(amountList.get(amountList.size() - 1))) {
                                showInputDialog(position);
                            } else {
                                generalOrder(money, position);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(StringUtils.formatTxFromResId(R.string.http_error, errMsg, errCode));
                }
            }
        });

    }

    private void showInputDialog(final int position) {
        String title = mView.getActivity().getString(R.string.please_input_reward_amount);
        String preInput = mView.getActivity().getString(R.string.enter_reward_amount_default);
        DialogFactory.inputDialog(mView.getActivity(), title, preInput, "", true, new DialogFactory.ResultCallBack() {
            @Override
            public void input(String... input) {
                LogUtil.d(TAG, "input: " + input + " ,input 1: " + input[0]);

                // The typed text in input[0] is passed on as the amount string, unchanged.
                generalOrder(input[0], position);
            }
        });
    }


    /**
     * 打赏订单生成
     */
    public void generalOrder(String money, final int position) {
        // The reward goes to the post's sender: the order carries the message id as a string, the
        // amount text, the sender key and mCoinType.
        long msgId = mCurDetailList.get(position).getMsgId();
        String toPK = mCurDetailList.get(position).getFromPk();
        mView.showLoading();
        LogUtil.d(TAG, "generalOrder： money: " + money);
        mSpeakModel.generalRewardOrder("" + msgId, money, toPK, mCoinType, new RealCallBack<ResBean<Order>>() {
            @Override
            public void onSuccess(final ResBean<Order> bean) {
                if (bean != null && mView != null) {
                    mView.hideLoading();
                    // The order is stored before showOrder runs, because showOrder and commitOrder
                    // read it from the field, not from a parameter.
                    mOrder = bean.getData();
                    showOrder(position);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(StringUtils.formatTxFromResId(R.string.http_error, errMsg, errCode));
                }
            }
        });
    }


    public void showOrder(final int position) {
        mOrderDialog = DialogFactory.showOrderDialog(mView.getActivity(), mOrder, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitOrder(position);
            }
        });
    }

    public void commitOrder(final int position) {
        mView.showLoading();
        // This submits the order in mOrder, so it depends on an earlier successful generalOrder.
        mWalletModel.commitOrder(mOrder.getOrderId(), new RealCallBack<ResBean<Order>>() {
            @Override
            public void onSuccess(ResBean<Order> bean) {
                if (bean != null && mView != null) {

                    mView.hideLoading();
                    mView.showMsg(StringUtils.getTextFromResId(R.string.successful));
                    mOrderDialog.dismiss();
                    // The reward count is raised by one locally instead of being fetched again,
                    // and then only that row is redrawn.
                    mCurDetailList.get(position).setRewardNum(mCurDetailList.get(position).getRewardNum() + 1);
                    mView.notifyItemByPosition(position);
                }
            }


            @Override
            public void onFailed(int errCode, String errMsg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(StringUtils.formatTxFromResId(R.string.http_error, errMsg, errCode));
                }
            }
        });
    }

    public void delSpeak(final int position) {
        mView.showLoading();
        // A position past the end of the list returns at once and closes the loading indicator it
        // just opened.
        if (position > mCurDetailList.size() - 1) {
            mView.hideLoading();
            return;
        }
        mSpeakModel.speakDel(mCurDetailList.get(position).getMsgId(), new RealCallBack<ResBean<BaseBean>>() {
            @Override
            public void onSuccess(ResBean<BaseBean> bean) {
                mView.hideLoading();
                if (bean.isSuccess()) {
                    // The item is removed from the list before the view is told. This keeps list
                    // indexes and adapter positions aligned: every later item moves down by one.
                    mCurDetailList.remove(position);
                    mView.notifyItemRemoved(position);
                } else {
                    // If the server answers but refuses, its own message is shown and the list
                    // stays unchanged.
                    mView.showErrMsg(bean.getMsg());
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.showMsg(StringUtils.formatTxFromResId(R.string.http_error, errMsg, errCode));
                }
            }
        });
    }

    @Override
    public void start() {

    }
}
