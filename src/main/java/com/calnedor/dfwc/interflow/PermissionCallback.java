/*
 * AspectJ around-advice closure: running it calls JobCategoryNew.refreshLocation with the instance
 * in state[0] and the join point in state[1], ignoring args and returning null.
 */
package com.calnedor.dfwc.interflow;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionCallback extends AroundClosure {
    public PermissionCallback(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state array must hold the instance first and the JoinPoint second, or these casts
        // throw.
        JobCategoryNew.refreshLocation(((JobCategoryNew)this.state[0]), ((JoinPoint)this.state[1]));
        return null;
    }
}
