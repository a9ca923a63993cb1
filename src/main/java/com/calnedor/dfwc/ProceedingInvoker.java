package com.calnedor.dfwc;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * around-advice closure that runs the woven body of RegisterOne
 */
public class ProceedingInvoker extends AroundClosure {

    public ProceedingInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] must be a RegisterOne and state[1] a JoinPoint, or the casts throw. run always
        // returns null.
        Object[] state = this.state;
        RegisterOne obj = (RegisterOne) state[0];
        org.aspectj.lang.JoinPoint anoObj = (org.aspectj.lang.JoinPoint) state[1];
        RegisterOne.requestLocationPermissionBody(obj, anoObj);
        return null;
    }
}
