package com.calnedor.dfwc.personal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Closure used by the AspectJ around advice to run the advised method body
public class ChatCaptureImageClosure extends AroundClosure {
    public ChatCaptureImageClosure(Object[] state) {
        super(state);
    }


    @Override
    public Object run(Object[] args) {
        // state must hold the activity at index 0 and the join point at index 1. The result is
        // always null.
        ChatActivity.aroundBody((ChatActivity)this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
