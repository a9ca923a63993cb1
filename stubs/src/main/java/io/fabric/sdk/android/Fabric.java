// Stand-in for Fabric (kit start-up for Crashlytics/Answers): keeps nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) { }
}
