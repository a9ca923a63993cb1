// Stands in for the app's backend: orders (unpaid until a test marks one paid), red packets, balance and withdrawals.
package com.calnedor.dfwc.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

/**
 * An order for another user buys that user's contact. Nothing here pays an order: only
 * DfwcServer.markOrderPaid, a test's own call, does; the seller then gets the price as a red
 * packet on the balance, from which withdrawals (less the fee) are taken.
 */
final class MoneyEndpoints extends EndpointGroup {
    static final int FEE_PERCENT = 2;
    static final int MIN_WITHDRAW = 10;
    static final int MAX_WITHDRAW = 5000;
    static final int WITHDRAWALS_A_DAY = 3;

    MoneyEndpoints(Store store) {
        super(store);
    }

    @Override
    String[] paths() {
        return new String[]{"userInfo/createOrder", "userInfo/queryOrder", "userInfo/queryAccountBalance", "userInfo/queryRedPacketRecord",
                "userInfo/queryWithDrawRecord", "userInfo/withDraw"};
    }

    @Override
    JSONObject handle(String path, ApiRequest r) {
        String name = path.substring(9);
        JSONObject out = new JSONObject();
        if (name.equals("createOrder")) {
            Account me = me(r, "userId", "userId", "otherUserId", "subject", "detail", "price", "payType");
            String payType = r.need("payType");
            if (!payType.matches("[12]")) {
                throw new ApiError(10018);
            }
            Order order = new Order();
            order.price = (float) real(r, "price");
            if (order.price <= 0) {
                throw new ApiError(10037);
            }
            order.otherUserId = num(r, "otherUserId");
            if (order.otherUserId > 0) {
                Account other = store.account(order.otherUserId);
                if (other == me || other.shielded.containsKey(me.userId)) {
                    throw new ApiError(10036);
                }
                if (me.bought.containsKey(other.userId)) {
                    throw new ApiError(10052);
                }
            }
            order.time = System.currentTimeMillis();
            order.tradeNo = Store.time(order.time).replaceAll("\\D", "") + store.nextId++;
            order.userId = me.userId;
            order.subject = r.get("subject");
            order.detail = r.get("detail");
            order.payType = Integer.parseInt(payType);
            store.orders.put(order.tradeNo, order);
            JSONObject pay = new JSONObject();
            pay.put("out_trade_no", order.tradeNo);
            if (order.payType == 1) {
                // The order string carries only the trade number, subject, body and total fee,
                // with no partner, seller, sign type or signature, unlike the signed order string
                // that Alipay's app SDK expects. A test reads out_trade_no and pays the order
                // through markPaid instead.
                pay.put("payInfo", "out_trade_no=\"" + order.tradeNo + "\"&subject=\"" + order.subject + "\"&body=\"" + order.detail
                        + "\"&total_fee=\"" + order.price + "\"");
                out.put("ali", pay);
            } else {
                // The prepay id, nonce and sign are made here rather than got from WeChat Pay's
                // unified order, so no real WeChat prepayment stands behind them. The sign is
                // Store.hmac over three fields keyed by the trade number, not WeChat's signature
                // over the sorted parameters with the merchant key.
                pay.put("prepay_id", "wx" + Store.token());
                pay.put("nonce_str", Store.token());
                pay.put("timestamp", String.valueOf(order.time / 1000));
                pay.put("package", "Sign=WXPay");
                pay.put("sign", Store.hmac(pay.getString("prepay_id") + pay.getString("nonce_str") + pay.getString("timestamp"), order.tradeNo));
                out.put("weixin", pay);
            }
        } else if (name.equals("queryOrder")) {
            Account me = r.auth(store, "out_trade_no").account;
            Order order = store.orders.get(r.need("out_trade_no"));
            if (order == null || order.userId != me.userId) {
                throw new ApiError(10037);
            }
            if (!order.paid) {
                throw new ApiError(10007);
            }
        } else if (name.equals("queryAccountBalance")) {
            Account me = me(r, "userId", "userId");
            out.put("balance", (int) me.balance);
            out.put("counterfee", FEE_PERCENT);
            out.put("explain", "每次提现不少于" + MIN_WITHDRAW + "元，收取" + FEE_PERCENT + "%手续费，每天最多" + WITHDRAWALS_A_DAY + "次");
        } else if (name.equals("queryRedPacketRecord") || name.equals("queryWithDrawRecord")) {
            Account me = me(r, "userId", "userId", "sinceId", "maxId", "page", "size");
            boolean packets = name.equals("queryRedPacketRecord");
            JSONArray rows = new JSONArray();
            java.util.List<Note> notes = packets ? store.redPackets : store.withdrawals;
            for (int i = notes.size() - 1; i >= 0 && rows.size() < size(r, "size"); i--) {
                Note note = notes.get(i);
                if (note.userId == me.userId && older(num(r, "maxId"), note.id)) {
                    JSONObject row = new JSONObject();
                    row.put("id", note.id);
                    if (packets) {
                        row.put("total_fee", note.amount);
                        row.put("gmt_payment", Store.time(note.time));
                        row.put("user", store.summary(store.accounts.get(note.otherId), r.base));
                    } else {
                        row.put("aliaccount", note.content);
                        row.put("name", note.name);
                        row.put("createTime", Store.time(note.time));
                        row.put("money", note.amount);
                        row.put("counterfee", note.fee);
                    }
                    rows.add(row);
                }
            }
            return rows(rows);
        } else if (name.equals("withDraw")) {
            if (r.get("userId") == null) {
                // The other form (openId, amount) comes without a token or a user: nobody to pay.
                throw new ApiError(10026);
            }
            Account me = me(r, "userId", "userId", "aliaccount", "name", "money");
            double money = real(r, "money");
            String today = LocalDate.now().toString();
            int times = 0;
            for (Note note : store.withdrawals) {
                times += note.userId == me.userId && Store.time(note.time).startsWith(today) ? 1 : 0;
            }
            int max = (int) Math.min(MAX_WITHDRAW, me.balance);
            int code = money < MIN_WITHDRAW ? 10055 : money > max ? 10056 : times >= WITHDRAWALS_A_DAY ? 10057 : 0;
            if (code != 0) {
                ApiError error = new ApiError(code);
                error.extra = new JSONObject();
                error.extra.put("min", MIN_WITHDRAW);
                error.extra.put("max", max);
                error.extra.put("limittime", WITHDRAWALS_A_DAY);
                throw error;
            }
            Note note = new Note(store.nextId++, me.userId);
            note.content = r.need("aliaccount");
            note.name = r.need("name");
            note.amount = money;
            note.fee = Math.round(money * FEE_PERCENT) / 100.0;
            me.balance -= money;
            store.withdrawals.add(note);
        }
        return out;
    }

    /** Marks an order paid (a test's own call); an order for another user buys that user's contact. */
    static boolean markPaid(Store store, String tradeNo) {
        Order order = store.orders.get(tradeNo);
        if (order == null || order.paid) {
            return false;
        }
        order.paid = true;
        Account buyer = store.accounts.get(order.userId);
        Account seller = store.accounts.get(order.otherUserId);
        if (seller != null && buyer != null) {
            buyer.bought.put(seller.userId, store.nextId++);
            Note packet = new Note(store.nextId++, seller.userId);
            packet.otherId = buyer.userId;
            packet.amount = order.price;
            store.redPackets.add(packet);
            seller.balance += order.price;
        }
        return true;
    }
}
