/*
 * AspectJ around-closure that replays an advised MessageDetail call through
 * MessageDetail.aroundAdvice.
 */
package com.calnedor.dfwc.personal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageDetailJoinPointRunner extends AroundClosure {
    public MessageDetailJoinPointRunner(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // The state array holds the target at index 0 and the join point at 1. The argument to run
        // is ignored and null is returned.
        Object[] save = this.state;
        MessageDetail.aroundAdvice((MessageDetail)save[0], (JoinPoint)save[1]);
        return null;
    }
}
