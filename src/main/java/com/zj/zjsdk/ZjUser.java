package com.zj.zjsdk;

/**
 * The app's user, for whom an H5 page is opened.
 */
public class ZjUser {
    public final String userId;

    public ZjUser(String userId) {
        this.userId = userId;
    }
}
