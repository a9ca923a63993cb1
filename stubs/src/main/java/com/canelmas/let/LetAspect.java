// Stand-in for Let's LetAspect: runs an @AskPermission method once Android grants its permissions.
package com.canelmas.let;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

import java.util.ArrayList;
import java.util.List;

public class LetAspect {
    private static final LetAspect INSTANCE = new LetAspect();

    public static LetAspect aspectOf() { return INSTANCE; }

    public Object annotatedMethods(ProceedingJoinPoint joinPoint, Object source) throws Throwable {
        AskPermission ask = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(AskPermission.class);
        final Activity activity = source instanceof Fragment ? ((Fragment) source).getActivity() : (Activity) source;
        final List<String> missing = new ArrayList<String>();
        boolean rationale = false;
        for (String permission : ask.value()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            return joinPoint.proceed();
        }
        final Object owner = source;
        final int requestCode = Let.waitFor(joinPoint);
        Runnable request = new Runnable() {
            @Override
            public void run() {
                String[] permissions = missing.toArray(new String[missing.size()]);
                if (owner instanceof Fragment) {
                    ((Fragment) owner).requestPermissions(permissions, requestCode);
                } else {
                    ActivityCompat.requestPermissions(activity, permissions, requestCode);
                }
            }
        };
        if (rationale && source instanceof RuntimePermissionListener) {
            ((RuntimePermissionListener) source).onShowPermissionRationale(missing, new RuntimePermissionRequest(request));
        } else {
            request.run();
        }
        return null;
    }
}
