// Stand-in for Let's DeniedPermission: one permission the user refused.
package com.canelmas.let;

public class DeniedPermission {
    private final String permission;

    DeniedPermission(String permission) { this.permission = permission; }

    public String getPermission() { return permission; }
}
