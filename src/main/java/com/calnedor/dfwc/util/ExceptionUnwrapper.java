/*
 * Strips one level: a RuntimeException with a cause yields that cause, anything else itself.
 */
package com.calnedor.dfwc.util;

public class ExceptionUnwrapper {

	public static Throwable unwrap(Throwable throwable) {
		if (throwable instanceof RuntimeException && throwable.getCause() != null) {
			return throwable.getCause();
		}
		return throwable;
	}
}
