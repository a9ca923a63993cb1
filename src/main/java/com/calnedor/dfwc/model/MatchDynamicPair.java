/*
 * Immutable pair of a MatchInfo and a DynamicInfo, fixed at construction. The public final fields
 * and the getters return the same references.
 */
package com.calnedor.dfwc.model;

public class MatchDynamicPair {
    public final MatchInfo match;
    public final DynamicInfo dynamic;

    public MatchDynamicPair(MatchInfo match, DynamicInfo dynamic) {
        this.match = match;
        this.dynamic = dynamic;
    }

    public MatchInfo getMatch() {
        return match;
    }

    public DynamicInfo getDynamic() {
        return dynamic;
    }
}
