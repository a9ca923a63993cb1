package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butter Knife binder for Relation. Relation_ViewBinding performs the binding and the later unbinding.
 */
public final class Relation_ViewBinder implements ViewBinder<Relation> {
  @Override public Unbinder bind(Finder finder, Relation target, Object source) {
    return new Relation_ViewBinding<>(target, finder, source);
  }
}
