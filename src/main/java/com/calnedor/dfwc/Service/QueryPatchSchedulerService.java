/*
 * Job service that passes each scheduled job to NotifyService as a package-restricted intent with
 * the "querypatch" extra. onStartJob returns false because the work is handed off, so the job ends
 * at once.
 */
package com.calnedor.dfwc.Service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

public class QueryPatchSchedulerService extends JobService {
    public QueryPatchSchedulerService() {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Intent intent = new Intent("com.calnedor.dfwc.Service.NotifyService");
        intent.setPackage(getPackageName());
        intent.putExtra("querypatch", true);
        startService(intent);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
