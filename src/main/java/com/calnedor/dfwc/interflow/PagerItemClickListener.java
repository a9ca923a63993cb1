/*
 * Member click handler for the job category pager: a signed-in user gets a random job search for
 * the tapped member, anyone else is sent to the login screen.
 */
package com.calnedor.dfwc.interflow;

import android.content.Intent;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.LoginNew;
import com.calnedor.dfwc.adapter.JobCategoryMemberPagerAdapter;
import com.calnedor.dfwc.model.UserBaseInfo;

class PagerItemClickListener implements JobCategoryMemberPagerAdapter.ItemClickListener {
    final JobCategoryNew jobCategory;

    PagerItemClickListener(JobCategoryNew jobCategory) {
        this.jobCategory = jobCategory;
    }

    @Override
    public void onMemberClick(UserBaseInfo member) {
        // isLogin is read on every click, so the choice follows its value at that moment.
        if(DFWCApplication.isLogin) {
            this.jobCategory.searchRandomJobs(member);
        } else {
            // Not signed in: show the login screen instead
            Intent localIntent = new Intent();
            // The tapped member is not forwarded to the login screen.
            localIntent.setClass(this.jobCategory.context, LoginNew.class);
            this.jobCategory.context.startActivity(localIntent);
        }
    }
}
