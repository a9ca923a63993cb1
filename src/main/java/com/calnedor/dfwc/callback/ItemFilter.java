package com.calnedor.dfwc.callback;

import com.calnedor.dfwc.model.StatusBean;

/**
 * Asked before a dynamic is praised or un-praised (praise true or false); false stops the action,
 * for example when the user must log in first.
 */
public interface ItemFilter {
    boolean accept(boolean praise, StatusBean status);
}
