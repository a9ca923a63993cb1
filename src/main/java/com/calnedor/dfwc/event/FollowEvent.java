package com.calnedor.dfwc.event;

/**
 * A follow relation between two users changed: fromUserId acted on toUserId, and the flag tells
 * that the pair was blocked, unfollowed or removed (the screens read it under those names).
 */
public class FollowEvent {
    private long fromUserId;
    private long toUserId;
    private boolean blocked;

    public FollowEvent(long fromUserId, long toUserId, boolean blocked) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.blocked = blocked;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public long getFromUserNo() {
        return fromUserId;
    }

    public long getToUserNo() {
        return toUserId;
    }

    public long getUserId() {
        return fromUserId;
    }

    public boolean isFollowed() {
        return blocked;
    }

    public boolean isRemoved() {
        return blocked;
    }
}
