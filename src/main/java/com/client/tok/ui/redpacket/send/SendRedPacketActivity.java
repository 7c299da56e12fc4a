/*
 * Builds a red packet from the form, shows the server's order for the user to confirm, commits it,
 * and then writes the packet into the local chat. Each network step shows a loading dialog, and
 * that dialog is closed on success or in showError. The Send menu item is enabled only while both
 * the amount and the number fields have text.
 */
package com.client.tok.ui.redpacket.send;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.client.tok.R;
import com.client.tok.base.BaseCommonTitleActivity;
import com.client.tok.bean.ContactsKey;
import com.client.tok.bean.PeerKey;
import com.client.tok.constant.MessageType;
import com.client.tok.db.repository.InfoRepository;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.rx.RxBus;
import com.client.tok.rx.event.WalletEvent;
import com.client.tok.tox.State;
import com.client.tok.tox.ToxManager;
import com.client.tok.ui.redpacket.RedPacketModel;
import com.client.tok.ui.wallet.Order;
import com.client.tok.ui.wallet.detail.WalletModel;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.LoadingUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.ToastUtils;
import com.client.tok.widget.dialog.DialogFactory;
import com.client.tok.widget.dialog.DialogView;

/**
 * Sends a red packet to a group, opened by PageJumpIn.jumpSendRedPacketPage with "group_id" (the
 * group key). The amount is split into the number of packets, evenly or at random; the order is
 * paid after the user confirms it, and the packet becomes the user's own row in the group chat
 * (the group's pull skips the user's own messages).
 */
public class SendRedPacketActivity extends BaseCommonTitleActivity implements TextWatcher {
    /**
     * red_packet_type of the order: an even split, else a random one.
     */
    private static final int TYPE_EVEN = 2;
    private static final int TYPE_RANDOM = 1;
    /**
     * Only the amount and number fields are watched; the message field is optional and does not
     * affect the Send button.
     */
    private EditText mAmountEt, mNumEt, mMsgEt;
    private RadioButton mEvenRb;
    private DialogView mOrderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_red_packet);
        mAmountEt = $(R.id.id_red_packet_amount_et);
        mNumEt = $(R.id.id_red_packet_num_et);
        mMsgEt = $(R.id.id_red_packet_msg_et);
        mEvenRb = $(R.id.id_red_packet_even_rb);
        mAmountEt.addTextChangedListener(this);
        mNumEt.addTextChangedListener(this);
        // Sets the first state of Send (disabled, because the fields start empty) before the user
        // has typed anything; the null argument is never read.
        afterTextChanged(null);
    }

    @Override
    public int getTitleId() {
        return R.string.tok_red_packet;
    }

    @Override
    public int getMenuTxtId() {
        return R.string.send;
    }

    @Override
    public void onMenuClick() {
        LoadingUtil.show(this);
        // RedPacketModel passes its arguments on by position: group id, amount, number of packets,
        // message, packet type, coin type.
        new RedPacketModel().generalRedPacket(DigitUtil.str2Long(getGroupKey()), mAmountEt.getText().toString(),
                DigitUtil.str2Int(mNumEt.getText().toString()), mMsgEt.getText().toString(),
                mEvenRb.isChecked() ? TYPE_EVEN : TYPE_RANDOM, 1, new RealCallBack<ResBean<Order>>() {
                    @Override
                    public void onSuccess(ResBean<Order> bean) {
                        LoadingUtil.dismiss();
                        // The order is only shown here; no money moves until the user confirms it
                        // in the dialog.
                        showOrder(bean.getData());
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        showError(code, error);
                    }
                });
    }

    private void showOrder(final Order order) {
        // The dialog is kept in a field so its own confirm button can close it before the commit
        // starts.
        mOrderDialog = DialogFactory.showOrderDialog(this, order, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderDialog.dismiss();
                commitOrder(order.getOrderId());
            }
        });
    }

    /**
     * Runs only after the user confirms. The local chat row is written only when the server
     * accepts the commit, so a failed payment leaves no packet in the chat.
     */
    private void commitOrder(final String orderId) {
        LoadingUtil.show(this);
        new WalletModel().commitOrder(orderId, new RealCallBack<ResBean<Order>>() {
            @Override
            public void onSuccess(ResBean<Order> bean) {
                LoadingUtil.dismiss();
                InfoRepository repo = State.infoRepo();
                String key = getGroupKey();
                // Adds the packet as a message from the user's own key, with the typed note as its
                // text and orderId linking the row to the paid order; the current time is its
                // timestamp.
                repo.addTransferMsg(new ContactsKey(key), new PeerKey(ToxManager.getManager().getSelfKey()), null,
                        State.userRepo().getActiveUserDetails().getNickname(), mMsgEt.getText().toString(),
                        System.currentTimeMillis(), 1, 1, true, MessageType.RED_PACKET, 0, orderId, false, 0, 0);
                // Sets the group's conversation entry to the message just added, so the recent
                // chats show the packet.
                repo.updateConversation(key, repo.getLastMessage(key), 0, false, 0);
                // Tells WalletEvent subscribers that the balance changed, then closes the page.
                RxBus.publish(new WalletEvent());
                ToastUtils.show(R.string.successful);
                finish();
            }

            @Override
            public void onFailed(int code, String error) {
                showError(code, error);
            }
        });
    }

    /**
     * Shared by both requests, so a failure at either step closes the loading dialog and shows the
     * server's message and code.
     */
    private void showError(int code, String error) {
        LoadingUtil.dismiss();
        ToastUtils.show(StringUtils.formatTxFromResId(R.string.http_error, error, code));
    }

    private String getGroupKey() {
        // Read again from the intent on each call, both for the request and for the chat row.
        return getIntent().getStringExtra("group_id");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Send needs an amount and a number of packets; the backend checks their values.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Example: amount "5" with an empty number keeps Send disabled; typing "3" in the number
        // field enables it.
        setMenuEnable(mAmountEt.length() > 0 && mNumEt.length() > 0);
    }
}
