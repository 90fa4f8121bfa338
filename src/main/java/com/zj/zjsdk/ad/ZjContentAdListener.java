package com.zj.zjsdk.ad;

import com.kwad.sdk.api.KsContentPage;

/**
 * @brief 内容广告事件回调接口
 */
@Deprecated
public interface ZjContentAdListener {

    /**
     * Video对应的View被展示
     */
    void onPageEnter(KsContentPage.ContentItem contentItem);

    /**
     * Video对应的View被隐藏
     */
    void onPageLeave(KsContentPage.ContentItem contentItem);

    /**
     * 页面暂停
     */
    void onPagePause(KsContentPage.ContentItem contentItem);

    /**
     * 页面恢复
     */
    void onPageResume(KsContentPage.ContentItem contentItem);

    /**
     * video播放完成
     */
    void onVideoPlayCompleted(KsContentPage.ContentItem contentItem);

    /**
     * video播放出错
     *
     * @param what  错误标识码
     * @param extra extra错误属性
     */
    void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra);

    /**
     * video播放暂停
     */
    void onVideoPlayPaused(KsContentPage.ContentItem contentItem);

    /**
     * video继续播放(暂停后，从暂停点开始继续，而非重新开始播放)
     */
    void onVideoPlayResume(KsContentPage.ContentItem contentItem);

    /**
     * video播放开始
     */
    void onVideoPlayStart(KsContentPage.ContentItem contentItem);

    /**
     * 广告出错
     *
     * @param adError 错误信息
     */
    void onZjAdError(ZjAdError adError);
}
