package com.welraria.yanqing.config;

/**
 * The machine and sign values sent with every signed request. The lower-case names are the same
 * values.
 */
public class ApiConstants {
    public static final String MACHINE = "android";
    public static final String SIGN = "app";

    public static final String machine = MACHINE;
    public static final String sign = SIGN;
}
