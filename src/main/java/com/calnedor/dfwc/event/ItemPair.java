package com.calnedor.dfwc.event;

import com.calnedor.dfwc.database.Message2;
import com.calnedor.dfwc.model.UserProfile;

/**
 * Pairs a UserProfile with a Message2. Both are null until assigned.
 */
public class ItemPair {
    public UserProfile leftItem;
    public Message2 rightItem;
}
