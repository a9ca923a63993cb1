/*
 * AspectJ around-closure whose state holds the SplashActivity and the join point. run resumes the
 * advised call by passing them to runAfterPermission, and returns null.
 */
package com.calnedor.dfwc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashActivityClosure extends AroundClosure {
    public SplashActivityClosure(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] params = this.state;
        SplashActivity.runAfterPermission((SplashActivity) params[0], (JoinPoint) params[1]);
        return null;
    }
}
