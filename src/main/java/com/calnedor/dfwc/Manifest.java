package com.calnedor.dfwc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name string declared for the GetuiService push component.
         */
        public static final String GetuiService = "getui.permission.GetuiService";
    }
}
