/*
 * Deprecated handle exposing only onDestroy; no AdApi method returns it.
 */
package com.zj.zjsdk.api.i;

@Deprecated
public interface IH5 {

    void onDestroy();

}
