package com.calnedor.dfwc.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "去设置" in the permission dialog: opens this app's settings page, where the permission can be
 * granted.
 */
class PermissionSettingsListener implements DialogInterface.OnClickListener {
    final MessageDetail owner;

    PermissionSettingsListener(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", owner.getPackageName(), null));
        owner.startActivity(intent);
    }
}
