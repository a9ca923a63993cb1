/*
 * Keeps the raw text. Only after parse() do the getters give values, and for null text both stay
 * null.
 */
package com.calnedor.dfwc.alipay;

/**
 * The result text of an Alipay payment, "resultStatus={..};memo={..};result={..}", read by parse
 * into its status and memo. resultStatus 9000 means paid.
 */
public class PayResult {
    private String rawResult;
    private String resultStatus;
    private String memo;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        if (rawResult == null) {
            return;
        }
        // A part that starts with neither key is skipped. A later part with the same key
        // overwrites an earlier one.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        int end = part.lastIndexOf("}");
        // For "memo={ok}", start is 0 and the prefix is 6 long. The last "}" is at 8, so
        // substring(6, 8) is "ok". A part with no closing brace gives "".
        return start < 0 || end < start + prefix.length() ? "" : part.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
