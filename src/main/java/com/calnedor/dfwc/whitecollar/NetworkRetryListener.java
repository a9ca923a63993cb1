/*
 * Retry listener for the full-screen network error view in HotGather. With a connection, it hides
 * the list and error views, shows the loading view and asks for the first page from "0". Without a
 * connection, it keeps the error view up and sets the no-network text.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import com.calnedor.dfwc.util.NetworkUtils;

class NetworkRetryListener implements View.OnClickListener
{

    final HotGather gather;

    NetworkRetryListener(HotGather gather)
    {
        this.gather = gather;
    }

    @Override public void onClick(View v)
    {
        if(NetworkUtils.isNetworkAvailable())
        {
            gather.mPtrFrame.setVisibility(View.INVISIBLE);
            gather.lvNetworkerror.setVisibility(View.INVISIBLE);
            gather.lvLoading.setVisibility(View.VISIBLE);
            gather.loadPage("0", "0");
        }
        else
        {
            gather.mPtrFrame.setVisibility(View.INVISIBLE);
            gather.lvNetworkerror.setVisibility(View.VISIBLE);
            gather.lvLoading.setVisibility(View.INVISIBLE);
            gather.networktip.setText("网络不可用");
        }
    }
}
