/*
 * Loads ssp ads through the ADX SDK's Liquid classes. Only the context, unit id and, for splash,
 * the timeout are passed, with no app id. Splash failures follow the waterfall through
 * Loaders.fallBack, while full-screen results go back through the FullScreenAd's adapter:
 * notifyLoaded on success and Loaders.fullScreenFailed on error.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.adx.sdk.LiquidFullScreenAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdLoader;
import com.lannevel.union.sdk.core.AdInfo;
import com.lannevel.union.sdk.core.UnionRewardVideoAdImpl;
import com.lannevel.union.sdk.core.UnionSplashAdImpl;
import com.lannevel.union.sdk.fullscreen.FullScreenAd;

/**
 * Loads ssp ads, which the ADX SDK serves.
 */
public final class SspAdLoader {

    private static final String SDK = "ssp";

    private SspAdLoader() {
    }

    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                            final AdLoader adapter, String fromSdk, long timeoutMs, boolean autoLoad) {
        // The splash listener receives either this ad or, when fallBack returns false, this error.
        LiquidSplashAd.load(Loaders.context(), slot.getUnitId(), timeoutMs, new LiquidSplashAd.LoadListener() {
            @Override
            public void onLoad(LiquidSplashAd ad) {
                listener.onLoad(new UnionSplashAdImpl(ad, new AdInfo(slot, SDK)));
            }

            @Override
            public void onError(int code, String msg) {
                // On a true result the next source's loader answers the listener instead.
                if (!Loaders.fallBack(adapter, SDK, slot, code, msg)) {
                    listener.onError(code, msg);
                }
            }
        });
    }

    public static void loadFullScreen(final UnionAdSlot slot, final FullScreenAd fullScreenAd) {
        // No timeout is passed for full screen, and the adapter field must already be set before
        // either callback runs.
        LiquidFullScreenAd.load(Loaders.context(), slot.getUnitId(), new LiquidFullScreenAd.LoadListener() {
            @Override
            public void onLoad(LiquidFullScreenAd ad) {
                fullScreenAd.adapter.notifyLoaded(new UnionRewardVideoAdImpl(ad, new AdInfo(slot, SDK)));
            }

            @Override
            public void onError(int code, String msg) {
                // Errors here skip AdReporter and go straight to the adapter's handleError or
                // loadNext.
                Loaders.fullScreenFailed(fullScreenAd, code, msg);
            }
        });
    }
}
