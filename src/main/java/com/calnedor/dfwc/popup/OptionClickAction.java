/*
 * Rx action run for each throttled icon tap. It reports the holder's adapter position at the
 * moment of the tap to the holder's SelectCallback, if one is set.
 */
package com.calnedor.dfwc.popup;

import rx.functions.Action1;

class OptionClickAction implements Action1<Void> {
    final OptionAdapter.OptionViewHolder holder;

    OptionClickAction(OptionAdapter.OptionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void call(Void aVoid) {
        onClicked(aVoid);
    }

    public void onClicked(Void aVoid) {
        if (holder.callback != null) {
            // Returns RecyclerView.NO_POSITION (-1) if the holder has no current position, and
            // that value is passed on unchanged.
            holder.callback.onSelect(holder.getAdapterPosition());
        }
    }
}
