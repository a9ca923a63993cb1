/*
 * Adds app and device identification headers to each request sent by the client built in
 * AppModule. It then passes the rebuilt request down the chain and returns the response.
 */
package com.calnedor.dfwc;

import android.content.Context;

import com.calnedor.dfwc.util.AppVersionHelper;
import com.calnedor.dfwc.util.InstallationId;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HttpHeaderInterceptor implements Interceptor {
  final AppModule module;

  HttpHeaderInterceptor(AppModule appModule) {
    this.module = appModule;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Context context = DFWCApplication.getInstance().getApplicationContext();
    int version = AppVersionHelper.getVersionCode(context);

    String osv = android.os.Build.VERSION.RELEASE;
    // header() replaces any earlier value with the same name. appv is the version code as a
    // decimal string, so 42 becomes "42".
    return chain.proceed(
            request.newBuilder()
                    .header("appv", version + "")
                    .header("network", "WIFI")
                    .header("osn", "ANDROID")
                    .header("osv", osv)
                    .header("uuid", InstallationId.getInstallationId(context))
                    .build());
  }
}
