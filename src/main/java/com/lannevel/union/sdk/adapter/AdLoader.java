package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * Contract for one ad type's fallback chain. Each implementation picks the next source to try and
 * reports when none are left.
 */
public interface AdLoader {

    void reset();

    /**
     * 加载下一个备用广告源
     */
    void loadNext(String errorMsg);

    /**
     * 通知广告加载成功
     * @param ad 加载到的广告对象
     */
    void notifyLoaded(Object ad);

    /**
     * 根据 fromSdk 加载下一个广告源
     */
    void loadAd(String fromSdk);

    /**
     * 按指定的 SDK 源加载广告
     */
    void loadSdkAd(String sourceId, String fromSdk);

    void onRewardCached(List<String> pendingWaterFall, UnionRewardVideoAd rewardAd);

    /**
     * 是否已无剩余的可用广告源
     */
    boolean isExhausted();

    /**
     * 处理加载错误 — 判断是否继续降级
     * @return true=已处理完毕，不需要继续；false=应继续尝试下一源
     */
    boolean handleError(int code, String msg);
}
