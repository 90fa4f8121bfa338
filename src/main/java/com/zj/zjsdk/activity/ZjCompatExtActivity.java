/*
 * Host activity that instantiates a plugin page by class name and forwards its own lifecycle to
 * it. onCreate first applies an optional theme named in the intent extras, then loads the class
 * named by TAG_CLASS_NAME through the plugin class loader when one exists, creates an instance,
 * marks the extras FROM_EXTERNAL, attaches itself and calls the page's onCreate with those extras.
 * Any failure reports a negative code to the page if one was assigned and finishes the activity.
 * The lifecycle overrides call the page first and the superclass second; key and menu events
 * return the page's answer without reaching the superclass.
 */
package com.zj.zjsdk.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjsdk.sdk.plugin.PluginLoader;
import com.zj.zjsdk.sdk.util.Logger;

import dalvik.system.DexClassLoader;

/**
 * 类描述：宿主Activity，按类名加载IBaseActivityLifeCycle实现并转发生命周期<br>
 * SDK调用时，也可以通过themeName设置主题（如透明主题）<br>
 * <item name="android:windowIsTranslucent">true</item><br>
 *
 */
public class ZjCompatExtActivity extends AppCompatActivity {
    public static final String TAG = "ExtActivity";

    /**
     * Set in onCreate; the forwarding overrides, apart from onDestroy and reportError, expect it
     * to be non-null.
     */
    public IBaseActivityLifeCycle lifeCycle;

    /**
     * Codes used by onCreate: -1 wrong type, -2 class not found, -3 cannot instantiate, -4 any
     * other throwable; the message is InstanceOfError or the exception's simple class name.
     */
    public void reportError(int errorCode, String errorMsg) {
        if (lifeCycle != null) {
            lifeCycle.onError(errorCode, errorMsg);
        }
    }

    @Override
    public ClassLoader getClassLoader() {
        // Prefers the plugin's class loader so lookups made through this activity can resolve
        // plugin classes; falls back to the app's loader when no plugin loader exists.
        ClassLoader classLoader = PluginLoader.getInstance().getPluginClassLoader();
        if (classLoader != null) {
            return classLoader;
        } else {
            return super.getClassLoader();
        }
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lifeCycle.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle extras = (intent != null) ? intent.getExtras() : null;
        if (extras != null) {
            try {
                String themeName = extras.getString(IBaseActivityLifeCycle.TAG_THEME_RES_NAME, null);
                if (themeName != null) {
                    // The style is looked up by name in this app's package; getIdentifier returns
                    // 0 for an unknown name, which leaves the theme unchanged. This must run
                    // before super.onCreate for the theme to take effect.
                    int theme = getResources().getIdentifier(themeName, "style", getPackageName());
                    if (theme > 0) {
                        setTheme(theme);
                    }
                }
            } catch (Throwable t) {
            }
        }

        super.onCreate(savedInstanceState);

        try {
            String clsName = getIntent().getStringExtra(IBaseActivityLifeCycle.TAG_CLASS_NAME);
            DexClassLoader dexClassLoader = PluginLoader.getInstance().getPluginClassLoader();
            // Uses the plugin loader when present, otherwise the app's own classes via
            // Class.forName.
            Class<?> act = (dexClassLoader != null) ? dexClassLoader.loadClass(clsName) : Class.forName(clsName);
            Object object = act.newInstance();

            if (object instanceof IBaseActivityLifeCycle) {
                lifeCycle = (IBaseActivityLifeCycle) object;

                // attach activity
                if (extras != null) {
                    // Marks the bundle so PlugBaseActivity.onCreate switches to hosted mode;
                    // without extras the page receives null and stays in internal mode.
                    extras.putInt(IBaseActivityLifeCycle.TAG_FROM, IBaseActivityLifeCycle.FROM_EXTERNAL);
                }
                // attach must come before onCreate so the page already has its proxy when onCreate
                // runs.
                lifeCycle.attach(this);
                lifeCycle.onCreate(extras);
            } else {
                Logger.log(TAG, "(newInstance instanceof) error.");
                // lifeCycle is not assigned on this path, so reportError has no page to notify and
                // only the log and finish take effect.
                reportError(-1, "InstanceOfError");
                finish();
            }
        } catch (ClassNotFoundException e) {
            Logger.log(TAG, "load class error.");
            reportError(-2, ClassNotFoundException.class.getSimpleName());
            finish();
        } catch (IllegalAccessException | InstantiationException e) {
            Logger.log(TAG, "act.newInstance error.");
            reportError(-3, e.getClass().getSimpleName());
            finish();
        } catch (Throwable throwable) {
            // Also catches failures thrown by attach or the page's own onCreate, in which case the
            // page is notified with code -4.
            reportError(-4, throwable.getClass().getSimpleName());
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (lifeCycle != null) {
            lifeCycle.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return lifeCycle.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return lifeCycle.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        lifeCycle.onPause();
        super.onPause();
    }

    @Override
    public void onRestart() {
        lifeCycle.onRestart();
        super.onRestart();
    }

    @Override
    public void onResume() {
        lifeCycle.onResume();
        super.onResume();
    }

    @Override
    public void onStart() {
        lifeCycle.onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        lifeCycle.onStop();
        super.onStop();
    }
}
