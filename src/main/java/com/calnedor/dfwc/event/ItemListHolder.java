/*
 * Pairs a list of StatusBean items with a UserSearchInfo header; both start null.
 */
package com.calnedor.dfwc.event;

import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.model.UserSearchInfo;

import java.util.List;

public class ItemListHolder {
    public List<StatusBean> items;
    public UserSearchInfo header;
}
