/*
 * Loads gdt ads through three gdt types: NativeUnifiedAD for draw, SplashAD for splash and
 * UnifiedInterstitialAD for full screen. Each request uses the context from AdUnionTool and the
 * unit id the adapter wrote into the slot. Results are wrapped in the union types with an AdInfo
 * snapshot of the slot. Draw and splash failures go through Loaders.fallBack, which may pass the
 * request on to the adapter's next source, while full-screen failures go through
 * Loaders.fullScreenFailed.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdLoader;
import com.lannevel.union.sdk.core.AdInfo;
import com.lannevel.union.sdk.core.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.core.UnionRewardVideoAdImpl;
import com.lannevel.union.sdk.core.UnionSplashAdImpl;
import com.lannevel.union.sdk.fullscreen.FullScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads gdt ads.
 */
public final class GdtAdLoader {

    /**
     * Used as the AdInfo source, the reported sdk on errors, and the argument passed to
     * adapter.loadAd on fallback.
     */
    private static final String SDK = "gdt";

    private GdtAdLoader() {
    }

    public static void load(final UnionAdSlot slot, final AdLoader adapter,
                            final UnionDrawVideoAd.UnionDrawVideoAdListener listener,
                            String fromSdk, boolean autoLoad) {
        // loadData asks for slot.getAdCount() ads, which is 1 unless the caller changed it.
        new NativeUnifiedAD(Loaders.context(), slot.getAppId(), slot.getUnitId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                List<UnionDrawVideoAd> result = new ArrayList<>();
                for (NativeUnifiedADData ad : ads) {
                    // Each ad gets its own AdInfo, so one ad's title, duration and icon never
                    // overwrite another's.
                    AdInfo adInfo = new AdInfo(slot, SDK);
                    adInfo.title = ad.getTitle();
                    adInfo.videoDuration = ad.getVideoDuration();
                    adInfo.iconUrl = ad.getIconUrl();
                    // When the network gives no app info, appName stays null.
                    if (null != ad.getAppMiitInfo()) {
                        adInfo.appName = ad.getAppMiitInfo().getAppName();
                    }
                    result.add(new UnionDrawVideoAdImpl(ad, adInfo, slot.getScene(), slot));
                }
                listener.onLoad(result);
            }

            @Override
            public void onNoAD(AdError error) {
                // When fallBack returns true, the adapter has started the next source, and that
                // source's loader will answer this same listener. So the host sees either one
                // onLoad or one final onError. For example, if gdt fails for slot 2001, unit 5001
                // is reported and the request moves to ks unless the adapter is exhausted.
                if (!Loaders.fallBack(adapter, SDK, slot, error.getErrorCode(), error.getErrorMsg())) {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }
        }).loadData(slot.getAdCount());
    }

    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                            final AdLoader adapter, String fromSdk, long timeoutMs, boolean autoLoad) {
        // The listener is called from fetchAdOnly, after the holder is filled.
        final SplashAD[] splashAd = new SplashAD[1];
        // The one-element array lets the anonymous listener refer to the SplashAD being
        // constructed; a local variable could not be captured before it is assigned. The long
        // timeout is narrowed to int, so 3000 passes through unchanged.
        splashAd[0] = new SplashAD(Loaders.context(), slot.getAppId(), slot.getUnitId(), new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                listener.onLoad(new UnionSplashAdImpl(splashAd[0], new AdInfo(slot, SDK)));
            }

            @Override
            public void onNoAD(AdError error) {
                if (!Loaders.fallBack(adapter, SDK, slot, error.getErrorCode(), error.getErrorMsg())) {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }
        }, (int) timeoutMs);
        // This starts the request. onADLoaded reads splashAd[0], which is already assigned by this
        // point.
        splashAd[0].fetchAdOnly();
    }

    public static void loadFullScreen(final UnionAdSlot slot, final FullScreenAd fullScreenAd) {
        // Uses the same holder pattern as splash so that onADReceive can wrap the interstitial ad
        // being constructed. Only the unit id is passed, with no app id.
        final UnifiedInterstitialAD[] interstitialAd = new UnifiedInterstitialAD[1];
        interstitialAd[0] = new UnifiedInterstitialAD(Loaders.context(), slot.getUnitId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // The adapter field must already hold the FullScreenAdapter serving this request.
                fullScreenAd.adapter.notifyLoaded(new UnionRewardVideoAdImpl(interstitialAd[0], new AdInfo(slot, SDK)));
            }

            @Override
            public void onNoAD(AdError error) {
                // Unlike the draw and splash paths, this path makes no AdReporter call; the error
                // goes straight to the adapter.
                Loaders.fullScreenFailed(fullScreenAd, error.getErrorCode(), error.getErrorMsg());
            }
        });
        interstitialAd[0].loadFullScreenAD();
    }
}
