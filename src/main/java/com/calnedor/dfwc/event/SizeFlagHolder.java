/*
 * Pairs a public UserSearchInfo field with an enabled flag; they start as null and false.
 */
package com.calnedor.dfwc.event;

import com.calnedor.dfwc.model.UserSearchInfo;

public class SizeFlagHolder {
    public UserSearchInfo size;
    public boolean enabled;
}
