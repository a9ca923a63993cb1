package com.calnedor.dfwc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterInfoNewClosure extends AroundClosure {
    public RegisterInfoNewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state must hold the activity at index 0 and the join point at index 1. run ignores args
        // and returns null.
        Object[] state = this.state;
        RegisterInfoNew registerInfo =
                (RegisterInfoNew) state[0];
        JoinPoint joinPoint =
                (JoinPoint) state[1];
        RegisterInfoNew.postLoginEventAndNavigate(registerInfo, joinPoint);
        return null;
    }
}
