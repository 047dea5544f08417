package com.welraria.yanqing.config;

/**
 * The machine and sign values sent with every signed request.
 */
public class ApiConstants {
    public static final String MACHINE = "android";
    public static final String SIGN = "app";
}
