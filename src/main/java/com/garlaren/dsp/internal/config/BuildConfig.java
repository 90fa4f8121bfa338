package com.garlaren.dsp.internal.config;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.garlaren.dsp";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "pro";
    public static final String VERSION_NAME = "1.7.0";
}
