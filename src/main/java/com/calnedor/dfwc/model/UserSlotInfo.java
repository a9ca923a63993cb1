/*
 * Mutable holder of an int slot, an int count and a UserBaseInfo owner. Each has a plain getter
 * and setter, with no checks or defaults beyond Java's own.
 */
package com.calnedor.dfwc.model;

public class UserSlotInfo {
    private int slot;
    /**
     * The row's isRead flag (0 = not yet seen).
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

    public void setCount(int count) {
        this.count = count;
    }

    public UserBaseInfo getOwner() {
        return owner;
    }

    public void setOwner(UserBaseInfo owner) {
        this.owner = owner;
    }
}
