/*
 * Shows a repeating daily countdown to the time of day held in DFWCApplication.countdownTime, as
 * two-digit hour, minute and second text. onCreateView inflates the layout and starts a
 * java.util.Timer that runs a CountdownTask at once and then once a second on the timer's own
 * thread. Each tick works out the time left and splits it into six digit strings. It then hands
 * the task to a CountdownUiUpdater run on the UI thread through the host activity. onDestroyView
 * stops the timer so ticks end with the view.
 */
package com.calnedor.dfwc.member;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class BlackMember extends Fragment {
    private Context context;
    private View rootView;
    private Timer timer;
    private TimerTask task;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ao, container, false);
        // Must follow the inflate, because startCountdown looks its three TextViews up in
        // rootView.
        startCountdown();
        onViewReady();
        return rootView;
    }

    private void onViewReady(){
    }

    private void startCountdown(){
        hourText = (TextView)rootView.findViewById(R.id.j7);
        minuteText = (TextView)rootView.findViewById(R.id.j8);
        secondText = (TextView)rootView.findViewById(R.id.j9);
        // Cancelling any earlier timer first keeps a second onCreateView from leaving two timers
        // ticking against the same views.
        if(timer !=null){
            timer.cancel();
        }
        timer = new Timer();
        task = new CountdownTask(hourText, minuteText, secondText);
        // No initial delay and a 1000 ms period; run() executes on the Timer thread, not the UI
        // thread, so it must not touch views directly.
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel stops future runs and purge drops the cancelled task from the timer's queue; the
        // task's getActivity check covers a tick already in progress.
        if(timer !=null){
            timer.cancel();
            timer.purge();
        }
    }

    class CountdownTask extends TimerTask{
        private SimpleDateFormat timeFormat;
        private SimpleDateFormat dateFormat;
        private long targetMillis;
        private long currentMillis;
        private long remainingMillis;
        private long hourMillis;
        private long minuteMillis;
        TextView hourView;
        TextView minuteView;
        TextView secondView;

        /**
         * Slots 0-1 hold the hour tens and units, 2-3 the minutes and 4-5 the seconds; the UI
         * updater receives this task and so can read them.
         */
        String[] digits = new String[6];


        public CountdownTask(TextView hourView, TextView minuteView, TextView secondView) {
            this.hourView = hourView;
            this.minuteView = minuteView;
            this.secondView = secondView ;

            timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
            dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            hourMillis = 60*60*1000;
            minuteMillis = 60*1000;
        }
        @Override
        public void run() {
            try {
                // The target is today's "yyyy/MM/dd" text with countdownTime appended, parsed with
                // the full pattern, so countdownTime must supply the space and the HH:mm:ss part
                // for the parse to succeed.
                targetMillis = timeFormat.parse(dateFormat.format(new Date()) + DFWCApplication.countdownTime).getTime();
                // Formatting and re-parsing the current time drops its milliseconds, so both
                // values are whole seconds.
                currentMillis = timeFormat.parse(timeFormat.format(new Date())).getTime();
                // Once today's target has passed, one day is added so the countdown runs to the
                // same time tomorrow: target 20:00:00 and now 21:30:00 give -5400000 + 86400000 =
                // 81000000 ms.
                if(targetMillis < currentMillis){
                    long dayMillis = 24*60*60*1000;
                    remainingMillis = targetMillis + dayMillis - currentMillis;
                }else{
                    remainingMillis = targetMillis - currentMillis;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //重新计算时分秒
            long hour = remainingMillis/hourMillis;
            long minute = (remainingMillis - hourMillis*hour)/minuteMillis;
            long second = (remainingMillis - hourMillis*hour - minuteMillis*minute)/1000;

            if(hour<10){
                digits[0] = "0";
                digits[1] = String.valueOf(hour);
            }else{
                // Values of 10 or more have exactly two digits here, so the first character is the
                // tens digit and the rest the units, e.g. "22" becomes "2" and "2".
                String str = String.valueOf(hour);
                digits[0] = str.substring(0, 1);
                digits[1] = str.substring(1);
            }
            if(minute<10){
                digits[2] = "0";
                digits[3] = String.valueOf(minute);
            }else{
                String str = String.valueOf(minute);
                digits[2] = str.substring(0, 1);
                digits[3] = str.substring(1);
            }
            if(second<10){
                digits[4] = "0";
                digits[5] = String.valueOf(second);
            }else{
                String str = String.valueOf(second);
                digits[4] = str.substring(0, 1);
                digits[5] = str.substring(1);
            }

            // getActivity() is null once the fragment is detached, and then this tick skips the UI
            // update.
            Activity activity = getActivity();
            if(activity !=null){
                activity.runOnUiThread(new CountdownUiUpdater(this));
            }
        }

    }

}
