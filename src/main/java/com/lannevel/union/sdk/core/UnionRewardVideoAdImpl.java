/*
 * Full-screen ad wrapper with one constructor per network type: gdt interstitial, tt, ks and ssp.
 * The full-screen loaders build one when their network returns an ad and pass it to
 * fullScreenAd.adapter.notifyLoaded. Each constructor leaves the other three ad fields null, and
 * the adSource strings equal the SDK constants of the loaders that build them.
 */
package com.lannevel.union.sdk.core;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.lannevel.adx.sdk.LiquidFullScreenAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * Wraps one full-screen video ad from a single source. Each constructor fixes adSource and sets one
 * matching ad field.
 */
public final class UnionRewardVideoAdImpl implements UnionRewardVideoAd {

    /*package*/
    final String adSource;
    /*package*/
    final AdInfo adInfo;

    private UnifiedInterstitialAD gdtAd;
    private TTFullScreenVideoAd ttAd;
    private KsFullScreenVideoAd ksAd;
    private LiquidFullScreenAd sspAd;

    /**
     * Built by GdtAdLoader.loadFullScreen with the UnifiedInterstitialAD taken from its holder
     * array.
     */
    public UnionRewardVideoAdImpl(UnifiedInterstitialAD ad, AdInfo adInfo) {
        adSource = "gdt";
        this.gdtAd = ad;
        this.adInfo = adInfo;
    }

    public UnionRewardVideoAdImpl(TTFullScreenVideoAd ad, AdInfo adInfo) {
        adSource = "tt";
        this.ttAd = ad;
        this.adInfo = adInfo;
    }

    /**
     * Built by KsAdLoader.loadFullScreen from the first ad of the returned list only.
     */
    public UnionRewardVideoAdImpl(KsFullScreenVideoAd ad, AdInfo adInfo) {
        adSource = "ks";
        this.ksAd = ad;
        this.adInfo = adInfo;
    }

    /**
     * Holds a LiquidFullScreenAd from the ADX SDK, built by SspAdLoader.loadFullScreen.
     */
    public UnionRewardVideoAdImpl(LiquidFullScreenAd ad, AdInfo adInfo) {
        adSource = "ssp";
        this.sspAd = ad;
        this.adInfo = adInfo;
    }
}
