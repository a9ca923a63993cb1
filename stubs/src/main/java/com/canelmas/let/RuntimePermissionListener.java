// Stand-in for Let's RuntimePermissionListener: told when a permission needs a rationale or was denied.
package com.canelmas.let;

import java.util.List;

public interface RuntimePermissionListener {
    void onShowPermissionRationale(List<String> permissions, RuntimePermissionRequest request);

    void onPermissionDenied(List<DeniedPermission> permissions);
}
