package com.zj.zjsdkplug.internal.content;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.zj.zjsdk.activity.PlugBaseActivity;

/**
 * The plug-in page that shows a content page's fragment, hosted by ZjCompatExtActivity; the
 * Content's hideAd and onBackPressed then work on it through the host's FragmentManager.
 */
public class ContentPage extends PlugBaseActivity {
    /** The content the next page shows: set just before it is started. */
    public static Content next;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Content content = next;
        next = null;
        FrameLayout container = new FrameLayout(proxyActivity);
        container.setId(View.generateViewId());
        setContentView(container);
        content.fragmentManager = proxyActivity.getSupportFragmentManager();
        content.fragmentManager.beginTransaction().replace(container.getId(), content.fragment).commitNow();
    }
}
