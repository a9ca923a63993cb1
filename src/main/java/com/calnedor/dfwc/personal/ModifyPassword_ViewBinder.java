/*
 * Gives ButterKnife the binder for the password screen by constructing a ModifyPasswordBinding
 * from the target, finder and source it is handed.
 */
package com.calnedor.dfwc.personal;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPassword_ViewBinder implements ViewBinder<ModifyPassword> {
  @Override public Unbinder bind(Finder finder, ModifyPassword target, Object source) {
    return new ModifyPasswordBinding<>(target, finder, source);
  }
}
