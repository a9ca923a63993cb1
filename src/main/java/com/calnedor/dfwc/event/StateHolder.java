/*
 * Keeps a User reference in a private field that the constructor sets.
 */
package com.calnedor.dfwc.event;

import com.calnedor.dfwc.database.User;

public class StateHolder {
    private User state;

    public StateHolder(User state) {
        this.state = state;
    }
}
