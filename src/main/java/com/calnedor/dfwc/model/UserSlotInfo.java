package com.calnedor.dfwc.model;

public class UserSlotInfo {
    private int slot;
    /**
     * No setter or constructor assigns count here, so getCount returns 0.
     */
    private int count;
    private UserBaseInfo owner;

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public int getCount() {
        return count;
    }

    public UserBaseInfo getOwner() {
        return owner;
    }

    public void setOwner(UserBaseInfo owner) {
        this.owner = owner;
    }
}
