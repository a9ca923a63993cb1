package com.calnedor.dfwc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure whose state must be [RegisterOne, JoinPoint], in that order; running it runs the
 * location permission request's body.
 */
public class AjcClosure1 extends AroundClosure {
    public AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        RegisterOne.requestLocationPermissionBody((RegisterOne) state[0], (JoinPoint) state[1]);
        return null;
    }
}
