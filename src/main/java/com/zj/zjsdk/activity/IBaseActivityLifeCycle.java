/*
 * Contract between a host activity and a plugin page: attach hands over the real activity, after
 * which Activity-style lifecycle, result, key, menu and error callbacks are forwarded to the page.
 * The constants are intent extra keys and launch-origin values shared by host and page.
 */
package com.zj.zjsdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 类描述：虚拟类，用于适配自定义类的代理模型，可以方便的携带参数调用proxyActivity的方法；
 *
 */
public interface IBaseActivityLifeCycle {
    String TAG_CLASS_NAME = "className";
    /**
     * Int entry that the host sets to FROM_EXTERNAL in the bundle it passes, and that the page
     * reads back in onCreate to pick its mode.
     */
    String TAG_FROM = "from";
    String TAG_THEME_RES_NAME = "themeName";

    int FROM_INTERNAL = 0;
    int FROM_EXTERNAL = 1;

    /**
     * 类描述：模仿Activity生命周期的接口
     */

    void attach(AppCompatActivity proxyActivity);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onOptionsItemSelected(MenuItem item);

    void onError(int errorCode, String errorMsg);
}
