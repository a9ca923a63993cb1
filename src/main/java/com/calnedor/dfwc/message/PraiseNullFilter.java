/*
 * Predicate for getPraises that drops the null list emitted when there is no praise cache; an
 * empty list is kept.
 */
package com.calnedor.dfwc.message;

import com.calnedor.dfwc.model.MessagePair;

import java.util.List;

class PraiseNullFilter implements rx.functions.Func1 {
    final MessageManager manager;

    PraiseNullFilter(MessageManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call(Object result) {
        return isNotNull((List<MessagePair>) result);
    }

    public Boolean isNotNull(List<MessagePair> result) {
        return result != null;
    }
}
