/*
 * Part of the stand-in for the app's backend, which cannot be had here: money orders. Cmd 43 opens
 * an order for a product (GeneralOrderReq.product_id: 2 transfer, 3 red packet, 4 deposit,
 * 5 reward, 6 enter group, 7 speak), cmd 44 pays it. Each area registers the products it sells.
 * Paying takes the cost from the payer's wallet (see Wallets) and gives it to the order's to_pk, if any.
 */
package backend;

import im.tox.proto.Request;
import im.tox.proto.Response;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

final class Orders {
    /** One product: what its order costs and what paying it does. */
    interface Product {
        /** Prices the order (cost, desc, to_pk ...), or fails the call when it cannot be bought. */
        void open(Backend.Call call, Request.GeneralOrderReq req, Response.GeneralOrderRes.Builder order);

        /** Carries out a paid order, or fails the call when that is no longer possible. */
        void pay(Backend.Call call, Order order);
    }

    /** An order as opened; paid once its commit went through. */
    static final class Order {
        final String id;
        final String payer;
        final Request.GeneralOrderReq req;
        final String cost;
        /** Who gets the cost ("" when no user does) and what the history calls the payment. */
        final String toPk;
        final String desc;
        boolean paid;
        /** When it was opened (ms). */
        final long time = System.currentTimeMillis();

        Order(String id, String payer, Request.GeneralOrderReq req, String cost, String toPk, String desc) {
            this.id = id;
            this.payer = payer;
            this.req = req;
            this.cost = cost;
            this.toPk = toPk.toUpperCase();
            this.desc = desc;
        }
    }

    /** Answer code of a commit the payer's available coins do not cover. */
    static final int BALANCE_LOW = 402;

    private final Backend backend;
    private final Map<Long, Product> products = new HashMap<>();
    /** Every order, by id. */
    final Map<String, Order> byId = new HashMap<>();

    Orders(Backend b) {
        backend = b;
        b.on(43, this::open);
        b.on(44, this::commit);
    }

    void product(long productId, Product product) {
        products.put(productId, product);
    }

    /** 43: a new order for the sender. */
    private void open(Backend.Call call, Response.DataRes.Builder res) {
        Request.GeneralOrderReq req = call.data.getGeneralOrderReq();
        Response.GeneralOrderRes.Builder order = Response.GeneralOrderRes.newBuilder()
                .setProductId(req.getProductId()).setTradeType((int) req.getProductId())
                .setCoinInfo(Response.CoinInfo.newBuilder().setCoinType(req.getCoinType()));
        Product product = products.get(req.getProductId());
        if (product == null) {
            call.fail(Backend.NOT_FOUND, "unknown product " + req.getProductId());
        } else if (Wallets.known(call, req.getCoinType())) {
            product.open(call, req, order);
            if (call.errCode == Backend.OK) {
                String id = String.valueOf(byId.size() + 1);
                order.setOrderId(id).setBalance(Wallets.str(backend.wallets.account(call.pk, req.getCoinType()).available));
                byId.put(id, new Order(id, call.pk, req, order.getCost(), order.getToPk(), order.getDesc()));
            }
        }
        res.setGeneralOrderRes(order);
    }

    /** 44: pays one of the sender's open orders. */
    private void commit(Backend.Call call, Response.DataRes.Builder res) {
        Order order = byId.get(call.data.getOrderCommitReq().getOrderId());
        int coin = order == null ? 0 : order.req.getCoinType();
        BigDecimal cost = order == null ? null : new BigDecimal(order.cost);
        if (order == null || order.paid || !order.payer.equals(call.pk)) {
            call.fail(Backend.NOT_FOUND, "no open order " + call.data.getOrderCommitReq().getOrderId());
        } else if (backend.wallets.account(call.pk, coin).available.compareTo(cost) < 0) {
            call.fail(BALANCE_LOW, "balance not enough");
        } else {
            products.get(order.req.getProductId()).pay(call, order);
            order.paid = call.errCode == Backend.OK;
            // a free order (cost 0) moves no coins
            if (order.paid && cost.signum() != 0) {
                int type = (int) order.req.getProductId();
                backend.wallets.move(call.pk, coin, cost.negate(), type, order.desc, order.req.getRemark());
                if (!order.toPk.isEmpty() && !order.toPk.equals(call.pk)) {
                    backend.wallets.move(order.toPk, coin, cost, type, order.desc, order.req.getRemark());
                }
            }
        }
        res.setOrderCommitRes(Response.OrderCommitRes.getDefaultInstance());
    }
}
