/*
 * Keeps an Android Context given at construction in a private field that has no accessors.
 */
package com.calnedor.dfwc.util;

import android.content.Context;

public class ContextHolder {
    private Context context;

    public ContextHolder(Context context){
        this.context = context;
    }
}
