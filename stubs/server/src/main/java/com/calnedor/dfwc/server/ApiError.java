// Stands in for the app's backend: an error, answered as the envelope's code.
package com.calnedor.dfwc.server;

final class ApiError extends RuntimeException {
    final int code;

    ApiError(int code) {
        super("code " + code, null, false, false);
        this.code = code;
    }
}
