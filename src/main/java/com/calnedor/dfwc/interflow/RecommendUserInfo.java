package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.model.UserBaseInfo;

/** What RecommendUserDetail shows: the user, the description, the price of the contact and, once bought, the contact. */
class RecommendUserInfo {
    UserBaseInfo baseInfo;
    String userDesc;
    int price;
    String mobile;
    String weixin;
}
