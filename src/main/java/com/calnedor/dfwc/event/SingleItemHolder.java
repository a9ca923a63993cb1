/*
 * Wraps one StatusBean in a public field that the constructor sets.
 */
package com.calnedor.dfwc.event;

import com.calnedor.dfwc.model.StatusBean;

public class SingleItemHolder {
    public StatusBean item;

    public SingleItemHolder(StatusBean item) {
        this.item = item;
    }
}
