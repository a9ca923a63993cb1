/*
 * AspectJ around-closure that keeps the VerfiyPhone and the join point in its state. run passes
 * them to onLocationPermissionGranted to continue the advised call, and returns null.
 */
package com.calnedor.dfwc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerfiyPhoneClosure extends AroundClosure {
    public VerfiyPhoneClosure(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] params = this.state;
        VerfiyPhone.onLocationPermissionGranted((VerfiyPhone) params[0], (JoinPoint) params[1]);
        return null;
    }
}
