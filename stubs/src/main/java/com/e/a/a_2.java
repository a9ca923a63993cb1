// Stand-in for an unidentified obfuscated helper (com.e.a.a_2) built from an Activity; its one caller keeps it unused.
package com.e.a;

import android.app.Activity;

public class a_2 {
    final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }
}
