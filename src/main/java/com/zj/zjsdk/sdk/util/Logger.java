/*
 * Adds nothing to LogUtils; its static log methods are reachable under this name.
 */
package com.zj.zjsdk.sdk.util;

import com.zj.zjsdk.sdk.utils.LogUtils;

public class Logger extends LogUtils {
}
