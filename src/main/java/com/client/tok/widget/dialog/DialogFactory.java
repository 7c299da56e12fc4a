/*
 * Builds the app's dialogs as static calls. Each one creates a fresh DialogView, fills in title,
 * message, extra views and choice rows, wires the right button as the action and the left as
 * cancel, then shows it and returns it so the caller can close it later. Text input reaches the
 * caller through ResultCallBack.input, and whether a button closes the dialog before its listener
 * runs depends on the flag passed to DialogView.button. A few dialogs do more than show text: the
 * forward dialog looks up contact names in State.infoRepo(), and the red packet dialog sends the
 * grab request and saves the result.
 */
package com.client.tok.widget.dialog;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.client.tok.R;
import com.client.tok.bean.BootNode;
import com.client.tok.bean.ContactInfo;
import com.client.tok.bean.GrabPacketResult;
import com.client.tok.bean.Message;
import com.client.tok.bean.ProxyInfo;
import com.client.tok.constant.MessageType;
import com.client.tok.net.http.RealCallBack;
import com.client.tok.net.http.ResBean;
import com.client.tok.pagejump.GlobalParams;
import com.client.tok.pagejump.PageJumpIn;
import com.client.tok.share.ShareModule;
import com.client.tok.tox.State;
import com.client.tok.ui.redpacket.RedPacketModel;
import com.client.tok.ui.wallet.Order;
import com.client.tok.utils.DigitUtil;
import com.client.tok.utils.StringUtils;
import com.client.tok.utils.SystemUtils;
import com.client.tok.utils.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * Builds and shows the app's dialogs. Buttons close the dialog unless noted.
 */
public class DialogFactory {
    /**
     * Highest level offered by groupLevelDialog.
     */
    private static final int MAX_LEVEL = 9;
    /**
     * enterAmountDialog asks for a monthly fee; the entry fee is this many months.
     */
    private static final int FEE_MONTHS = 12;

    /**
     * How many values input receives and in what order depends on the dialog; each method's
     * comment gives that order.
     */
    public interface ResultCallBack {
        void input(String... values);
    }

    private static String txt(int resId) {
        return StringUtils.getTextFromResId(resId);
    }

    /**
     * A message with cancel and one action button.
     */
    public static DialogView showWarningDialog(Activity activity, String msg, String btnTxt,
                                               View.OnClickListener listener) {
        // The cancel button gets no listener, so tapping it only closes the dialog.
        return showWarningDialog(activity, msg, btnTxt, listener, txt(R.string.cancel), null);
    }

    /**
     * A message with one action button and cancel, which runs cancelListener.
     */
    public static DialogView showWarningDialog(Activity activity, String msg, String btnTxt,
                                               View.OnClickListener listener, View.OnClickListener cancelListener) {
        return showWarningDialog(activity, msg, btnTxt, listener, txt(R.string.cancel), cancelListener);
    }

    /**
     * A message with two buttons: btnTxt1 on the right, btnTxt2 on the left.
     */
    public static DialogView showWarningDialog(Activity activity, String msg, String btnTxt1,
                                               View.OnClickListener listener1, String btnTxt2,
                                               View.OnClickListener listener2) {
        // Both buttons are added with dismiss true, so each closes the dialog first and then runs
        // its listener; a null listener just closes it.
        DialogView dialog = new DialogView(activity).msg(msg);
        dialog.button(R.id.id_dialog_right_tv, btnTxt1, listener1, true);
        dialog.button(R.id.id_dialog_left_tv, btnTxt2, listener2, true);
        return dialog.showDialog();
    }

    public static DialogView showDelDialog(Activity activity, String msg, View.OnClickListener listener) {
        // The delete button goes on the right, with a plain cancel on the left.
        return showWarningDialog(activity, msg, txt(R.string.delete), listener);
    }

    public static DialogView show2BtnDialog(Activity activity, String title, String content, String confirmTxt,
                                            View.OnClickListener listener) {
        // The title is set first; the private overload below then adds the message and both
        // buttons and shows the dialog.
        DialogView dialog = new DialogView(activity).title(title);
        return showWarningDialog(dialog, content, confirmTxt, listener);
    }

    /**
     * This overload differs from the public ones by taking an already built DialogView, which lets
     * callers add a title before the message and buttons go in.
     */
    private static DialogView showWarningDialog(DialogView dialog, String msg, String btnTxt,
                                                View.OnClickListener listener) {
        dialog.msg(msg);
        dialog.button(R.id.id_dialog_right_tv, btnTxt, listener, true);
        dialog.button(R.id.id_dialog_left_tv, txt(R.string.cancel), null, true);
        return dialog.showDialog();
    }

    /**
     * A message with a single button; listener may be null.
     */
    public static DialogView showNormal1ChooseDialog(Activity activity, String msg, String btnTxt,
                                                     View.OnClickListener listener) {
        DialogView dialog = new DialogView(activity).msg(msg);
        // Only the right button is filled in; a null listener just closes the dialog.
        dialog.button(R.id.id_dialog_right_tv, btnTxt, listener, true);
        return dialog.showDialog();
    }

    public static DialogView showPromptDialog(Activity activity, String msg, String btnTxt) {
        return showNormal1ChooseDialog(activity, msg, btnTxt, null);
    }

    public static DialogView showPromptDialog(Activity activity, String msg, String btnTxt,
                                              View.OnClickListener listener) {
        return showNormal1ChooseDialog(activity, msg, btnTxt, listener);
    }

    public static DialogView showPromptDialog(Activity activity, String msg, String okTxt, String cancelTxt,
                                              View.OnClickListener listener) {
        // okTxt goes on the right and runs the listener; cancelTxt goes on the left and only
        // closes the dialog.
        return showWarningDialog(activity, msg, okTxt, listener, cancelTxt, null);
    }

    /**
     * Two choice rows under an optional title.
     */
    public static DialogView showNormal2ChooseDialog(Activity activity, String title, String choice1,
                                                     String choice2, View.OnClickListener listener1,
                                                     View.OnClickListener listener2) {
        // A null or empty title hides the title view. Option rows close the dialog before their
        // listener runs.
        DialogView dialog = new DialogView(activity).title(title);
        dialog.option(choice1, listener1);
        dialog.option(choice2, listener2);
        return dialog.showDialog();
    }

    public static DialogView showGroupMenuDialog(Activity activity, String title, String choice1,
                                                 String choice2, View.OnClickListener listener1,
                                                 View.OnClickListener listener2) {
        return showNormal2ChooseDialog(activity, title, choice1, choice2, listener1, listener2);
    }

    /**
     * Coin 1 or coin 2.
     */
    public static DialogView selectCoinDialog(Activity activity, String title, View.OnClickListener coin1Listener,
                                              View.OnClickListener coin2Listener) {
        // The two row labels come from string resources; coin1Listener is for the first row,
        // coin2Listener for the second.
        return showNormal2ChooseDialog(activity, title, txt(R.string.coin_type_1), txt(R.string.coin_type_2),
                coin1Listener, coin2Listener);
    }

    /**
     * One row per amount; the tapped row carries its amount as tag R.id.deposit_val_tag.
     */
    public static DialogView showRewardDialog(Activity activity, List<String> amountList,
                                              View.OnClickListener listener) {
        DialogView dialog = new DialogView(activity).title(txt(R.string.reward));
        for (String amount : amountList) {
            // Every row shares the one listener, which gets the tapped row as its View and can
            // read that row's amount back with getTag(R.id.deposit_val_tag). An empty list shows a
            // dialog with just the title.
            dialog.option(amount, listener).setTag(R.id.deposit_val_tag, amount);
        }
        return dialog.showDialog();
    }

    /**
     * Levels 0 to MAX_LEVEL; the chosen level comes back as values[0].
     */
    public static DialogView groupLevelDialog(Activity activity, boolean isFile, int curLevel,
                                              final ResultCallBack callBack) {
        DialogView dialog = new DialogView(activity)
                .title(txt(isFile ? R.string.group_level_file_title : R.string.group_level_title));
        // The loop builds ten rows, levels 0 to 9 inclusive.
        for (int i = 0; i <= MAX_LEVEL; i++) {
            // A new final String is made per pass because the listener cannot capture the loop
            // counter i, which changes.
            final String level = String.valueOf(i);
            dialog.option(StringUtils.formatTxFromResId(R.string.level_v, i), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.input(level);
                }
            }).setSelected(i == curLevel);
        }
        return dialog.showDialog();
    }

    private static EditText editText(Activity activity, String hint, String text, boolean numeric) {
        EditText et = new EditText(activity);
        et.setHint(hint);
        et.setText(text);
        if (numeric) {
            // TYPE_CLASS_NUMBER on its own allows only digits, with no sign or decimal point.
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        return et;
    }

    /**
     * One input field; the text typed, if any, comes back as values[0].
     */
    public static DialogView inputDialog(Activity activity, String title, String hint, String text,
                                         boolean numeric, final ResultCallBack callBack) {
        final EditText et = editText(activity, hint, text, numeric);
        DialogView dialog = new DialogView(activity).title(title).content(et);
        dialog.button(R.id.id_dialog_right_tv, txt(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so text made only of spaces counts as empty.
                String input = et.getText().toString().trim();
                // Confirm always closes the dialog, but with empty input the callback is never
                // called, so the caller hears nothing.
                if (!StringUtils.isEmpty(input)) {
                    callBack.input(input);
                }
            }
        }, true);
        dialog.button(R.id.id_dialog_left_tv, txt(R.string.cancel), null, true);
        return dialog.showDialog();
    }

    /**
     * Asks for a monthly fee of at least minPerMonth and gives back the entry fee
     * (FEE_MONTHS times the monthly fee) as values[0].
     */
    public static DialogView enterAmountDialog(Activity activity, String initPerMonth, final int minPerMonth,
                                               final ResultCallBack callBack) {
        // The same text is used twice: as the field's hint and as the toast when the amount is too
        // low.
        final String minTip = StringUtils.formatTxFromResId(R.string.group_enter_amount_min, minPerMonth);
        final EditText et = editText(activity, minTip, initPerMonth, true);
        final DialogView dialog = new DialogView(activity).title(txt(R.string.group_enter_amount_title)).content(et);
        dialog.button(R.id.id_dialog_right_tv, txt(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with minPerMonth 10, typing 5 shows the toast and keeps the dialog
                // open, while typing 15 closes it and sends "180" (15 times 12).
                int perMonth = DigitUtil.str2Int(et.getText().toString().trim());
                if (perMonth < minPerMonth) {
                    ToastUtils.show(minTip);
                } else {
                    // The confirm button was added with dismiss false so a low amount keeps the
                    // dialog open; a valid amount must therefore close it here.
                    dialog.dismiss();
                    callBack.input(String.valueOf(perMonth * FEE_MONTHS));
                }
            }
        }, false);
        dialog.button(R.id.id_dialog_left_tv, txt(R.string.cancel), null, true);
        return dialog.showDialog();
    }

    /**
     * The confirm button is enabled only while the box is checked.
     */
    public static DialogView showCheckBoxDialog(Activity activity, String title, String checkTxt, String cancelTxt,
                                                String confirmTxt, View.OnClickListener listener) {
        CheckBox checkBox = new CheckBox(activity);
        checkBox.setText(checkTxt);
        DialogView dialog = new DialogView(activity).title(title).content(checkBox);
        final TextView confirmBtn = dialog.button(R.id.id_dialog_right_tv, confirmTxt, listener, true);
        // The box starts unchecked, so confirm starts disabled; the change listener below turns it
        // on and off with the box.
        confirmBtn.setEnabled(false);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                confirmBtn.setEnabled(isChecked);
            }
        });
        dialog.button(R.id.id_dialog_left_tv, cancelTxt, null, true);
        return dialog.showDialog();
    }

    public static DialogView showTradeAddDialog(Activity activity, String coinName, String price, String amount,
                                                String total, String symbol, String feeTxt, String payments,
                                                View.OnClickListener listener) {
        // The arguments must stay in the order the placeholders of trade_add_confirm_info expect:
        // coin, price, symbol, amount, total, fee, payments.
        String info = StringUtils.formatTxFromResId(R.string.trade_add_confirm_info, coinName, price, symbol,
                amount, total, feeTxt, payments);
        DialogView dialog = new DialogView(activity).title(txt(R.string.trade_add_confirm_title));
        return showWarningDialog(dialog, info, txt(R.string.confirm), listener);
    }

    /**
     * The pay button leaves the dialog open; the caller closes it once the order is committed.
     */
    public static DialogView showOrderDialog(Activity activity, Order order, View.OnClickListener listener) {
        String info = StringUtils.formatTxFromResId(R.string.order_info, order.getDes(), order.getCost(),
                order.getBalance());
        DialogView dialog = new DialogView(activity).title(txt(R.string.order_title)).msg(info);
        dialog.button(R.id.id_dialog_right_tv, txt(R.string.pay), listener, false);
        // Cancel closes the dialog without calling the pay listener.
        dialog.button(R.id.id_dialog_left_tv, txt(R.string.cancel), null, true);
        return dialog.showDialog();
    }

    /**
     * A shared proxy: "import" and "set now".
     */
    public static DialogView showProxyDialog(Activity activity, ProxyInfo proxyInfo,
                                             View.OnClickListener importListener,
                                             View.OnClickListener setListener) {
        // Only the proxy's server and port are shown as the message.
        return showImportDialog(activity, txt(R.string.proxy), proxyInfo.getServerPort(), importListener,
                setListener);
    }

    /**
     * A shared boot node: "import" and "set now".
     */
    public static DialogView showNodeDialog(Activity activity, BootNode bootNode,
                                            View.OnClickListener importListener,
                                            View.OnClickListener setListener) {
        // The node is shown on two lines: server and port, then type and public key.
        return showImportDialog(activity, txt(R.string.bootstrap_node),
                bootNode.getServerAndPort() + "\n" + bootNode.getTypeAndPk(), importListener, setListener);
    }

    private static DialogView showImportDialog(Activity activity, String title, String info,
                                               View.OnClickListener importListener,
                                               View.OnClickListener setListener) {
        // Here the left button is an action, not cancel: import on the left, set now on the right,
        // and both close the dialog before running their listener.
        DialogView dialog = new DialogView(activity).title(title).msg(info);
        dialog.button(R.id.id_dialog_left_tv, txt(R.string.import_it), importListener, true);
        dialog.button(R.id.id_dialog_right_tv, txt(R.string.set_now), setListener, true);
        return dialog.showDialog();
    }

    /**
     * The group's share id (and invite code for a paid group) with copy and share buttons.
     */
    public static DialogView showShareGroupDialog(final Activity activity, String groupName, String shareId,
                                                  String inviteCode, String note, boolean pay) {
        StringBuilder builder = new StringBuilder(
                StringUtils.formatTxFromResId(R.string.group_share_info, groupName, shareId));
        if (pay) {
            // The invite code line is added only for a paid group.
            builder.append('\n').append(StringUtils.formatTxFromResId(R.string.group_invite_code, inviteCode));
        }
        // shareTxt is taken before the note is added, so the note shows in the dialog but is left
        // out of what gets copied or shared.
        final String shareTxt = builder.toString();
        if (!StringUtils.isEmpty(note)) {
            builder.append("\n\n").append(note);
        }
        // msg takes a CharSequence, so the builder is passed as is and its current text, note
        // included, is shown.
        DialogView dialog = new DialogView(activity).msg(builder);
        dialog.button(R.id.id_dialog_left_tv, txt(R.string.copy), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.copyTxt2Clipboard(activity, shareTxt);
                ToastUtils.show(R.string.copy_success);
            }
        }, true);
        dialog.button(R.id.id_dialog_right_tv, txt(R.string.share), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareModule.shareText(activity, shareTxt);
            }
        }, true);
        return dialog.showDialog();
    }

    /**
     * Confirms forwarding msg to the contacts in pks (joined by GlobalParams.STR_CONNECTOR); the
     * optional note typed in comes back as values[0].
     */
    public static DialogView forwardMsgDialog(Activity activity, String pks, String msg, MessageType type,
                                              final ResultCallBack callBack) {
        StringBuilder names = new StringBuilder();
        // String.split reads STR_CONNECTOR as a regular expression, and each piece is looked up as
        // one contact key.
        for (String pk : pks.split(GlobalParams.STR_CONNECTOR)) {
            ContactInfo contact = State.infoRepo().getFriendInfo(pk);
            if (names.length() > 0) {
                names.append(", ");
            }
            // A key with no stored contact shows as the raw key, so two keys where only the first
            // is known come out as the first contact's name, a comma and space, then the second
            // key.
            names.append(contact != null ? contact.getDisplayName() : pk);
        }
        String preview = msg;
        // For a file transfer msg holds a path and only its last name is shown; a speak shows a
        // fixed label instead of its JSON; any other type shows msg itself.
        if (type == MessageType.FILE_TRANSFER) {
            preview = new File(msg).getName();
        } else if (type == MessageType.SPEAK) {
            preview = txt(R.string.forward_speak);
        }
        final EditText et = editText(activity, txt(R.string.forward_note_hint), null, false);
        DialogView dialog = new DialogView(activity)
                .title(StringUtils.formatTxFromResId(R.string.forward_to, names.toString()))
                .msg(preview).content(et);
        dialog.button(R.id.id_dialog_right_tv, txt(R.string.send), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike inputDialog, the callback runs even when the note is empty, giving an
                // empty string as values[0].
                callBack.input(et.getText().toString().trim());
            }
        }, true);
        dialog.button(R.id.id_dialog_left_tv, txt(R.string.cancel), null, true);
        return dialog.showDialog();
    }

    /**
     * Friend request: values are {tokId, greeting, alias}. With dismissOnConfirm false the dialog
     * stays open after confirm until the caller closes it.
     */
    public static DialogView addFriendDialog(Activity activity, final String tokId, String name,
                                              boolean dismissOnConfirm, String greeting,
                                              final ResultCallBack callBack) {
        // The alias field starts with the given name and the greeting field with the given
        // greeting.
        final EditText aliasEt = editText(activity, txt(R.string.alias_hint), name, false);
        final EditText greetingEt = editText(activity, txt(R.string.add_friend_msg_hint), greeting, false);
        DialogView dialog = new DialogView(activity).title(txt(R.string.add_friend)).content(aliasEt)
                .content(greetingEt);
        dialog.button(R.id.id_dialog_right_tv, txt(R.string.send), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values go in the order tokId, greeting, alias, which is not the order of the
                // fields on screen.
                callBack.input(tokId, greetingEt.getText().toString().trim(), aliasEt.getText().toString().trim());
            }
        }, dismissOnConfirm);
        dialog.button(R.id.id_dialog_left_tv, txt(R.string.cancel), null, true);
        return dialog.showDialog();
    }

    /**
     * An unopened packet can be grabbed (cmd 45); then, or for an opened or expired packet, the
     * detail page shows who got what.
     */
    public static DialogView showGrabRedPacketDialog(final Activity activity, final Message message) {
        final String orderId = message.getOrderId();
        final DialogView dialog = new DialogView(activity).title(txt(R.string.tok_red_packet))
                .msg(message.getMessage());
        // An opened packet or any non-zero order status gets the detail button; only an unopened
        // packet with status 0 gets the grab button.
        if (message.isOpened() || message.getOrderStatus() != 0) {
            // Same status text as RedPacketView: expired wins over opened.
            if (message.getOrderStatus() == 2 || message.isOpened()) {
                // msg replaces the text set above, so this adds the status line under the original
                // message. A packet that is not opened and has a non-zero status other than 2
                // keeps the plain message.
                dialog.msg(message.getMessage() + "\n\n"
                        + txt(message.getOrderStatus() == 2 ? R.string.expired : R.string.got));
            }
            dialog.button(R.id.id_dialog_right_tv, txt(R.string.red_packet_detail), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PageJumpIn.jumpRedPacketDetailPage(activity, orderId);
                }
            }, true);
        } else {
            // The grab button is added with dismiss false, so the dialog stays open while the
            // request runs, and after a failure it is still open under the toast.
            dialog.button(R.id.id_dialog_right_tv, txt(R.string.open_red_packet), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RedPacketModel().grabRedPacket(orderId, new RealCallBack<ResBean<GrabPacketResult>>() {
                        @Override
                        public void onSuccess(ResBean<GrabPacketResult> bean) {
                            // On success the dialog closes, the opened flag and status returned by
                            // the server are saved for this order, and then the detail page opens.
                            dialog.dismiss();
                            State.infoRepo().setRedPacketStatus(orderId, bean.getData().isOpened(),
                                    bean.getData().getStatus());
                            PageJumpIn.jumpRedPacketDetailPage(activity, orderId);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            ToastUtils.show(msg);
                        }
                    });
                }
            }, false);
        }
        return dialog.showDialog();
    }
}
