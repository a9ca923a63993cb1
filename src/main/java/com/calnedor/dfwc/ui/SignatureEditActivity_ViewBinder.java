/*
 * Binds SignatureEditActivity: bind hands off to createUnbinder, which builds a
 * SignatureEditBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.calnedor.dfwc.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignatureEditActivity_ViewBinder implements ViewBinder<SignatureEditActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SignatureEditActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, SignatureEditActivity target, Object source) {
    return new SignatureEditBinding<>(target, finder, source);
  }
}
