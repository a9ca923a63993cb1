package com.calnedor.dfwc.event;

import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.model.UserProfile;

/**
 * Pairs a UserProfile with a ChatMessage. Both are null until assigned.
 */
public class ItemPair {
    public UserProfile leftItem;
    public ChatMessage rightItem;
}
