/*
 * Returns a new PersonalDetailViewBinding made from the target, finder and source, as the Unbinder
 * for this PersonalDetail binding.
 */
package com.calnedor.dfwc.whitecollar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalDetail_ViewBinder implements ViewBinder<PersonalDetail> {
  @Override public Unbinder bind(Finder finder, PersonalDetail target, Object source) {
    return new PersonalDetailViewBinding<>(target, finder, source);
  }
}
