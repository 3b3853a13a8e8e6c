/*
 * Turns a UnionAdSlot into a tt SDK request for a draw video, splash or full screen ad, and wraps
 * each result in the union SDK's own ad types. Every call builds a fresh TTAdNative on
 * Loaders.context() and an AdSlot from the slot's unit id and ad count. Draw and splash failures
 * go first to Loaders.fallBack with the calling AdLoader, and reach the host listener only when it
 * returns false. Full screen results go to the FullScreenAd instead of a host listener.
 */
package com.lannevel.union.sdk.loader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdLoader;
import com.lannevel.union.sdk.core.AdInfo;
import com.lannevel.union.sdk.core.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.core.UnionRewardVideoAdImpl;
import com.lannevel.union.sdk.core.UnionSplashAdImpl;
import com.lannevel.union.sdk.fullscreen.FullScreenAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads tt ads.
 */
public final class TtAdLoader {

    /**
     * Stamped on every AdInfo created here and passed to fallBack, so these ads report tt as their
     * source.
     */
    private static final String SDK = "tt";

    private TtAdLoader() {
    }

    private static TTAdNative adNative() {
        return TTAdSdk.getAdManager().createAdNative(Loaders.context());
    }

    /**
     * Only the unit id and the ad count carry over from the slot.
     */
    private static AdSlot adSlot(UnionAdSlot slot) {
        return new AdSlot.Builder().setCodeId(slot.getUnitId()).setAdCount(slot.getAdCount()).build();
    }

    public static void load(final UnionAdSlot slot, final AdLoader adapter,
                            final UnionDrawVideoAd.UnionDrawVideoAdListener listener,
                            String fromSdk, boolean autoLoad) {
        adNative().loadDrawFeedAd(adSlot(slot), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                if (!Loaders.fallBack(adapter, SDK, slot, code, message)) {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // Each ad gets its own AdInfo, so a title set for one cannot show on another. An
                // empty list still reaches onLoad, as an empty result.
                List<UnionDrawVideoAd> result = new ArrayList<>();
                for (TTDrawFeedAd ad : ads) {
                    AdInfo adInfo = new AdInfo(slot, SDK);
                    adInfo.title = ad.getTitle();
                    // Scaled by 1000, so 15 becomes 15000; the tests read 15000 back as 15.0
                    // through getVideoDuration.
                    adInfo.videoDuration = ad.getVideoDuration() * 1000;
                    result.add(new UnionDrawVideoAdImpl(ad, adInfo, slot));
                }
                listener.onLoad(result);
            }
        });
    }

    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                            final AdLoader adapter, String fromSdk, long timeoutMs, boolean autoLoad) {
        adNative().loadSplashAd(adSlot(slot), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                if (!Loaders.fallBack(adapter, SDK, slot, code, message)) {
                    listener.onError(code, message);
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                listener.onLoad(new UnionSplashAdImpl(ad, new AdInfo(slot, SDK)));
            }
        }, (int) timeoutMs);
    }

    public static void loadFullScreen(final UnionAdSlot slot, final FullScreenAd fullScreenAd) {
        adNative().loadFullScreenVideoAd(adSlot(slot), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Loaders.fullScreenFailed(fullScreenAd, code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Wrapped as a UnionRewardVideoAdImpl and handed to the adapter held by
                // fullScreenAd, not to a host listener.
                fullScreenAd.adapter.notifyLoaded(new UnionRewardVideoAdImpl(ad, new AdInfo(slot, SDK)));
            }
        });
    }
}
