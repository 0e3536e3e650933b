package com.cysania.customer.utils;

/**
 * The toilet's screen animations: row i describes animation i as {number shown, unused, cycle
 * time}.
 */
public class Config {
    private static final int ANIMATIONS = 73;
    public static final int[][] pics = new int[ANIMATIONS][3];

    static {
        for (int i = 0; i < ANIMATIONS; i++) {
            pics[i][0] = i;
        }
    }
}
