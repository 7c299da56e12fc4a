/*
 * Part of the stand-in for the app's backend, which cannot be had here: the users' coin wallets
 * (cmds 47, 41, 42, 101), transfers between them (product 2) and their trade deposits (cmds 90, 91,
 * 92, and the deposit order, product 4).
 * A user's wallet of a coin opens empty the first time it is asked for: this server hands out no
 * coins by itself. Coins come in only through Backend.credit (tests call it); paid orders (see
 * Orders), deposits and refunds move them, each move leaving a history entry.
 */
package backend;

import im.tox.proto.Request;
import im.tox.proto.Response;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

final class Wallets {
    /** Coin types (index into the tables below): 1 Tok, 2 T. */
    static final int TOK = 1;
    static final String[] COIN_NAMES = {"", "Tok", "T"};
    /** This server's reference price of one coin in USD, for the legal tender beside a balance. */
    private static final BigDecimal[] USD = {null, new BigDecimal("0.01"), BigDecimal.ONE};
    /** WalletDetailEntryRes.type and DepositEntry.type: coins in, coins out. */
    static final int IN = 1;
    static final int OUT = 2;
    /** GeneralOrderReq.product_id of a transfer to another user and of a deposit payment. */
    static final long TRANSFER = 2;
    static final long DEPOSIT = 4;
    /** The deposit is paid in Tok, in one of these amounts; each unfinished trade binds one ONE_TRADE. */
    private static final List<String> DEPOSIT_AMOUNTS = Arrays.asList("100", "500", "1000");
    static final BigDecimal ONE_TRADE = new BigDecimal(500);
    /** Every LEVEL_STEP of deposit is one user level, up to MAX_LEVEL. */
    private static final BigDecimal LEVEL_STEP = new BigDecimal(100);
    private static final int MAX_LEVEL = 9;
    /** Answer code of a refund while trades are unfinished (the client explains it). */
    static final int REFUND_REFUSED = 1701;

    /** One user's coins of one type. */
    static final class Account {
        BigDecimal available;
        /** Coins bound to the user's open trade listings. */
        BigDecimal onOrder = BigDecimal.ZERO;
        /** Oldest first. */
        final List<Response.WalletDetailEntryRes> history = new ArrayList<>();
    }

    /** One user's deposit. */
    static final class Deposit {
        BigDecimal amount = BigDecimal.ZERO;
        /** Trades of the user that are not finished yet (kept by the trade commands). */
        int unFinishTrade;
        /** Oldest first. */
        final List<Response.DepositEntry> ledger = new ArrayList<>();
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Deposit> deposits = new HashMap<>();
    private long lastSerial;

    Wallets(Backend b) {
        b.on(47, (call, res) -> {
            Response.WalletInfoListRes.Builder list = Response.WalletInfoListRes.newBuilder();
            for (int coin = 1; coin < COIN_NAMES.length; coin++) {
                list.addWalletInfoList(info(call.pk, coin));
            }
            res.setWalletInfoListRes(list);
        });
        b.on(41, (call, res) -> {
            int coin = call.data.getWalletInfoReq().getCoinType();
            if (known(call, coin)) {
                res.setWalletInfoRes(info(call.pk, coin));
            } else {
                res.setWalletInfoRes(Response.WalletInfoRes.newBuilder().setCoinType(coin));
            }
        });
        b.on(42, this::history);
        b.on(101, this::buyTokNotice);
        b.on(90, (call, res) -> res.setDepositInfoRes(depositInfo(call.pk)));
        b.on(91, this::depositDetail);
        b.on(92, this::refund);
        b.orders.product(TRANSFER, new Orders.Product() {
            @Override
            public void open(Backend.Call call, Request.GeneralOrderReq req, Response.GeneralOrderRes.Builder order) {
                if (b.users.get(req.getToPk()) == null || req.getToPk().equalsIgnoreCase(call.pk)) {
                    call.fail(Backend.NOT_FOUND, "no other user " + req.getToPk());
                } else if (!req.getAmount().matches("\\d+(\\.\\d+)?") || new BigDecimal(req.getAmount()).signum() <= 0) {
                    call.fail(Backend.BAD_REQUEST, "amount must be above 0");
                } else {
                    order.setCost(req.getAmount()).setToPk(req.getToPk()).setRemark(req.getRemark())
                            .setDesc("Transfer");
                }
            }

            @Override
            public void pay(Backend.Call call, Orders.Order order) {
                // Orders moves the coins to to_pk
            }
        });
        b.orders.product(DEPOSIT, new Orders.Product() {
            @Override
            public void open(Backend.Call call, Request.GeneralOrderReq req, Response.GeneralOrderRes.Builder order) {
                if (req.getCoinType() != TOK || !DEPOSIT_AMOUNTS.contains(req.getAmount())) {
                    call.fail(Backend.BAD_REQUEST, "a deposit is " + DEPOSIT_AMOUNTS + " " + COIN_NAMES[TOK]);
                } else {
                    order.setCost(req.getAmount()).setDesc("Trade deposit");
                }
            }

            @Override
            public void pay(Backend.Call call, Orders.Order order) {
                depositMove(call.pk, new BigDecimal(order.cost), IN, "Paid from wallet");
            }
        });
    }

    /** Whether coin is a coin type this server keeps; else fails the call. */
    static boolean known(Backend.Call call, int coin) {
        if (coin < 1 || coin >= COIN_NAMES.length) {
            call.fail(Backend.NOT_FOUND, "no coin " + coin);
            return false;
        }
        return true;
    }

    /** pk's wallet of the coin, opened empty on first use. */
    Account account(String pk, int coin) {
        Account account = accounts.get(pk + "/" + coin);
        if (account == null) {
            account = new Account();
            account.available = BigDecimal.ZERO;
            accounts.put(pk + "/" + coin, account);
        }
        return account;
    }

    /**
     * Adds amount (a negative one takes) to pk's available coins, recorded in the history with
     * tradeType (an order's product id, 0 for others) and desc.
     */
    void move(String pk, int coin, BigDecimal amount, int tradeType, String desc, String remark) {
        Account account = account(pk, coin);
        account.available = account.available.add(amount);
        account.history.add(Response.WalletDetailEntryRes.newBuilder().setSerialNum(serial())
                .setTokCoinNum(str(amount.abs())).setType(amount.signum() < 0 ? OUT : IN)
                .setTradeType(tradeType).setDesc(desc).setRemark(remark)
                .setCreateTime(System.currentTimeMillis()).build());
    }

    /** pk's deposit, none at first. */
    Deposit deposit(String pk) {
        Deposit deposit = deposits.get(pk);
        if (deposit == null) {
            deposit = new Deposit();
            deposits.put(pk, deposit);
        }
        return deposit;
    }

    /** The user level the deposit gives: one a LEVEL_STEP, up to MAX_LEVEL. */
    int level(String pk) {
        return Math.min(MAX_LEVEL, deposit(pk).amount.divide(LEVEL_STEP, 0, RoundingMode.DOWN).intValue());
    }

    static String str(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    private String serial() {
        return String.valueOf(++lastSerial);
    }

    private Response.WalletInfoRes info(String pk, int coin) {
        Account account = account(pk, coin);
        BigDecimal total = account.available.add(account.onOrder);
        return Response.WalletInfoRes.newBuilder().setCoinType(coin)
                .setCoinName(COIN_NAMES[coin]).setCoinUnit(COIN_NAMES[coin])
                .setTokCoinNum(str(total)).setAvailableNum(str(account.available))
                .setOnOrderNum(str(account.onOrder))
                .setLegalTender("$" + total.multiply(USD[coin]).setScale(2, RoundingMode.HALF_UP).toPlainString())
                .setOneCoinLegalTender("$" + USD[coin].toPlainString())
                // selling costs nothing here
                .setTradeFee(Response.TradeFeeInfo.newBuilder().setTradeFee("0 " + COIN_NAMES[coin])
                        .setTradeFeeQuestion("This server charges no fee on trades."))
                .build();
    }

    /** 42: the wallet's history, newest first, a page at a time (pages from 0). */
    private void history(Backend.Call call, Response.DataRes.Builder res) {
        Request.WalletDetailReq req = call.data.getWalletDetailReq();
        Response.WalletDetailRes.Builder out = Response.WalletDetailRes.newBuilder();
        if (known(call, req.getCoinType())) {
            List<Response.WalletDetailEntryRes> history = account(call.pk, req.getCoinType()).history;
            out.setPageRes(page(req.getPageReq(), history.size(), history, out::addWalletDetailEntryRes));
        }
        res.setWalletDetailRes(out);
    }

    /**
     * Hands page req of list (oldest first) to add, newest first, and gives the page info:
     * page n of size s holds entries n*s .. n*s+s-1 counted from the newest.
     */
    static <T> Response.PageRes page(Request.PageReq req, int n, List<T> list,
                                             Consumer<T> add) {
        int size = req.getPageSize() > 0 ? req.getPageSize() : 30;
        for (int i = req.getCurPage() * size; i < Math.min(n, (req.getCurPage() + 1) * size); i++) {
            add.accept(list.get(n - 1 - i));
        }
        return Response.PageRes.newBuilder().setCurPage(req.getCurPage()).setTotalPage((n + size - 1) / size).build();
    }

    /** 101: what one Tok costs in the currencies it is sold for (no BTC rate is known here). */
    private void buyTokNotice(Backend.Call call, Response.DataRes.Builder res) {
        String usd = USD[TOK].toPlainString();
        res.setBuyTokNoticeRes(Response.BuyTokNoticeRes.newBuilder().setToUsd(usd).setToUsdt(usd));
    }

    private Response.DepositInfoRes depositInfo(String pk) {
        Deposit deposit = deposit(pk);
        return Response.DepositInfoRes.newBuilder().setDeposit(str(deposit.amount))
                .setOneTradeDeposit(str(ONE_TRADE)).setUnFinishTrade(deposit.unFinishTrade)
                .addAllSupportDeposit(DEPOSIT_AMOUNTS).setLevel(level(pk))
                .setCoinInfo(Response.CoinInfo.newBuilder().setCoinType(TOK).setCoinName(COIN_NAMES[TOK])
                        .setCoinUnit(COIN_NAMES[TOK]))
                .build();
    }

    /** 91: the deposit and its ledger, newest first, a page at a time. */
    private void depositDetail(Backend.Call call, Response.DataRes.Builder res) {
        Response.DepositDetailRes.Builder out = Response.DepositDetailRes.newBuilder()
                .setDepositInfo(depositInfo(call.pk));
        List<Response.DepositEntry> ledger = deposit(call.pk).ledger;
        out.setPageRes(page(call.data.getDepositDetailReq().getPageReq(), ledger.size(), ledger,
                out::addDepositDetailList));
        res.setDepositDetailRes(out);
    }

    /** 92: the whole deposit back to the wallet, refused while trades are unfinished. */
    private void refund(Backend.Call call, Response.DataRes.Builder res) {
        Deposit deposit = deposit(call.pk);
        if (deposit.unFinishTrade > 0) {
            call.fail(REFUND_REFUSED, deposit.unFinishTrade + " trades are unfinished");
        } else if (deposit.amount.signum() <= 0) {
            call.fail(Backend.BAD_REQUEST, "no deposit to refund");
        } else {
            BigDecimal amount = deposit.amount;
            depositMove(call.pk, amount.negate(), OUT, "Returned to wallet");
            move(call.pk, TOK, amount, (int) DEPOSIT, "Deposit refund", "");
        }
        res.setDepositRefundRes(Response.DepositRefundRes.newBuilder().setDepositInfo(depositInfo(call.pk)));
    }

    private void depositMove(String pk, BigDecimal amount, int type, String desc) {
        Deposit deposit = deposit(pk);
        deposit.amount = deposit.amount.add(amount);
        deposit.ledger.add(Response.DepositEntry.newBuilder().setSerialNum(serial()).setCoinNum(str(amount.abs()))
                .setDesc(desc).setValueType(TOK).setType(type).setCreateTime(System.currentTimeMillis()).build());
    }
}
