/*
 * Unchecked exception with no message or cause, so it needs no throws clause.
 */
package com.calnedor.dfwc.api;

public class DbException extends RuntimeException {
    public DbException() {
    }
}
