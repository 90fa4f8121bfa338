/*
 * Keeps a weak reference to the most recently created or resumed activity, once register has been
 * given the Application, so that renderers without an activity context can find one. Only created,
 * resumed and destroyed events change it; the other lifecycle events are ignored.
 */
package com.garlaren.dsp.internal.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the app's current activity, for ads shown without one.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Weak, so the tracker does not keep an activity alive; get can return null once it has been
     * collected.
     */
    public WeakReference<Activity> current = new WeakReference<>(null);
    public Application registered;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Context context) {
        // Only an Application can register, and passing the same one again is skipped, so
        // callbacks are not delivered twice.
        if (context instanceof Application && registered != context) {
            registered = (Application) context;
            registered.registerActivityLifecycleCallbacks(this);
        }
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one, so destroying a background
        // activity keeps the foreground one.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
