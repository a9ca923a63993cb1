/*
 * Wraps a list of UserBaseInfo. The constructor stores the list as passed, without copying it, and
 * the field is also public.
 */
package com.calnedor.dfwc.event;

import com.calnedor.dfwc.model.UserBaseInfo;

import java.util.List;

public class EntryListHolder {

    public EntryListHolder(List<UserBaseInfo> items) {
        this.items = items;
    }

    public List<UserBaseInfo> getItems() {
        return items;
    }

    public List<UserBaseInfo> items;
}
