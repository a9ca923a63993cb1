/*
 * Decides, for each error that retryWhen sees, whether a proxied call is tried again. A
 * token-expiry error triggers a blocking token refresh on the thread that delivers the error. If
 * the refresh succeeds, the access-token header argument is replaced and a null item is emitted,
 * which makes retryWhen resubscribe; otherwise the error is returned and the call ends. An
 * invalid-token error, or a refresh code of 10044 or 10045, logs the user out when
 * DFWCApplication.isLogin is true.
 */
package com.calnedor.dfwc.api;

import android.util.Log;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.SessionManager;

import java.lang.annotation.Annotation;

import retrofit2.http.Header;

import rx.Observable;
import rx.functions.Func1;

class TokenExpireHandler implements Func1 {
    final RetryFilter retryFilter;

    TokenExpireHandler(RetryFilter retryFilter) {
        this.retryFilter = retryFilter;
    }

    @Override
    public Object call(Object o) {
        return handleTokenError((Throwable) o);
    }

    public Observable<?> handleTokenError(Throwable throwable) {

        if (throwable instanceof HttpMethods.TokenExpireException) {
            int ret = ApiInvocationHandler.refreshToken();
            Log.d("refeshToken", "ret " + ret);
            // Codes 200 and -2 both lead to a retry. Every other code, including -1 from a failed
            // request, fails the call with the original error.
            if (ret != 200 && ret != -2) {
                // Only these two codes end the session, and only while logged in. Other failing
                // codes return the error without logging out.
                if (ret == 10044 || ret == 10045) {
                    if (DFWCApplication.isLogin) {
                        SessionManager.logout(DFWCApplication.getInstance().getApplicationContext());
                        SessionManager.handleTokenExpired();
                    }
                }
                return Observable.error(throwable);
            } else {
                // Put the refreshed access token into the @Header("accesstoken") argument before retrying
                Annotation annotations[][] = retryFilter.method.getParameterAnnotations();
                // For example, if parameter 0 carries @Header("accesstoken"), args[0] becomes the
                // new ApiConfig.accessToken and MethodInvoker passes that same array on the next
                // attempt. A method with no parameters has nothing rewritten.
                if (annotations != null && annotations.length > 0) {
                    for (int i = 0; i < annotations.length; i++) {
                        Annotation[] annotations1 = annotations[i];
                        for (int j = 0; j < annotations1.length; j++) {
                            Annotation annotation = annotations1[j];
                            if (annotation instanceof Header) {
                                if ("accesstoken".equals(((Header) annotation).value())) {
                                    retryFilter.args[i] = ApiConfig.accessToken;
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (throwable instanceof HttpMethods.InvalidTokenException) {
                if (DFWCApplication.isLogin) {
                    SessionManager.logout(DFWCApplication.getInstance().getApplicationContext());
                    SessionManager.handleTokenExpired();
                }
            }
            return Observable.error(throwable);
        }
        // Emitting any item tells retryWhen to resubscribe. No attempt count is kept here, so each
        // successful refresh allows another try.
        return Observable.just((Object) null);
    }
}
