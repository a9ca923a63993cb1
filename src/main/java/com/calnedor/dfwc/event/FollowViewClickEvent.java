package com.calnedor.dfwc.event;

/** Posted when the follow view of a post is tapped. */
public class FollowViewClickEvent {
}
