package com.kwad.sdk.api;

/**
 * Stand-in for the KS SDK's content page: only the members this project calls.
 */
public interface KsContentPage {

    class ContentItem {
    }
}
