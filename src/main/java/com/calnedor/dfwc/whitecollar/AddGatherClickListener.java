/*
 * Click handler for the add button in HotGatherFragment: when DFWCApplication.isLogin is set it
 * starts AddGatherActivity, and otherwise it leaves the choice of screen to the fragment's
 * goToLogin.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

class AddGatherClickListener implements View.OnClickListener
{
    final HotGatherFragment fragment;

    AddGatherClickListener(HotGatherFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onClick(View v)
    {
        if(DFWCApplication.isLogin)
        {
            Intent i = new Intent();
            // The fragment's context field serves as the launch context here, not the clicked
            // view's context.
            i.setClass(fragment.context, AddGatherActivity.class);
            fragment.startActivity(i);
        }
        else
        {
            fragment.goToLogin();
        }
    }
}
