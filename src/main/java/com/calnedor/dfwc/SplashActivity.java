/*
 * Runs the launch screen. onCreate starts a preload service, sets up analytics and push, uploads
 * device info when a device id can be read, then builds and starts a state machine. On the first
 * resume, unless the application is already initialized, storage and location permissions are
 * requested through an AspectJ-woven method. The splash fade starts once storage access is held;
 * if the application is already initialized and skipDelay is false, a runnable is posted after one
 * second instead. Lifecycle Pause and Resume events drive the state machine, and openNextScreen
 * opens MainActivity or GuideActivity depending on login, then finishes.
 */
package com.calnedor.dfwc;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import au.com.ds.ef.EasyFlow;
import au.com.ds.ef.EventEnum;
import au.com.ds.ef.err.LogicViolationError;
import au.com.ds.ef.FlowBuilder;
import au.com.ds.ef.StateEnum;
import au.com.ds.ef.StatefulContext;
import au.com.ds.ef.Transition;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canelmas.let.AskPermission;
import com.canelmas.let.DeniedPermission;
import com.canelmas.let.Let;
import com.canelmas.let.LetAspect;
import com.canelmas.let.RuntimePermissionListener;
import com.canelmas.let.RuntimePermissionRequest;
import com.crashlytics.android.answers.Answers;
import com.igexin.sdk.PushManager;
import com.calnedor.dfwc.api.HttpMethods;
import com.calnedor.dfwc.util.PermissionUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity implements RuntimePermissionListener {
    private static final String TAG = SplashActivity.class.getSimpleName();

    private static org.aspectj.lang.JoinPoint.StaticPart requestPermissionStaticPart;

    private static org.aspectj.lang.JoinPoint.StaticPart requestLocationPermissionStaticPart;

    static {
        // Runs when the class loads, so requestPermissionStaticPart is already set before
        // requestPermission passes it to makeJP.
        initJoinPoints();
    }

    @BindView(R.id.ht) FrameLayout lvRoot;
    @BindView(R.id.jd) ImageView ivSplash;
    @BindView(R.id.jc) ImageView ivSplashLogo;
    @BindView(R.id.je) ImageView ivTansformLogo;

    /**
     * Makes sure the permission request is made once per activity instance. Later resumes only
     * recheck the storage permission.
     */
    private boolean permissionRequested;
    AnimatorSet animatorSet = null;
    private Handler handler;
    private static int splashDelay = 3000;
    /**
     * When true, startSplashAnimation plays the full fade even if the application is already
     * initialized.
     */
    private boolean skipDelay = false;

    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Set in onPause and never cleared, so every resume after the first pause sends a Resume event
     * to the state machine.
     */
    private boolean paused;

    public void addSubscription(rx.Subscription subscription) {
        this.subscriptions.add(subscription);
    }

    // Builds the static join point parts used by the woven permission request.
    private static void initJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory =
                new org.aspectj.runtime.reflect.Factory("SplashActivity.java", SplashActivity.class);
        requestPermissionStaticPart =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("2", "requestPermission",
                                "com.calnedor.dfwc.SplashActivity", "", "", "", "void"), 200);

        requestLocationPermissionStaticPart =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("2", "requestLocationPermission",
                                "com.calnedor.dfwc.SplashActivity", "", "", "", "void"), 208);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Answers());
        setContentView(R.layout.aq);
        // setupHook runs after the layout is set and before binding; its body here is empty.
        setupHook();
        ButterKnife.bind(this);
        initSplashViews();

        Intent intent = new Intent("com.calnedor.dfwc.Service.NotifyService");
        // Setting the package limits the action-based intent to a service inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra("preload", true);
        startService(intent);

        MobclickAgent.openActivityDurationTrack(false);
        AnalyticsConfig.enableEncrypt(true);

        PushManager.getInstance().initialize(this.getApplicationContext());
        uploadDeviceInfo();

        // stateFlow stays null until startStateFlow builds it, so this must run before start.
        startStateFlow();
        stateFlow.start(flowContext);
    }

    private void initSplashViews() {
        lvRoot.setBackground(null);
        ivSplash.setVisibility(View.VISIBLE);
        ivSplashLogo.setVisibility(View.VISIBLE);
        ivTansformLogo.setVisibility(View.GONE);

        // One-millisecond animations set the starting look: the logo fully shown and the splash
        // image transparent.
        ivSplashLogo.animate().alpha(1f).setDuration(1).start();
        ivSplash.animate().alpha(0f).setDuration(1).start();

        // cancelAnimator relies on this handler, so the handler must exist before any back press
        // or stop.
        handler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.orhanobut.logger.Logger.d("onResume", new Object[0]);

        if (permissionRequested
                || DFWCApplication.getInstance().initialized) {
            ivSplashLogo.animate().alpha(1f).setDuration(1).start();
            ivSplash.animate().alpha(0f).setDuration(1).start();
            // Without storage permission the animation is not started here; it waits for a resume
            // where the permission is held.
            if (PermissionUtils.hasPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startSplashAnimation();
            }
        } else {
            permissionRequested = true;
            requestPermission();
        }

        MobclickAgent.onResume(this);
        if (paused) {
            try {
                // Resume is defined only from Wait4InitializedAndResume and Wait4Resume. In any
                // other state trigger throws LogicViolationError, which is ignored.
                this.stateFlow.trigger(SplashEvent.Resume, this.flowContext);
            } catch (LogicViolationError e) {
            }
        }
    }

    /**
     * Starts the splash animation for the given activity; the join point argument is not used.
     */
    static final void runAfterPermission(SplashActivity _this,
                                         org.aspectj.lang.JoinPoint joinPoint) {
        _this.startSplashAnimation();
    }

    @AskPermission({ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION })
    private void requestPermission() {
        // The method body runs through LetAspect, which asks for the permissions first.
        try {
            org.aspectj.lang.JoinPoint joinPoint =
                    org.aspectj.runtime.reflect.Factory.makeJP(requestPermissionStaticPart, this, this);
            LetAspect aspect = LetAspect.aspectOf();
            Object[] closureState = { this, joinPoint };
            // The closure state carries the activity and the join point so the aspect can run the
            // method body for this instance.
            aspect.annotatedMethods(new SplashActivityClosure(closureState).linkClosureAndJoinPoint(69904), this);
        } catch (Throwable _ex) {
            // sneakyThrow rethrows the throwable unchanged, so checked exceptions escape without a
            // throws clause.
            throw sneakyThrow(_ex);
        }
    }

    private void startSplashAnimation() {
        // Worked timeline: the logo fade-out waits 1200 ms and runs 1000 ms (ending at 2200). The
        // splash fade-in runs 1800 ms (ending at 4000). The logo hold runs 150 ms, so the set ends
        // at about 4150 ms.
        if (!DFWCApplication.getInstance().initialized || skipDelay) {
            ValueAnimator aiAlphaOut =
                    ObjectAnimator.ofFloat(this.ivSplashLogo, "alpha", 1f, 0f)
                            .setDuration(1000);
            aiAlphaOut.setStartDelay(1200);
            ValueAnimator aiAlphaIn =
                    ObjectAnimator.ofFloat(this.ivSplash, "alpha", 0f, 1f)
                            .setDuration(1800);
            // Animates from 0 to 0, keeping the logo hidden while the set finishes.
            final ValueAnimator aiLogoReset =
                    ObjectAnimator.ofFloat(this.ivSplashLogo, "alpha", 0f, 0f)
                            .setDuration(150);

            // The listener is attached to the fade-in animator, not the set, so it sees only that
            // animator's events.
            aiAlphaIn
                    .addListener(new SplashAnimatorListener(this));

            List<Animator> ls = new ArrayList<Animator>();
            ls.add(aiAlphaOut);
            ls.add(aiAlphaIn);
            ls.add(aiLogoReset);
            animatorSet = new AnimatorSet();
            animatorSet.playSequentially(ls);

            animatorSet.start();
        } else {
            handler.postDelayed(goMainRunnable, 1000);
        }
    }

    /**
     * Created once per instance so that removeCallbacks in cancelAnimator matches the same
     * Runnable that postDelayed queued.
     */
    private Runnable goMainRunnable = new SplashStartRunnable(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the running animation and any pending runnable, so neither continues after the
        // user leaves.
        cancelAnimator();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
        this.paused = true;
        try {
            // Pause is defined only from Initializing. Anywhere else trigger throws
            // LogicViolationError, which is ignored.
            this.stateFlow.trigger(SplashEvent.Pause, this.flowContext);
        } catch (LogicViolationError e) {
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelAnimator();
    }

    @Override
    protected void onDestroy() {
        // Cancels the device-info request and any other subscription added through
        // addSubscription.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    private void cancelAnimator() {
        handler.removeCallbacks(goMainRunnable);
        if (animatorSet != null) {
            animatorSet.cancel();
            // Setting the field to null makes a second call, such as onBackPressed followed by
            // onStop, skip the cancel.
            animatorSet = null;
        }
    }

    enum SplashState implements StateEnum {
        Start,
        Initializing,
        Wait4InitializedAndResume,
        Wait4Resume,
        Transaction
    }

    enum SplashEvent implements EventEnum {
        Initialize,
        Pause,
        Resume,
        Finish
    }

    EasyFlow<StatefulContext> stateFlow;
    /**
     * The same context object is passed to start and to every trigger, so they all act on one
     * running flow.
     */
    final StatefulContext flowContext = new StatefulContext();

    final void openNextScreen() {
        // Any extras the splash was launched with are copied onto the next screen's intent.
        Bundle extras = getIntent().getExtras();
        if (DFWCApplication.isLogin) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);
        } else {
            Intent intent =
                    new Intent(SplashActivity.this, GuideActivity.class);
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);
        }
        // Finishing removes the splash from the back stack, so pressing back does not return to
        // it.
        finish();
    }

    // region LET
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Let matches the result to its pending request and calls back this listener.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionList,
                                          RuntimePermissionRequest request) {
        com.orhanobut.logger.Logger.d("onShowPermissionRationale", new Object[0]);

        // Retries right away without showing a rationale to the user.
        request.retry();
    }

    @Override
    public void onPermissionDenied(
            List<DeniedPermission> deniedPermissionList) {
        com.orhanobut.logger.Logger.d("onPermissionDenied", new Object[0]);
        // Only a storage denial closes the screen; a location denial is only logged. break stops
        // at the first storage match.
        for (DeniedPermission deniedPermission : deniedPermissionList)
            if (deniedPermission.getPermission().equals(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                finish();
                break;
            }
    }

    // endregion
    protected void setupHook() {
    }

    /**
     * Uses the telephony device id as the upload key. If reading it throws, such as without the
     * phone-state permission, the id falls back to empty and no request is sent.
     */
    private void uploadDeviceInfo() {
        DeviceInfoSubscriber subscriber =
                new DeviceInfoSubscriber(this);
        String deviceId = "";
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = "";
        }

        if (!TextUtils.isEmpty(deviceId)) {
            // Adding the subscription ties it to onDestroy, which unsubscribes it.
            this.addSubscription(HttpMethods.getInstance()
                    .queryByPairD(deviceId,
                            AnalyticsConfig.getChannel(this))
                    .subscribe(subscriber));
        }
    }

    /**
     * Handlers can be registered only after buildStateFlow has assigned stateFlow.
     */
    private void startStateFlow() {
        buildStateFlow();
        registerStateHandlers();
    }

    private void registerStateHandlers() {
        // Entering Start and entering Transaction each run a listener that holds this activity.
        stateFlow
                .whenEnter(SplashState.Start, new SplashStartListener(this))
                .whenEnter(SplashState.Transaction, new SplashTransactionListener(this));
    }

    private void buildStateFlow() {
        // Transitions: Start goes to Initializing on Initialize. Initializing goes to Transaction
        // on Finish, or to Wait4InitializedAndResume on Pause. That state goes back to
        // Initializing on Resume, or to Wait4Resume on Finish. Wait4Resume ends in Transaction on
        // Resume. So a Finish during a pause waits for the next resume. Handlers run on a
        // MainThreadExecutor.
        stateFlow =
                FlowBuilder
                        .from(SplashState.Start)
                        .transit(new Transition[] {
                                FlowBuilder
                                        .on(SplashEvent.Initialize)
                                        .to(SplashState.Initializing)
                                        .transit(FlowBuilder
                                                        .on(SplashEvent.Finish)
                                                        .finish(SplashState.Transaction),
                                                FlowBuilder.on(SplashEvent.Pause)
                                                        .to(SplashState.Wait4InitializedAndResume)
                                                        .transit(FlowBuilder
                                                                .on(SplashEvent.Resume)
                                                                .to(SplashState.Initializing),
                                                                FlowBuilder.on(
                                                                        SplashEvent.Finish)
                                                                        .to(SplashState.Wait4Resume)
                                                                        .transit(FlowBuilder
                                                                                .on(SplashEvent.Resume)
                                                                                .finish(SplashState.Transaction)))) })
                        .executor(new MainThreadExecutor());
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure removes the cast at runtime, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
