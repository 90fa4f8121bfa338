/*
 * Base class for plugin pages that can run either as a normal AppCompatActivity or as an object
 * driven by a host activity. Most overrides branch on launchFrom: in internal mode they call the
 * superclass, while in external mode view, resource, intent and navigation calls are redirected to
 * proxyActivity and lifecycle overrides do nothing. A host must call attach before onCreate and
 * pass a bundle whose TAG_FROM entry is FROM_EXTERNAL. In internal mode onCreate sets
 * proxyActivity to this, so helpers that always go through proxyActivity, such as showActionBar,
 * work in both modes.
 */
package com.zj.zjsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.zj.zjsdk.sdk.plugin.PluginLoader;

public class PlugBaseActivity extends AppCompatActivity implements IBaseActivityLifeCycle {
    /**
     * The activity that owns the window: set by attach in external mode, or to this by onCreate in
     * internal mode; it must be set before any redirected call runs.
     */
    public AppCompatActivity proxyActivity;

    /**
     * Defaults to internal; only onCreate changes it, from the TAG_FROM entry of the bundle it
     * receives.
     */
    public int launchFrom = IBaseActivityLifeCycle.FROM_INTERNAL;

    /**
     * Keeps the bundle given to onCreate (in hosted mode, the host's intent extras) for subclasses
     * to read later; stays null when onCreate gets null.
     */
    public Bundle savedState;

    @Override
    public void attach(AppCompatActivity proxyActivity) {
        this.proxyActivity = proxyActivity;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // In external mode this object was built by the host with newInstance rather than
        // launched, so the views live in the host's window.
        if (launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            return super.findViewById(id);
        } else {
            return proxyActivity.findViewById(id);
        }
    }

    @Override
    public Context getApplicationContext() {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            return super.getApplicationContext();
        }
        return proxyActivity.getApplicationContext();
    }

    @Override
    public Intent getIntent() {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            return super.getIntent();
        } else {
            return proxyActivity.getIntent();
        }
    }

    public Activity getProxyActivity() {
        return proxyActivity;
    }

    @Override
    public Resources getResources() {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            return super.getResources();
        }
        return proxyActivity.getResources();
    }

    @Override
    public boolean isFinishing() {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            return super.isFinishing();
        } else {
            return proxyActivity.isFinishing();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // In hosted mode nothing happens here; ZjCompatExtActivity forwards results to this
        // method, so subclasses override it to receive them.
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A non-null bundle sets the mode; getInt returns 0, which is FROM_INTERNAL, when TAG_FROM
        // is absent, so only a bundle marked FROM_EXTERNAL by the host switches to hosted mode.
        if (savedInstanceState != null) {
            launchFrom = savedInstanceState.getInt(TAG_FROM);
            savedState = savedInstanceState;
        }

        // Only a real launch initializes the Activity superclass; pointing proxyActivity at this
        // lets code that always uses proxyActivity run unchanged.
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            super.onCreate(savedInstanceState);
            proxyActivity = this;
        }
    }

    @Override
    public void onDestroy() {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            super.onDestroy();
        }
    }


    /**
     * Empty by default; the host calls it through reportError when its onCreate fails after this
     * page was assigned, so subclasses can override it to react.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            return super.onKeyDown(keyCode, event);
        } else {
            // False tells the host the key was not handled; ZjCompatExtActivity returns this value
            // directly from its own onKeyDown.
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            return super.onOptionsItemSelected(item);
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            super.onPause();
        }
    }

    @Override
    public void onRestart() {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            super.onRestart();
        }
    }

    @Override
    public void onResume() {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            super.onResume();
        }
    }

    @Override
    public void onStart() {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            super.onStart();
        }
    }

    @Override
    public void onStop() {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            super.onStop();
        }
    }

    @Override
    public void sendBroadcast(Intent intent) {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            super.sendBroadcast(intent);
        } else {
            proxyActivity.sendBroadcast(intent);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            super.setContentView(layoutResID);
        } else {
            proxyActivity.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            super.setContentView(view);
        } else {
            proxyActivity.setContentView(view);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            super.setTitle(title);
        } else {
            proxyActivity.setTitle(title);
        }
    }

    /**
     * Enables the up button on the owning activity's action bar; does nothing without a support
     * action bar, and any throwable, including from a null proxyActivity, is swallowed.
     */
    public void showActionBar() {
        try {
            ActionBar actionBar = proxyActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            super.startActivity(intent);
        } else {
            // Hosted pages can only open other pages by class name, so intents without an explicit
            // component are dropped silently.
            if (intent == null || intent.getComponent() == null) {
                return;
            }

            String clsName = intent.getComponent().getClassName();
            // Only the target class name is passed on; the intent's extras and flags are not
            // handed to startCompatActivity.
            PluginLoader.getInstance().startCompatActivity(proxyActivity, clsName);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if(launchFrom == IBaseActivityLifeCycle.FROM_INTERNAL) {
            super.startActivityForResult(intent, requestCode);
        } else {
            // The result comes back to the host's onActivityResult, which forwards it to this
            // page.
            proxyActivity.startActivityForResult(intent, requestCode);
        }
    }
}
