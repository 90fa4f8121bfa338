/*
 * Adds nothing to ZjNativeExpressAdListener, so any implementation also satisfies that interface.
 */
package com.zj.zjsdk.ad;

public interface ZjNativeExpressAdListListener extends ZjNativeExpressAdListener {
}
