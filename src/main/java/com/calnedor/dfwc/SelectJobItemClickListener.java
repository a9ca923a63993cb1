/*
 * Returns the tapped job to the caller of SelectJob with RESULT_OK and closes the screen.
 */
package com.calnedor.dfwc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class SelectJobItemClickListener implements AdapterView.OnItemClickListener {
    final SelectJob activity;

    SelectJobItemClickListener(SelectJob activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent data = new Intent();

        Bundle b = new Bundle();
        // The job id goes under label and the name under labeldesc, the same keys
        // SelectJobParseFunc reads from each row. The position indexes activity.jobs, the list the
        // adapter shows.
        b.putInt("label", ((SelectJob.Job) activity.jobs.get(i)).jobId);
        b.putString("labeldesc", ((SelectJob.Job) activity.jobs.get(i)).jobName);
        data.putExtras(b);

        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
