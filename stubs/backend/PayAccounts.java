/*
 * Part of the stand-in for the app's backend, which cannot be had here: the accounts users are paid
 * into outside the app (cmds 161 to 164) and their pay phones (cmd 165). Trades reads them as its
 * AccountBook.
 */
package backend;

import im.tox.proto.Request;
import im.tox.proto.Response;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class PayAccounts implements Trades.AccountBook {
    /** PayAccount.account_type: bank card, Alipay, WeChat, PayPal; TradeCurrency.type: CNY, USD. */
    static final int BANK_CARD = 1;
    static final int PAYPAL = 4;
    static final int USD = 2;

    /** Per user: its accounts by id, in the order they were added. */
    private final Map<String, Map<String, Request.PayAccount>> byUser = new HashMap<>();
    private final Map<String, Request.PhoneInfo> phones = new HashMap<>();
    private long lastId;

    PayAccounts(Backend b) {
        b.trades.book = this;
        b.on(161, this::commit);
        b.on(162, (call, res) -> {
            Response.PayInfoListRes.Builder out = Response.PayInfoListRes.newBuilder()
                    .addAllPayAccountList(accounts(call.pk).values());
            if (phones.containsKey(call.pk)) {
                out.setPhone(phones.get(call.pk));
            }
            res.setPayInfoListRes(out);
        });
        b.on(163, (call, res) -> {
            Request.PayAccountStatusSetReq req = call.data.getPayAccountStatusSetReq();
            Request.PayAccount account = own(call, req.getAccountId());
            if (account != null) {
                accounts(call.pk).put(account.getAccountId(), account.toBuilder().setOpened(req.getOpened()).build());
            }
            res.setPayAccountStatusSetRes(Response.PayAccountStatusSetRes.getDefaultInstance());
        });
        b.on(164, (call, res) -> {
            String id = call.data.getPayAccountDelReq().getAccountId();
            if (own(call, id) != null) {
                accounts(call.pk).remove(id);
            }
            res.setPayAccountDelRes(Response.PayAccountDelRes.getDefaultInstance());
        });
        b.on(165, (call, res) -> {
            Request.PhoneInfo phone = call.data.getPayPhoneAddReq().getPhoneInfo();
            if (!phone.getCcc().matches("\\d{1,4}") || !phone.getPhoneNum().matches("\\d{4,15}")) {
                call.fail(Backend.BAD_REQUEST, "a phone is a calling code and a number, digits only");
            } else {
                phones.put(call.pk, phone);
            }
            res.setPayPhoneAddRes(Response.PayPhoneAddRes.getDefaultInstance());
        });
    }

    private Map<String, Request.PayAccount> accounts(String pk) {
        return byUser.computeIfAbsent(pk, k -> new LinkedHashMap<>());
    }

    /** The sender's account of this id, or null after failing the call. */
    private Request.PayAccount own(Backend.Call call, String id) {
        Request.PayAccount account = accounts(call.pk).get(id);
        if (account == null) {
            call.fail(Backend.NOT_FOUND, "no pay account " + id);
        }
        return account;
    }

    /** 161: a new account of the sender (no id) or new values for one of its accounts. */
    private void commit(Backend.Call call, Response.DataRes.Builder res) {
        Request.PayAccount in = call.data.getPayInfoCommitReq().getPayAccount();
        Response.PayInfoCommitRes.Builder out = Response.PayInfoCommitRes.newBuilder();
        int type = in.getAccountType();
        int currency = in.getSupportCurrency().getType();
        if (in.getAccount().trim().isEmpty() || in.getAccountName().trim().isEmpty()
                || type < BANK_CARD || type > PAYPAL || currency < 1 || currency > USD
                || type == BANK_CARD && in.getBankName().trim().isEmpty()) {
            call.fail(Backend.BAD_REQUEST, "an account needs a number, a name, a known type and currency, a card its bank");
        } else if (in.getAccountId().isEmpty() || own(call, in.getAccountId()) != null) {
            String id = in.getAccountId().isEmpty() ? String.valueOf(++lastId) : in.getAccountId();
            accounts(call.pk).put(id, in.toBuilder().setAccountId(id).build());
            out.setAccountId(id);
        }
        res.setPayInfoCommitRes(out);
    }

    @Override
    public Request.PayAccount account(String pk, String accountId) {
        return accounts(pk).get(accountId);
    }

    @Override
    public Request.PhoneInfo phone(String pk) {
        return phones.get(pk);
    }
}
