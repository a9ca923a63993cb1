// Stands in for the app's backend: an error, answered as the envelope's code.
package com.calnedor.dfwc.server;

import com.alibaba.fastjson.JSONObject;

final class ApiError extends RuntimeException {
    final int code;
    /** Further keys answered beside the code, or null. */
    JSONObject extra;

    ApiError(int code) {
        super("code " + code, null, false, false);
        this.code = code;
    }
}
