/*
 * Predicate for getComments that drops a null list, which the comment cache source emits when
 * nothing is cached; an empty list still passes.
 */
package com.calnedor.dfwc.message;

import com.calnedor.dfwc.model.MatchDynamicPair;

import java.util.List;

class CommentNullFilter implements rx.functions.Func1 {
    final MessageManager manager;

    CommentNullFilter(MessageManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call(Object result) {
        return isNotNull((List<MatchDynamicPair>) result);
    }

    public Boolean isNotNull(List<MatchDynamicPair> result) {
        return result != null;
    }
}
