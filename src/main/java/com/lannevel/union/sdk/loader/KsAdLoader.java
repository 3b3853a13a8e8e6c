/*
 * Loads ks draw, splash and full-screen ads through KsAdSDK's load manager, each from a KsScene
 * built from the slot's unit id and ad count. No context or app id is passed per request.
 * Successes wrap each ad with an AdInfo snapshot of the slot. Draw and splash failures go through
 * Loaders.fallBack so the waterfall can continue, and full-screen failures go through
 * Loaders.fullScreenFailed.
 */
package com.lannevel.union.sdk.loader;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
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
 * Loads ks ads.
 */
public final class KsAdLoader {

    private static final String SDK = "ks";

    private KsAdLoader() {
    }

    /**
     * ks takes numeric position ids; a missing or non-numeric unit id asks for position 0, which
     * the SDK refuses through its error callback.
     */
    private static KsScene scene(UnionAdSlot slot) {
        long posId;
        try {
            // For example, unit "5002" gives position 5002. A null unit id or a value too large
            // for a long also throws NumberFormatException and lands on 0.
            posId = Long.parseLong(slot.getUnitId());
        } catch (NumberFormatException e) {
            // This covers the ks entry of slot 2003, whose si is empty, so the load fails and the
            // error handling decides whether tt is tried next.
            posId = 0;
        }
        // adNum takes the slot's ad count, 1 by default.
        return new KsScene.Builder(posId).adNum(slot.getAdCount()).build();
    }

    public static void load(final UnionAdSlot slot, final AdLoader adapter,
                            final UnionDrawVideoAd.UnionDrawVideoAdListener listener,
                            String fromSdk, boolean autoLoad) {
        KsAdSDK.getLoadManager().loadDrawAd(scene(slot), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A true result means the adapter has started the next source, which will answer
                // the listener itself.
                if (!Loaders.fallBack(adapter, SDK, slot, code, msg)) {
                    listener.onError(code, msg);
                }
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> ads) {
                List<UnionDrawVideoAd> result = new ArrayList<>();
                for (KsDrawAd ad : ads) {
                    // Unlike the gdt draw path, no title or duration is copied into AdInfo, so
                    // those fields keep their defaults.
                    result.add(new UnionDrawVideoAdImpl(ad, new AdInfo(slot, SDK), slot.getScene(), slot));
                }
                listener.onLoad(result);
            }
        });
    }

    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                            final AdLoader adapter, String fromSdk, boolean autoLoad) {
        // The splash load passes no timeout, unlike the gdt, noah, smb and ssp splash loaders.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene(slot), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (!Loaders.fallBack(adapter, SDK, slot, code, msg)) {
                    listener.onError(code, msg);
                }
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                listener.onLoad(new UnionSplashAdImpl(ad, new AdInfo(slot, SDK)));
            }
        });
    }

    public static void loadFullScreen(final UnionAdSlot slot, final FullScreenAd fullScreenAd) {
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene(slot), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Loaders.fullScreenFailed(fullScreenAd, code, msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
                // Only the first ad of the returned list is wrapped; any further ads are dropped.
                fullScreenAd.adapter.notifyLoaded(new UnionRewardVideoAdImpl(ads.get(0), new AdInfo(slot, SDK)));
            }
        });
    }
}
