/*
 * Handles a tap on a member page of JobCategoryMemberPagerAdapter. It reads the page's ViewHolder
 * from the tapped view's tag. When the app-wide isLogin flag is set, it starts UserHomePageNew
 * with that member as the userbaseinfo parcelable; otherwise it starts LoginNew. Both activities
 * are started from the adapter's context.
 */
package com.calnedor.dfwc.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.LoginNew;
import com.calnedor.dfwc.model.UserBaseInfo;
import com.calnedor.dfwc.ui.UserHomePageNew;

class MemberItemClickListener implements android.view.View.OnClickListener {
    final JobCategoryMemberPagerAdapter owner;

    MemberItemClickListener(final JobCategoryMemberPagerAdapter jobCategoryMemberPagerAdapter) {
        owner = jobCategoryMemberPagerAdapter;

    }

    @Override
    public void onClick(View v) {
        // Works only on views whose tag is the adapter's ViewHolder, as createItemView sets it.
        JobCategoryMemberPagerAdapter.ViewHolder holder = (JobCategoryMemberPagerAdapter.ViewHolder) v.getTag();
        UserBaseInfo item = holder.member;
        if (DFWCApplication.isLogin) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("userbaseinfo", item);
            intent.putExtras(bundle);
            intent.setClass(owner.context, UserHomePageNew.class);
            owner.context.startActivity(intent);
        } else
            //如果未登录
        {
            Intent intent = new Intent();
            intent.setClass(owner.context, LoginNew.class);
            owner.context.startActivity(intent);
        }
    }

}
