package com.calnedor.dfwc.util;

/**
 * Mutable static ints with no initialiser, so each is 0 until assigned.
 */
public class ResultCodes {
    public static int codeOne;
    public static int codeTwo;
    public static int codeThree;
    public static int codeFour;
    public static int codeFive;
}
