// Stand-in for Let's RuntimePermissionRequest: asks Android again for the permissions still missing.
package com.canelmas.let;

public class RuntimePermissionRequest {
    private final Runnable ask;

    RuntimePermissionRequest(Runnable ask) { this.ask = ask; }

    public void retry() { ask.run(); }
}
