// Stands in for the app's backend: one order; unpaid until a test's own call marks it paid.
package com.calnedor.dfwc.server;

final class Order {
    String tradeNo;
    long userId;
    long otherUserId;
    String subject;
    String detail;
    float price;
    int payType;
    boolean paid;
    long time;
}
