/*
 * When the red packet popup is dismissed, it tells the fragment to drop the popup and restores the
 * floating icon's background that RedPacketFloatClickListener changed on opening.
 */
package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.R;
import com.calnedor.dfwc.dialog.RedPacketPoupDlg;

class RedPacketDismissListener implements RedPacketPoupDlg.DismissListener {
    final RedPacketFloatClickListener parent;

    RedPacketDismissListener(RedPacketFloatClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onDismissed() {
        this.parent.fragment.dismissRedPacket();
        this.parent.fragment.ivRedPacketFloat.setBackgroundResource(R.drawable.ak_);
    }
}
