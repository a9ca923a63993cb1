/*
 * Back button listener that finishes the HotGather activity it was built with.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class HotGatherBackListener implements View.OnClickListener
{
    final HotGather gather;

    HotGatherBackListener(HotGather gather)
    {
        this.gather = gather;
    }

    @Override
    public void onClick(View v)
    {
        gather.finish();
    }
}
