/*
 * Zip function that pairs the stats body and the list body into a PacketPair in that order.
 * RedPacketPairObserver reads first as stats and second as the list.
 */
package com.calnedor.dfwc.personal;

import com.alibaba.fastjson.JSONObject;

import rx.functions.Func2;

class RedPacketPairZipFunc implements Func2<JSONObject, JSONObject, MyRedPacket.PacketPair> {

    final MyRedPacket owner;

    RedPacketPairZipFunc(MyRedPacket owner) {
        this.owner = owner;
    }

    @Override
    public MyRedPacket.PacketPair call(JSONObject statsBody, JSONObject listBody) {
        return new MyRedPacket.PacketPair(statsBody, listBody);
    }
}
