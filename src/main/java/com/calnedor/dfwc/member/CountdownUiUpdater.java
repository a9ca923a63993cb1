package com.calnedor.dfwc.member;

/** Shows the task's latest hour, minute and second digits on the UI thread. */
class CountdownUiUpdater implements Runnable {
    final BlackMember.CountdownTask task;

    CountdownUiUpdater(BlackMember.CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.hourView.setText(task.digits[0] + task.digits[1]);
        task.minuteView.setText(task.digits[2] + task.digits[3]);
        task.secondView.setText(task.digits[4] + task.digits[5]);
    }
}
