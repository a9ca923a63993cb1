/*
 * Holds one public UserSearchInfo model, which is null until assigned.
 */
package com.calnedor.dfwc.event;

import com.calnedor.dfwc.model.UserSearchInfo;

public class ModelHolder {

    public UserSearchInfo model;
}
