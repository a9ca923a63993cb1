/*
 * Member click handler for the job category pager: when the static login flag is set it runs a
 * random job search for the tapped member, otherwise it opens the login screen.
 */
package com.calnedor.dfwc.interflow;

import android.content.Intent;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.LoginNew;
import com.calnedor.dfwc.adapter.JobCategoryMemberPagerAdapter;
import com.calnedor.dfwc.model.UserBaseInfo;

class PagerRefreshListener implements JobCategoryMemberPagerAdapter.ItemClickListener {
    final JobCategoryNew jobCategory;

    PagerRefreshListener(JobCategoryNew jobCategory) {
        this.jobCategory = jobCategory;
    }

    @Override
    public void onMemberClick(UserBaseInfo member) {
        // The flag is checked per click rather than captured at construction.
        if(DFWCApplication.isLogin) {
            this.jobCategory.searchRandomJobs(member);
        } else {
            // Not signed in: show the login screen instead
            Intent localIntent = new Intent();
            // Only the screen class is set; no member data goes with the intent.
            localIntent.setClass(this.jobCategory.context, LoginNew.class);
            this.jobCategory.context.startActivity(localIntent);
        }
    }
}
