/*
 * Static entry point that initializes the SDK once per process and passes JS bridge registration
 * and privacy-state settings to the PluginLoader singleton. Every init overload feeds into the
 * form taking a ZJConfig and an optional listener. That form checks that it is running in the
 * process named by ApplicationInfo.processName. It then initializes the loader with the
 * application context and hands the config and listener to the loader's API. The initialized flag
 * is set only after that call returns.
 */
package com.zj.zjsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zj.zjsdk.sdk.build.BuildInfo;
import com.zj.zjsdk.sdk.plugin.PluginLoader;
import com.zj.zjsdk.sdk.utils.LogUtils;
import com.zj.zjsdk.sdk.utils.ProcessUtils;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class ZjSdk {

    public static final String TAG = "ZjSdk";
    /**
     * Once true, later init calls report success without running anything again.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Stored as given by setPlats, with no null check; getPlats returns this same reference.
     */
    public static List<Integer> platforms;

    public static List<Integer> getPlats() {
        return platforms;
    }

    public static void setPlats(List<Integer> plats) {
        platforms = plats;
    }


    // 设置当前进程名
    public static void setCurrProcessName(String processName) {
        ProcessUtils.setCurrentProcessName(processName);
    }

    public static String getSdkVersion(Context context) {
        return BuildInfo.VERSION_NAME;
    }

    // 注册页面的 JavaScript 交互对象
    public static void registerJSBridge(Activity activity, Object JSBridge) {
        PluginLoader.getInstance().registerJsBridge(activity, JSBridge);
    }

    // 取消注册JS交互对象
    public static void unregisterJSBridge(Object JSBridge) {
        PluginLoader.getInstance().unregisterJsBridge(JSBridge);
    }

    public interface ZjSdkInitListener {
        void initSuccess();

        void initFail(int errCode, String errMsg);
    }

    @Deprecated
    public static void init(Context context, String mediaId) {
        init(context, new ZJConfig.Builder(mediaId).build(), null);
    }

    @Deprecated
    public static void init(Context context, String mediaId, ZjSdkInitListener listener) {
        init(context, new ZJConfig.Builder(mediaId).build(), listener);
    }

    @Deprecated
    public static void init(Context context, String mediaId, String userId) {
        init(context, new ZJConfig.Builder(mediaId).userId(userId).build(), null);
    }

    @Deprecated
    public synchronized static void init(Context context, String mediaId, String userId, ZjSdkInitListener listener) {
        init(context, new ZJConfig.Builder(mediaId).userId(userId).build(), listener);
    }

    public synchronized static void init(Context context, ZJConfig config) {
        init(context, config, null);
    }

    public synchronized static void init(Context context, ZJConfig config, ZjSdkInitListener listener) {
        // On a repeat call the listener gets initSuccess at once and the new config is ignored, so
        // a different config passed later has no effect.
        if (initialized.get()) {
            Log.e(TAG, "ignore");
            if (listener != null) {
                listener.initSuccess();
            }
        } else {
            String errorMsg;
            try {
                String currentPro = ProcessUtils.getCurrentProcessName(context);
                // If the current process differs, for example a secondary service process, the
                // thrown exception falls through to initFail.
                if (!Objects.equals(context.getApplicationInfo().processName, currentPro)) {
                    throw new IllegalStateException("ignore init on process: " + currentPro);
                }
                try {
                    // Serializes loader initialization with any other code that locks
                    // PluginLoader.class.
                    synchronized (PluginLoader.class) {
                        PluginLoader.getInstance().initialize(context.getApplicationContext());
                    }
                    // On success this method does not call initSuccess itself; the plugin API
                    // receives the listener instead.
                    PluginLoader.getInstance().getApi().init(
                            context.getApplicationContext(),
                            config,
                            listener
                    );
                    // Not reached if initialize or the API's init throws, so the flag stays false
                    // and a later init can retry.
                    initialized.set(true);
                    return;
                } catch (Throwable e) {
                    LogUtils.error(TAG, "init error", e);
                    // The full stack trace string becomes the message passed to initFail.
                    errorMsg = Log.getStackTraceString(e);
                }
            } catch (Throwable e) {
                LogUtils.error(TAG, "init error", e);
                errorMsg = Log.getStackTraceString(e);
            }
            if (listener != null) {
                // Both failure paths report code 999001; without a listener, failures are only
                // logged.
                listener.initFail(999001, errorMsg);
            }
        }
    }

    // 设置 程序化 状态
    public static void setProgrammaticState(int state) {
        PluginLoader.getInstance().setProgrammaticState(state);
    }

    // 设置 个性化 状态
    public static boolean setPersonalizedState(int state) {
        return PluginLoader.getInstance().setPersonalizedState(state);
    }
}
