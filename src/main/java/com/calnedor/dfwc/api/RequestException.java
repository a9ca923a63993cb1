package com.calnedor.dfwc.api;

/** Thrown when the server answers with a ret code other than success; carries that code. */
public class RequestException extends RuntimeException {
    private final int retCode;

    public RequestException(int retCode) {
        super("ret_code " + retCode);
        this.retCode = retCode;
    }

    public int getRetCode() {
        return retCode;
    }
}
