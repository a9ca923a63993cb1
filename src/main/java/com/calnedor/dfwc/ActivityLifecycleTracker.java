/*
 * Links the Android activity lifecycle to app-wide state. DFWCApplication.activityCount tracks
 * activities that are started but not yet stopped, and the MessageManager singleton is reset each
 * time any activity resumes. The other callbacks are empty.
 */
package com.calnedor.dfwc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.calnedor.dfwc.message.MessageManager;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    final DFWCApplication application;

    ActivityLifecycleTracker(DFWCApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        MessageManager.getInstance().reset();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Paired with the decrement in onActivityStopped: two activities started and one stopped
        // leave the count at 1.
        this.application.activityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.application.activityCount--;
    }
}
