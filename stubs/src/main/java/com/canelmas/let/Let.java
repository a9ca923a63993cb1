// Stand-in for Let: hands Android's permission result back to the waiting @AskPermission method.
package com.canelmas.let;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.ArrayList;
import java.util.List;

public class Let {
    private static final SparseArray<ProceedingJoinPoint> WAITING = new SparseArray<ProceedingJoinPoint>();
    private static int lastCode;

    static synchronized int waitFor(ProceedingJoinPoint joinPoint) {
        lastCode = lastCode % 250 + 1;
        WAITING.put(lastCode, joinPoint);
        return lastCode;
    }

    public static void handle(Object source, int requestCode, String[] permissions, int[] grantResults) {
        ProceedingJoinPoint joinPoint;
        synchronized (Let.class) {
            joinPoint = WAITING.get(requestCode);
            WAITING.remove(requestCode);
        }
        if (joinPoint == null) {
            return;
        }
        List<DeniedPermission> denied = new ArrayList<DeniedPermission>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(new DeniedPermission(permissions[i]));
            }
        }
        if (!denied.isEmpty() || permissions.length == 0) {
            if (source instanceof RuntimePermissionListener) {
                ((RuntimePermissionListener) source).onPermissionDenied(denied);
            }
            return;
        }
        try {
            joinPoint.proceed();
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
