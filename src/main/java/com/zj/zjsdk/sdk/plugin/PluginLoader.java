/*
 * Finds and loads the runtime class that implements AdApi, then forwards a few calls to it.
 * initialize runs initPlugin; initPlugin prefers a newer plugin file recorded in preferences,
 * otherwise resets those preferences and tries the class already on the app's class path, then a
 * plugin file in the plugin directory, recopying it if loading fails. The shared state is the
 * adApi instance and the DexClassLoader that produced it; the forwarding methods do nothing, or
 * return false, until adApi is set.
 */
package com.zj.zjsdk.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.activity.IBaseActivityLifeCycle;
import com.zj.zjsdk.activity.ZjCompatExtActivity;
import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.sdk.build.BuildInfo;
import com.zj.zjsdk.sdk.util.FileHelper;
import com.zj.zjsdk.sdk.util.Logger;
import com.zj.zjsdk.sdk.util.PrefsHelper;

import dalvik.system.DexClassLoader;

import java.io.File;

public class PluginLoader {

    /**
     * Baseline compared against the stored "plug_ver" to decide whether a downloaded plugin is
     * newer.
     */
    public static final int SDK_VERSION_CODE = BuildInfo.VERSION_CODE;
    public static final String DEFAULT_PLUGIN_NAME = BuildInfo.PLUGIN_FILE_NAME;

    /**
     * Volatile so getApi's unlocked null check sees an instance set by another thread.
     */
    public volatile AdApi adApi;
    public DexClassLoader pluginClassLoader;

    public static PluginLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns early only once pluginClassLoader is set; a load through the class path leaves it
     * null, so a later call runs initPlugin again.
     */
    public synchronized void initialize(Context context) {
        if (null != pluginClassLoader) {
            return;
        }
        initPlugin(context);
    }

    /**
     * Uses the given loader, or Class.forName when it is null or throws; the class needs a
     * no-argument constructor and must implement AdApi, otherwise a ClassCastException is thrown
     * and adApi keeps its old value.
     */
    public final void loadPlugin(DexClassLoader pluginClassLoader) throws Throwable {
        // 加载插件里的AdApi
        String apiClassName = "com.zj.zjsdkplug.Api";
        Class<?> apiClass;
        try {
            if (null != pluginClassLoader) {
                apiClass = pluginClassLoader.loadClass(apiClassName);
            } else {
                apiClass = Class.forName(apiClassName);
            }
        } catch (Throwable e) {
            apiClass = Class.forName(apiClassName);
        }
        // Any constructor or access failure propagates to the caller, which falls through to the
        // next source.
        Object api = apiClass.newInstance();
        if (api instanceof AdApi) {
            adApi = (AdApi) api;
        } else {
            throw new ClassCastException(api.getClass().getName() + " can not be cast to AdApi");
        }
    }
    
    public final void initPlugin(Context context) {
        String pluginFileDir = FileHelper.getPluginDir(context);
        // Missing preferences default to the SDK's own code and file name, so a fresh install
        // never counts as newer.
        int pluginVersion = PrefsHelper.getInstance(context).getInt("plug_ver", SDK_VERSION_CODE);
        String pluginFileName = PrefsHelper.getInstance(context).getString("plug_name", DEFAULT_PLUGIN_NAME);
        // Example: stored 2041705 against SDK 2041704 gives true and the downloaded file is tried;
        // an equal or lower stored code skips it.
        boolean isNewestPlugin = SDK_VERSION_CODE < pluginVersion;
        Logger.log(ZjSdk.TAG, pluginVersion != SDK_VERSION_CODE ? "sdk: " + SDK_VERSION_CODE + ", curr: " + pluginVersion : "sdk: " + SDK_VERSION_CODE);
        if (isNewestPlugin) {
            String pluginFilePath = pluginFileDir + File.separator + pluginFileName;
            if (new File(pluginFilePath).exists()) {
                try {
                    // The plugin directory also receives the optimized dex; the app's class loader
                    // is the parent.
                    pluginClassLoader = new DexClassLoader(pluginFilePath, pluginFileDir, null, context.getClassLoader());
                    loadPlugin(pluginClassLoader);
                    return;
                } catch (Throwable t) {
                    Logger.logError(ZjSdk.TAG, t);
                    // Cleared so a failed file does not count as loaded in initialize's check.
                    pluginClassLoader = null;
                }
            }
        }

        // 重置版本和使用sdk默认的插件版本
        PrefsHelper.getInstance(context).putInt("plug_ver", SDK_VERSION_CODE);
        PrefsHelper.getInstance(context).putString("plug_name", DEFAULT_PLUGIN_NAME);

        // 加载默认插件
        try {
            // Succeeds only when the Api class is packaged with the app, since no plugin loader is
            // given.
            loadPlugin(null);
            return;
        } catch (Throwable ignored) {
        }

        // 复制默认插件并加载
        String pluginFilePath = pluginFileDir + File.separator + DEFAULT_PLUGIN_NAME;
        File pluginFile = new File(pluginFilePath);
        try {
            // 如果本地插件文件存在，则先尝试加载，失败时删除
            if (pluginFile.exists()) {
                try {
                    pluginClassLoader = new DexClassLoader(pluginFilePath, pluginFileDir, null, context.getClassLoader());
                    loadPlugin(pluginClassLoader);
                    return;
                } catch (Throwable t) {
                    Logger.logError(ZjSdk.TAG, t);
                    // Deleted so copyPlugin writes a fresh file below.
                    pluginFile.delete();
                }
            }
            // 重新拷贝插件文件
            FileHelper.copyPlugin(context, PluginLoader.DEFAULT_PLUGIN_NAME, new File(pluginFilePath));

            // If copying or loading throws, the catch below logs it and adApi may stay null.
            pluginClassLoader = new DexClassLoader(pluginFilePath, pluginFileDir, null, context.getClassLoader());
            loadPlugin(pluginClassLoader);
        } catch (Throwable t) {
            Logger.logError(ZjSdk.TAG, t);
        }
    }

    /**
     * Double-checked: only the first callers that see null take the lock, and the retry uses the
     * class path only, never a plugin file.
     */
    public AdApi getApi() {
        if (adApi == null) {
            synchronized (this) {
                try {
                    if (adApi == null) loadPlugin(null);
                } catch (Throwable ignored) {
                }
            }
        }
        return adApi;
    }

    public void startCompatActivity(Context context, String className) {
        startCompatActivity(context, className, null);
    }

    /**
     * Launches ZjCompatExtActivity with the class name extra; the theme extra is added only when a
     * name is given.
     */
    public void startCompatActivity(Context context, String className, String themeName) {
        Intent intent = new Intent(context, ZjCompatExtActivity.class);
        intent.putExtra(IBaseActivityLifeCycle.TAG_CLASS_NAME, className);
        if (null != themeName) {
            intent.putExtra(IBaseActivityLifeCycle.TAG_THEME_RES_NAME, themeName);
        }
        context.startActivity(intent);
    }

    /**
     * Reads adApi directly rather than through getApi, so no load is attempted here.
     */
    public void registerJsBridge(Activity activity, Object jsBridge) {
        if (null == adApi) {
            return;
        }
        try {
            adApi.registerJSBridge(activity, jsBridge);
        } catch (Throwable e) {
            Logger.logError(ZjSdk.TAG, e);
        }
    }

    public void unregisterJsBridge(Object jsBridge) {
        if (null == adApi) {
            return;
        }
        try {
            adApi.unregisterJSBridge(jsBridge);
        } catch (Throwable e) {
            Logger.logError(ZjSdk.TAG, e);
        }
    }

    public boolean setPersonalizedState(int state) {
        if (null == adApi) {
            return false;
        }
        try {
            return adApi.setPersonalizedState(state);
        } catch (Throwable e) {
            Logger.logError(ZjSdk.TAG, e);
            return false;
        }
    }

    public void setProgrammaticState(int state) {
        if (null == adApi) {
            return;
        }
        try {
            adApi.setProgrammaticState(state);
        } catch (Throwable e) {
            Logger.logError(ZjSdk.TAG, e);
        }
    }

    public DexClassLoader getPluginClassLoader() {
        return pluginClassLoader;
    }

    /**
     * The JVM creates INSTANCE once, when this holder class is first used.
     */
    public static class InstanceHolder {
        public static final PluginLoader INSTANCE = new PluginLoader();

        public static PluginLoader getInstance() {
            return INSTANCE;
        }
    }
}
