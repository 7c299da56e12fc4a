/*
 * Part of the stand-in for the app's backend, which cannot be had here: coin trading between users
 * (cmds 48 to 53). A seller lists coins for sale at a price in a currency, offering some of its pay
 * accounts (the coins move from available to on order, see Wallets); another user orders the
 * listing, pays the seller outside the app into one of those accounts, marks it paid, and the
 * seller releases the coins to the buyer. Each party's deposit must cover one ONE_TRADE for each
 * of its unfinished trades. The time limits are applied whenever a trade is read.
 * The pay accounts and phones come from the area that keeps them (cmds 161 to 165), through
 * {@link #book}.
 */
package backend;

import im.tox.proto.Group;
import im.tox.proto.Request;
import im.tox.proto.Response;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Trades {
    /** TradeOrderInfoRes.status. */
    static final int LISTED = 1;
    static final int ORDERED = 2;
    static final int PAID = 3;
    static final int DONE = 4;
    static final int FROZEN = 5;
    static final int APPEAL = 6;
    static final int CANCELLED = 7;
    /** TradeOrderHandleReq.handle_type, kept as the trade's last_hand_type. */
    static final int SELLER_CANCEL = 1;
    static final int BUYER_CANCEL = 2;
    static final int BUYER_PAID = 3;
    static final int FORCE_RELEASE = 4;
    static final int RELEASE = 5;
    static final int BUYER_APPEAL = 6;
    static final int SELLER_APPEAL = 7;
    /** last_hand_type of the time limits: not paid in time, no buyer in LIST_MS, not released in time. */
    static final int PAY_TIMEOUT = 8;
    static final int LIST_TIMEOUT = 11;
    static final int RELEASE_TIMEOUT = 13;
    static final long PAY_MS = 15 * 60 * 1000L;
    static final long RELEASE_MS = 30 * 60 * 1000L;
    static final long LIST_MS = 7 * 24 * 3600 * 1000L;
    /** TradeOrderListReq.order_type: others' listings to buy, the sender's sales, all its trades. */
    static final int LIST_BUY = 1;
    static final int LIST_SELL = 2;
    /** Answer code of a trade the sender's deposit does not cover (the client offers the deposit page). */
    static final int DEPOSIT_NOT_ENOUGH = 1606;
    /** Wallet history trade_type of coins moved by trades. */
    static final int TRADE = 1;
    /** Currency types (index): 1 CNY, 2 USD. */
    static final String[] CURRENCIES = {"", "CNY", "USD"};
    static final String[] SYMBOLS = {"", "\uffe5", "$"};

    /** One listing and, once ordered, its trade. */
    static final class Trade {
        final String id;
        final String seller;
        final int coin;
        final int currency;
        final BigDecimal price;
        final BigDecimal amount;
        final List<Request.PayAccount> accounts;
        final long created = System.currentTimeMillis();
        int status = LISTED;
        int lastHandType;
        String buyer = "";
        Request.PhoneInfo buyerPhone;
        Request.PayAccount sel;
        String referenceCode = "";
        long ordered;
        /** When the running time limit (status 2 or 3) ends, in ms. */
        long deadline;
        Groups.Grp group;

        Trade(String id, String seller, int coin, int currency, BigDecimal price, BigDecimal amount,
              List<Request.PayAccount> accounts) {
            this.id = id;
            this.seller = seller;
            this.coin = coin;
            this.currency = currency;
            this.price = price;
            this.amount = amount;
            this.accounts = accounts;
        }
    }

    /** The users' pay accounts and pay phones, as the area keeping them (cmds 161 to 165) gives them. */
    interface AccountBook {
        /** pk's account of this id, or null. */
        Request.PayAccount account(String pk, String accountId);

        /** pk's pay phone, or null. */
        Request.PhoneInfo phone(String pk);
    }

    /** Set by the area keeping the pay accounts; until then nobody has one. */
    AccountBook book = new AccountBook() {
        @Override
        public Request.PayAccount account(String pk, String accountId) {
            return null;
        }

        @Override
        public Request.PhoneInfo phone(String pk) {
            return null;
        }
    };
    private final Backend backend;
    /** Oldest first. */
    private final Map<String, Trade> byId = new LinkedHashMap<>();
    private final Random random = new Random();

    Trades(Backend b) {
        backend = b;
        b.on(48, (call, res) -> {
            Trade t = trade(call, call.data.getTradeOrderGroupCreateReq().getOrderId());
            Response.TradeOrderGroupCreateRes.Builder out = Response.TradeOrderGroupCreateRes.newBuilder();
            if (t != null && party(call, t)) {
                out.setGroupInfo(group(call.pk, t));
            }
            res.setTradeOrderGroupCreateRes(out);
        });
        b.on(49, this::add);
        b.on(50, (call, res) -> {
            Trade t = trade(call, call.data.getTradeOrderInfoReq().getOrderId());
            res.setTradeOrderInfoRes(t == null ? Response.TradeOrderInfoRes.getDefaultInstance() : info(call.pk, t));
        });
        b.on(51, this::list);
        b.on(52, this::buy);
        b.on(53, this::handle);
    }

    /** The trade, with its time limits applied, or null after failing the call. */
    private Trade trade(Backend.Call call, String id) {
        Trade t = byId.get(id);
        if (t == null) {
            call.fail(Backend.NOT_FOUND, "no trade " + id);
        } else {
            expire(t);
        }
        return t;
    }

    /** Whether the sender is the seller or the buyer of an ordered trade; else fails the call. */
    private boolean party(Backend.Call call, Trade t) {
        if (t.buyer.isEmpty() || !t.seller.equals(call.pk) && !t.buyer.equals(call.pk)) {
            call.fail(Groups.NOT_ALLOWED, "not a party of trade " + t.id);
            return false;
        }
        return true;
    }

    /** A positive decimal, or null. */
    private static BigDecimal positive(String s) {
        return s.matches("\\d{1,12}(\\.\\d{1,8})?") && new BigDecimal(s).signum() > 0 ? new BigDecimal(s) : null;
    }

    /** Whether pk's deposit covers one more unfinished trade. */
    private boolean depositCovers(String pk) {
        Wallets.Deposit deposit = backend.wallets.deposit(pk);
        return deposit.amount.compareTo(Wallets.ONE_TRADE.multiply(new BigDecimal(deposit.unFinishTrade + 1))) >= 0;
    }

    /** 49: a new listing of the sender's coins. */
    private void add(Backend.Call call, Response.DataRes.Builder res) {
        Request.TradeOrderAddReq req = call.data.getTradeOrderAddReq();
        Response.TradeOrderAddRes.Builder out = Response.TradeOrderAddRes.newBuilder();
        res.setTradeOrderAddRes(out);
        if (!Wallets.known(call, req.getCoinType())) {
            return;
        }
        BigDecimal price = positive(req.getPrice());
        BigDecimal amount = positive(req.getAmount());
        String[] ids = req.getSupportPayAccountIds().split(",");
        List<Request.PayAccount> accounts = new ArrayList<>();
        for (String id : ids) {
            Request.PayAccount account = book.account(call.pk, id);
            if (account != null && account.getOpened() && account.getSupportCurrency().getType() == req.getUseCurrencyType()) {
                accounts.add(account);
            }
        }
        if (req.getUseCurrencyType() < 1 || req.getUseCurrencyType() >= CURRENCIES.length
                || price == null || amount == null) {
            call.fail(Backend.BAD_REQUEST, "a listing needs a currency, a price and an amount above 0");
        } else if (accounts.size() < ids.length) {
            call.fail(Backend.BAD_REQUEST, "the pay accounts must be your opened ones in the listing's currency");
        } else if (backend.wallets.account(call.pk, req.getCoinType()).available.compareTo(amount) < 0) {
            call.fail(Orders.BALANCE_LOW, "balance not enough");
        } else if (!depositCovers(call.pk)) {
            call.fail(DEPOSIT_NOT_ENOUGH, "deposit not enough");
        } else {
            Trade t = new Trade(String.valueOf(byId.size() + 1), call.pk, req.getCoinType(), req.getUseCurrencyType(),
                    price, amount, accounts);
            byId.put(t.id, t);
            backend.wallets.move(t.seller, t.coin, amount.negate(), TRADE, "Listed for sale", t.id);
            Wallets.Account account = backend.wallets.account(t.seller, t.coin);
            account.onOrder = account.onOrder.add(amount);
            backend.wallets.deposit(t.seller).unFinishTrade++;
            res.setTradeOrderAddRes(out.setOrderId(t.id));
        }
    }

    /**
     * 51: listings the sender can buy (order_type 1), its own sales (2) or all its trades (3),
     * newest first, of one coin and currency (0: any).
     */
    private void list(Backend.Call call, Response.DataRes.Builder res) {
        Request.TradeOrderListReq req = call.data.getTradeOrderListReq();
        List<Trade> hits = new ArrayList<>();
        for (Trade t : byId.values()) {
            expire(t);
            boolean hit = req.getOrderType() == LIST_BUY ? t.status == LISTED && !t.seller.equals(call.pk)
                    : req.getOrderType() == LIST_SELL ? t.seller.equals(call.pk)
                    : t.seller.equals(call.pk) || t.buyer.equals(call.pk);
            if (hit && (req.getCoinType() == 0 || req.getCoinType() == t.coin)
                    && (req.getUseCurrencyType() == 0 || req.getUseCurrencyType() == t.currency)) {
                hits.add(t);
            }
        }
        Response.TradeOrderListRes.Builder out = Response.TradeOrderListRes.newBuilder();
        out.setPageRes(Wallets.page(req.getPageReq(), hits.size(), hits, t -> out.addTradeOrderInfoRes(info(call.pk, t))));
        res.setTradeOrderListRes(out);
    }

    /** 52: the sender orders a listing, to pay into one of its accounts within PAY_MS. */
    private void buy(Backend.Call call, Response.DataRes.Builder res) {
        Request.TradeOrderBuyReq req = call.data.getTraderOrderBuyReq();
        Trade t = trade(call, req.getOrderId());
        if (t == null) {
            res.setTraderOrderBuyRes(Response.TradeOrderBuyRes.getDefaultInstance());
            return;
        }
        Request.PayAccount sel = null;
        for (Request.PayAccount account : t.accounts) {
            if (account.getAccountId().equals(req.getPayAccountId())) {
                sel = account;
            }
        }
        if (t.status != LISTED || t.seller.equals(call.pk)) {
            call.fail(Groups.NOT_ALLOWED, t.status != LISTED ? "the listing is no longer for sale" : "your own listing");
        } else if (sel == null) {
            call.fail(Backend.BAD_REQUEST, "pay into one of the listing's accounts");
        } else if (!depositCovers(call.pk)) {
            call.fail(DEPOSIT_NOT_ENOUGH, "deposit not enough");
        } else {
            t.buyer = call.pk;
            t.sel = sel;
            t.buyerPhone = req.hasBuyerPhone() ? req.getBuyerPhone() : null;
            t.ordered = System.currentTimeMillis();
            t.deadline = t.ordered + PAY_MS;
            t.referenceCode = String.format("%06d", random.nextInt(1000000));
            t.status = ORDERED;
            backend.wallets.deposit(t.buyer).unFinishTrade++;
        }
        res.setTraderOrderBuyRes(Response.TradeOrderBuyRes.newBuilder().setTradeOrderInfoRes(info(call.pk, t)));
    }

    /** 53: one party's action on a trade; an appeal also answers the trade's group. */
    private void handle(Backend.Call call, Response.DataRes.Builder res) {
        Request.TradeOrderHandleReq req = call.data.getTradeOrderHandReq();
        Response.TradeOrderHandleRes.Builder out = Response.TradeOrderHandleRes.newBuilder();
        Trade t = trade(call, req.getOrderId());
        if (t != null) {
            int type = req.getHandleType();
            boolean seller = t.seller.equals(call.pk);
            boolean buyer = t.buyer.equals(call.pk);
            int s = t.status;
            int next = type == SELLER_CANCEL && seller && s == LISTED ? CANCELLED
                    : type == BUYER_CANCEL && buyer && s == ORDERED ? CANCELLED
                    : type == BUYER_PAID && buyer && s == ORDERED ? PAID
                    : type == FORCE_RELEASE && seller && s == ORDERED ? DONE
                    : type == RELEASE && seller && (s == PAID || s == FROZEN) ? DONE
                    : type == BUYER_APPEAL && buyer && (s == PAID || s == DONE) ? APPEAL
                    : type == SELLER_APPEAL && seller && (s == PAID || s == DONE) ? APPEAL : 0;
            if (next == 0) {
                call.fail(Groups.NOT_ALLOWED, "action " + type + " is not open to you on a trade in status " + s);
            } else if (next == CANCELLED) {
                cancel(t, type);
            } else {
                if (next == DONE) {
                    Wallets.Account account = backend.wallets.account(t.seller, t.coin);
                    account.onOrder = account.onOrder.subtract(t.amount);
                    backend.wallets.move(t.buyer, t.coin, t.amount, TRADE, "Bought in a trade", t.id);
                } else if (next == PAID) {
                    t.deadline = System.currentTimeMillis() + RELEASE_MS;
                } else {
                    out.setGroupInfo(group(call.pk, t));
                }
                status(t, next, type);
            }
            out.setTradeOrderInfoRes(info(call.pk, t));
        }
        res.setTradeOrderHandleRes(out);
    }

    /** Ends a listing or an unpaid trade: its coins go back to the seller. */
    private void cancel(Trade t, int handType) {
        Wallets.Account account = backend.wallets.account(t.seller, t.coin);
        account.onOrder = account.onOrder.subtract(t.amount);
        backend.wallets.move(t.seller, t.coin, t.amount, TRADE, "Trade cancelled", t.id);
        status(t, CANCELLED, handType);
    }

    /** Moves the trade on; a trade that ends (or opens again) counts off (or on) both parties' unfinished trades. */
    private void status(Trade t, int next, int handType) {
        boolean wasOpen = t.status != DONE && t.status != CANCELLED;
        boolean open = next != DONE && next != CANCELLED;
        t.status = next;
        t.lastHandType = handType;
        if (wasOpen != open) {
            int step = open ? 1 : -1;
            backend.wallets.deposit(t.seller).unFinishTrade += step;
            if (!t.buyer.isEmpty()) {
                backend.wallets.deposit(t.buyer).unFinishTrade += step;
            }
        }
    }

    /** Applies the time limits that ran out since the trade was last seen. */
    private void expire(Trade t) {
        long now = System.currentTimeMillis();
        if (t.status == LISTED && now >= t.created + LIST_MS) {
            cancel(t, LIST_TIMEOUT);
        } else if (t.status == ORDERED && now >= t.deadline) {
            cancel(t, PAY_TIMEOUT);
        } else if (t.status == PAID && now >= t.deadline) {
            t.lastHandType = RELEASE_TIMEOUT;
        }
    }

    /**
     * The trade's group, which the seller opens with the buyer on first use; it carries the trade
     * id the client looks it up by: orderId_buyerPk.
     */
    private Group.GroupInfoRes group(String pk, Trade t) {
        if (t.group == null || !backend.groups.byId.containsKey(t.group.id)) {
            t.group = backend.groups.openTrade(t.seller, t.buyer, "Trade " + t.id, t.id + "_" + t.buyer);
        }
        return backend.groups.info(pk, t.group);
    }

    /** The trade as pk sees it: the parties' phones only go to the parties. */
    private Response.TradeOrderInfoRes info(String pk, Trade t) {
        long left = t.status == ORDERED || t.status == PAID ? (t.deadline - System.currentTimeMillis() + 999) / 1000 : 0;
        Response.TradeOrderInfoRes.Builder info = Response.TradeOrderInfoRes.newBuilder().setOrderId(t.id)
                .setSellerPk(t.seller).setSellerName(name(t.seller)).addAllSellerSupportAccounts(t.accounts)
                .setBuyerPk(t.buyer).setBuyerName(name(t.buyer))
                .setCoinInfo(Response.CoinInfo.newBuilder().setCoinType(t.coin).setCoinName(Wallets.COIN_NAMES[t.coin])
                        .setCoinUnit(Wallets.COIN_NAMES[t.coin]))
                .setPrice(Wallets.str(t.price)).setNumber(Wallets.str(t.amount))
                .setTotalValue(Wallets.str(t.price.multiply(t.amount).setScale(2, RoundingMode.HALF_UP)))
                .setTradeCurrency(Request.TradeCurrency.newBuilder().setType(t.currency)
                        .setAbbreviate(CURRENCIES[t.currency]).setSymbol(SYMBOLS[t.currency]))
                .setStatus(t.status).setRemainingTime(Math.max(0, left)).setReferenceCode(t.referenceCode)
                .setCreateTime(t.created).setBuyerOrderTime(t.ordered).setLastHandType(t.lastHandType)
                .setSellerLevel(backend.wallets.level(t.seller));
        if (t.sel != null) {
            info.setPayAccountSel(t.sel);
        }
        if (pk.equals(t.seller) || pk.equals(t.buyer)) {
            Request.PhoneInfo sellerPhone = book.phone(t.seller);
            if (sellerPhone != null) {
                info.setSellerPhone(sellerPhone);
            }
            if (t.buyerPhone != null) {
                info.setBuyerPhone(t.buyerPhone);
            }
        }
        return info.build();
    }

    private String name(String pk) {
        Users.User user = backend.users.get(pk);
        return user == null ? "" : user.name;
    }
}
