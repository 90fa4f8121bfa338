package com.zj.zjsdkplug.internal.content;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zj.zjsdk.activity.PlugBaseActivity;

/**
 * The plug-in page that shows a content page's fragment, hosted by ZjCompatExtActivity; the
 * Content's hideAd and onBackPressed then work on it through the host's FragmentManager, and close
 * the host.
 */
public class ContentPage extends PlugBaseActivity {
    /** The content the next page shows: set just before it is started. */
    public static Content next;

    public Content content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken and cleared at once, so a later page cannot pick up this content again.
        content = next;
        next = null;
        // Lets the content's hideAd finish this page.
        content.host = proxyActivity;
        FrameLayout container = new FrameLayout(proxyActivity);
        // replace needs the container's id, so one is generated.
        container.setId(View.generateViewId());
        setContentView(container);
        content.fragmentManager = proxyActivity.getSupportFragmentManager();
        content.fragmentManager.beginTransaction().replace(container.getId(), content.fragment).commitNow();
    }

    /** Back closes the page. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // Other keys are left to the host.
            return false;
        }
        content.hideAd();
        return true;
    }
}
