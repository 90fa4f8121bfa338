/*
 * The entered flag makes only the first onResume report page enter and video start; each later one
 * reports page and video resume. Listeners are optional, and the item's id is posId with "-1"
 * appended.
 */
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the KS SDK's content page: a plain fragment showing one item. Entering it starts the
 * item's video; pausing and resuming it pause and resume the video; leaving it leaves the page.
 */
public class KsContentFragment extends Fragment implements KsContentPage {
    public final ContentItem item;
    public PageListener pageListener;
    public VideoListener videoListener;
    public boolean entered;

    public KsContentFragment(long posId) {
        item = new ContentItem(posId + "-1");
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    @Override
    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText("content " + item.id);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!entered) {
            entered = true;
            if (pageListener != null) pageListener.onPageEnter(item);
            if (videoListener != null) videoListener.onVideoPlayStart(item);
        } else {
            if (pageListener != null) pageListener.onPageResume(item);
            if (videoListener != null) videoListener.onVideoPlayResume(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageListener != null) pageListener.onPagePause(item);
        if (videoListener != null) videoListener.onVideoPlayPaused(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pageListener != null) pageListener.onPageLeave(item);
    }
}
