/*
 * Click handler held by PKFragment. The intent it builds is explicit, made from the fragment's
 * context, carries no extras and is started through the fragment's own startActivity.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;
import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

//已登录时打开添加页面,否则跳转登录
class PKAddGatherClickListener implements View.OnClickListener {
    final PKFragment fragment;

    PKAddGatherClickListener(PKFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (DFWCApplication.isLogin) {
            Intent intent = new Intent();
            intent.setClass(fragment.context, AddGatherActivity.class);
            fragment.startActivity(intent);
        } else {
            fragment.goToLogin();
        }
    }
}
