package com.calnedor.dfwc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
