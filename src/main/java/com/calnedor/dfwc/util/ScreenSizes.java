package com.calnedor.dfwc.util;

/**
 * Screen and post picture sizes in pixels, set by BaseActivity.onCreate. Each is 0 until assigned.
 */
public class ScreenSizes {
    public static int shortSide;
    public static int longSide;
    public static int pictureSpacing;
    public static int pictureWidth;
    public static int pictureHeight;
}
