package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the KS SDK's content page, with the members this project calls: its page is a plain
 * fragment (KsContentFragment) that reports the page's and its video's events with a ContentItem.
 */
public interface KsContentPage {

    Fragment getFragment();

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);

    class ContentItem {
        public final String id;

        public ContentItem(String id) {
            this.id = id;
        }
    }

    interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }
}
