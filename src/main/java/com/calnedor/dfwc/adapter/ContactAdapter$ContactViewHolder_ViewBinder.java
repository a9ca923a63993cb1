/*
 * Hooks ButterKnife up to ContactAdapter.ContactViewHolder: each bind call returns a new
 * ContactViewHolderUnbinder built from the target, finder and source.
 */
package com.calnedor.dfwc.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactAdapter$ContactViewHolder_ViewBinder implements ViewBinder<ContactAdapter.ContactViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ContactAdapter.ContactViewHolder target, Object source) {
    return new ContactViewHolderUnbinder<>(target, finder, source);
  }
}
