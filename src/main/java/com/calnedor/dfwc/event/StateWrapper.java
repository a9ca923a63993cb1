/*
 * Carries one User, held in a final field set by the constructor and read through getState.
 */
package com.calnedor.dfwc.event;

import com.calnedor.dfwc.database.User;

public class StateWrapper {
    private final User state;

    public StateWrapper(User state) {
        this.state = state;
    }

    public User getState() {
        return state;
    }
}
