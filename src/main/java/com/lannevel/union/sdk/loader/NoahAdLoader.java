/*
 * Loads noah splash ads with NoahSplashAd.load, passing the context, the slot's app id and unit
 * id, and the timeout. A loaded ad is wrapped with an AdInfo snapshot of the slot. An error is
 * reported through Loaders.fallBack and reaches the host's listener only when no next source takes
 * over.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdLoader;
import com.lannevel.union.sdk.core.AdInfo;
import com.lannevel.union.sdk.core.UnionSplashAdImpl;
import com.noah.sdk.NoahSplashAd;

/**
 * Loads noah splash ads.
 */
public final class NoahAdLoader {

    private static final String SDK = "noah";

    private NoahAdLoader() {
    }

    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                            final AdLoader adapter, String fromSdk, long timeoutMs, boolean autoLoad) {
        NoahSplashAd.load(Loaders.context(), slot.getAppId(), slot.getUnitId(), timeoutMs, new NoahSplashAd.LoadListener() {
            @Override
            public void onLoad(NoahSplashAd ad) {
                // The AdInfo is built here, so it records the unit id and cpm the adapter set for
                // noah.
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
}
