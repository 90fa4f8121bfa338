package com.zj.zjsdkplug.internal.content;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.zj.zjsdk.ad.ZjContentAdListener;
import com.zj.zjsdk.api.i.IContent;
import com.zj.zjsdk.sdk.plugin.PluginLoader;

/**
 * The KS content page for a position: in a plug-in page (ContentPage) when no FragmentManager is
 * given, else its fragment in the container whose id is given. Its page's and video's events reach
 * the listener.
 */
public class Content implements IContent, KsContentPage.PageListener, KsContentPage.VideoListener {
    public final Activity activity;
    public final String posId;
    public final ZjContentAdListener listener;
    /**
     * Set by loadAd when a FragmentManager is given, or by ContentPage; hideAd and onBackPressed
     * need it.
     */
    public FragmentManager fragmentManager;
    public Fragment fragment;
    /** The activity hosting the page (ContentPage), when the content is shown as a page. */
    public Activity host;

    public Content(Activity activity, String posId, ZjContentAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * containerId is the container's view id when a FragmentManager is given; type 0 is the
     * full-page video, 1 the feed.
     */
    @Override
    public void loadAd(int containerId, Object fragmentManager, int type) {
        // posId must be a decimal number; otherwise Long.parseLong throws before any listener is
        // set.
        KsContentPage page = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(Long.parseLong(posId)).build());
        page.setPageListener(this);
        page.setVideoListener(this);
        // Taken before either branch so that ContentPage can add this same fragment.
        fragment = page.getFragment();
        if (fragmentManager instanceof FragmentManager) {
            this.fragmentManager = (FragmentManager) fragmentManager;
            // commitNow adds the fragment at once, so onBackPressed sees it as added right after
            // loadAd returns.
            this.fragmentManager.beginTransaction().replace(containerId, fragment).commitNow();
        } else {
            // Handed over through a static field that ContentPage.onCreate reads and clears; a
            // second load before that replaces it.
            ContentPage.next = this;
            PluginLoader.getInstance().startCompatActivity(activity, ContentPage.class.getName());
        }
    }

    @Override
    public void hideAd() {
        // Only a fragment still added is removed, so a second hideAd does nothing here.
        if (fragmentManager != null && fragment != null && fragment.isAdded()) {
            fragmentManager.beginTransaction().remove(fragment).commitNow();
        }
        // host is set only when the content is shown as a page; finishing it closes ContentPage.
        if (host != null) {
            host.finish();
        }
    }

    /** Closes the shown page; false when none is shown. */
    @Override
    public boolean onBackPressed() {
        if (fragmentManager == null || fragment == null || !fragment.isAdded()) {
            return false;
        }
        hideAd();
        return true;
    }

    @Override
    public void onPageEnter(KsContentPage.ContentItem item) {
        listener.onPageEnter(item);
    }

    @Override
    public void onPageResume(KsContentPage.ContentItem item) {
        listener.onPageResume(item);
    }

    @Override
    public void onPagePause(KsContentPage.ContentItem item) {
        listener.onPagePause(item);
    }

    @Override
    public void onPageLeave(KsContentPage.ContentItem item) {
        listener.onPageLeave(item);
    }

    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem item) {
        listener.onVideoPlayStart(item);
    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem item) {
        listener.onVideoPlayPaused(item);
    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem item) {
        listener.onVideoPlayResume(item);
    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem item) {
        listener.onVideoPlayCompleted(item);
    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
        listener.onVideoPlayError(item, what, extra);
    }
}
