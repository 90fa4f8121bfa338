/*
 * Reads the app id and, when it is present, initializes ZjSdk with a config built from it. The
 * callback runs right away when the id is null or empty, otherwise from either initSuccess or
 * initFail, so the caller continues whether init succeeds or fails.
 */
package com.zj.zjsdk.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.zj.zjsdk.ZJConfig;
import com.zj.zjsdk.ZjSdk;

public class SdkInitializer {

    public interface InitCallback {
        void callback();
    }

    public static void init(final Context context, final InitCallback callback) {
        final String appId = AppIdReader.readAppId(context);
        if (TextUtils.isEmpty(appId)) {
            callback.callback();
            return;
        }
        ZjSdk.init(context, new ZJConfig.Builder(appId).build(), new ZjSdk.ZjSdkInitListener() {
            @Override
            public void initSuccess() {
                callback.callback();
            }

            @Override
            public void initFail(int code, String msg) {
                callback.callback();
            }
        });
    }
}
