/*
 * Wraps one UserBaseInfo in a public field that the constructor sets.
 */
package com.calnedor.dfwc.event;

import com.calnedor.dfwc.model.UserBaseInfo;

public class ItemWrapper {
    public UserBaseInfo item;

    public ItemWrapper(UserBaseInfo item) {
        this.item = item;
    }
}
