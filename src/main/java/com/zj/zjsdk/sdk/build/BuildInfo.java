/*
 * Compile-time constants for this release build; PluginLoader uses VERSION_CODE as the SDK version
 * and PLUGIN_FILE_NAME as the default plugin file.
 */
package com.zj.zjsdk.sdk.build;

public final class BuildInfo {

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "compat";

    public static final String PACKAGE_NAME = "com.zj.zjsdk";

    public static final int VERSION_CODE = 2041704;

    public static final String VERSION_NAME = "2.4.17.1";

    public static final String PLUGIN_FILE_NAME = "Zb72ae9958087f17cJ.jar";

}
