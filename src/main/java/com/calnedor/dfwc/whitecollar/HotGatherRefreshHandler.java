package com.calnedor.dfwc.whitecollar;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class HotGatherRefreshHandler implements PtrHandler
{
    final HotGather gather;

    HotGatherRefreshHandler(HotGather gather)
    {
        this.gather = gather;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout)
    {
        // A pull during a running request is ignored. A refresh resets reachedEnd so that paging can
        // resume, then reloads from "0".
        if(!gather.requesting)
        {
            gather.requesting = true;
            gather.refreshing = true;
            gather.reachedEnd = false;
            gather.loadPage("0", "0");
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1)
    {
        // Pulling is allowed only after the first page has loaded and while nothing is requesting.
        return (!gather.requesting && gather.editing) ?
                PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1) : false;

    }
}
