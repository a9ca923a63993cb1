/*
 * Runs the same daily countdown as a LinearLayout that drives its own hour, minute and second
 * TextViews instead of a fragment. onFinishInflate makes the view its own root and starts a Timer
 * whose ContainerCountdownTask recomputes the time left each second. Window attach and detach
 * control both the Activity reference the task posts through and the timer's life. Detaching
 * clears the activity and drops the timer. A later attach restarts the timer and sets the activity
 * again. Each tick posts a ContainerCountdownUiUpdater to the UI thread only while an activity is
 * set.
 */
package com.calnedor.dfwc.member;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class BlackMemberContainer extends LinearLayout {
    private Context context;
    /**
     * Set only while attached to a window; the timer thread reads it to decide whether it can post
     * to the UI thread.
     */
    private Activity activity;
    private View rootView;
    private Timer timer;
    private TimerTask task;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;

    public BlackMemberContainer(Context context) {
        super(context);
        this.context = context;
    }

    public BlackMemberContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BlackMemberContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @TargetApi(21)
    public BlackMemberContainer(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.context = context;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared before the timer stops, so a tick that is already running sees null and skips
        // the UI post.
        this.activity = null;
        if(timer !=null){
            // The timer is dropped here and started again on a later re-attach.
            timer.cancel();
            timer.purge();
            // A null timer is the signal onAttachedToWindow uses to know the countdown must be
            // restarted.
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // rootView is set only after inflation finishes, and the timer is null only after a
        // detach, so the first attach following onFinishInflate leaves the running timer alone.
        if(rootView != null && timer == null){
            startCountdown();
        }
        // Requires the view to be created with an Activity context; any other context makes this
        // cast throw ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The container holds the TextViews itself, so findViewById on this finds the children
        // declared inside it in XML.
        rootView = this;
        startCountdown();
        onViewReady();
    }
    private void onViewReady(){
    }
    private void startCountdown(){
        hourText = (TextView)rootView.findViewById(R.id.j7);
        minuteText = (TextView)rootView.findViewById(R.id.j8);
        secondText = (TextView)rootView.findViewById(R.id.j9);
        if(timer !=null){
            timer.cancel();
        }
        timer = new Timer();
        task = new ContainerCountdownTask(hourText, minuteText, secondText);
        // Runs one tick synchronously on the calling thread so the digits are filled at once. From
        // onFinishInflate the activity is still null, so this first run computes the digits but
        // posts nothing.
        task.run();
        // With zero delay the timer thread runs the task again almost at once, then every 1000 ms.
        timer.schedule(task, 0, 1000);
    }
    class ContainerCountdownTask extends TimerTask {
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
         * Same slot layout as the fragment's task: hour, minute and second digit pairs in that
         * order.
         */
        String[] digits = new String[6];


        public ContainerCountdownTask(TextView hourView, TextView minuteView, TextView secondView) {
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
                // Today's date text plus countdownTime must match "yyyy/MM/dd HH:mm:ss", or the
                // ParseException branch leaves the previous remainder in place.
                targetMillis = timeFormat.parse(dateFormat.format(new Date()) + DFWCApplication.countdownTime).getTime();
                currentMillis = timeFormat.parse(timeFormat.format(new Date())).getTime();
                // A target already passed today rolls to tomorrow by adding 86400000 ms, which
                // keeps the remainder between 0 and one day.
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

            // Reading the field once into a local keeps the null check and the post on the same
            // value, since detach on the UI thread can clear the field between them.
            Activity current = activity;
            if(current !=null){
                current.runOnUiThread(new ContainerCountdownUiUpdater(this));
            }
        }

    }
}
