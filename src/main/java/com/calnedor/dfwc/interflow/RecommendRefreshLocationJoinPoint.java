/*
 * AspectJ around-advice closure: running it calls RecommendFragment.refreshLocation with the
 * fragment in state[0] and the join point in state[1], ignoring args and returning null.
 */
package com.calnedor.dfwc.interflow;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecommendRefreshLocationJoinPoint extends AroundClosure {
    public RecommendRefreshLocationJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state must hold the fragment first and the JoinPoint second, or these casts throw.
        RecommendFragment.refreshLocation(((RecommendFragment)this.state[0]), ((JoinPoint)this.state[1]));
        return null;
    }
}
