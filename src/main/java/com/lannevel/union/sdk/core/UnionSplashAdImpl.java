/*
 * Splash wrapper built by the gdt, ks, noah, smb and ssp splash loaders when their network returns
 * an ad. Only one of the six ad fields is non-null, and adSource names which one, using the same
 * string as that loader's SDK constant. adInfo carries the slot's waterfall values as they were
 * when the ad arrived, so report readers can tell which unit and cpm served it.
 */
package com.lannevel.union.sdk.core;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.noah.sdk.NoahSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.smb.sdk.SmbSplashAd;

/**
 * Wraps one splash ad from a single source. Each constructor fixes adSource and sets one matching
 * ad field.
 */
public final class UnionSplashAdImpl implements UnionSplashAd {

    /*package*/
    final String adSource;
    /*package*/
    final AdInfo adInfo;

    private SplashAD gdtSplashAd;
    private TTSplashAd ttSplashAd;
    private KsSplashScreenAd ksSplashAd;
    private NoahSplashAd noahSplashAd;
    private LiquidSplashAd sspSplashAd;
    private SmbSplashAd smbSplashAd;

    /**
     * Receives the same SplashAD whose fetchAdOnly call produced the ad, read from GdtAdLoader's
     * holder array inside onADLoaded.
     */
    public UnionSplashAdImpl(SplashAD ad, AdInfo adInfo) {
        adSource = "gdt";
        this.gdtSplashAd = ad;
        this.adInfo = adInfo;
    }

    public UnionSplashAdImpl(TTSplashAd ad, AdInfo adInfo) {
        adSource = "tt";
        this.ttSplashAd = ad;
        this.adInfo = adInfo;
    }

    /**
     * Built by KsAdLoader's splash load, which passes no timeout.
     */
    public UnionSplashAdImpl(KsSplashScreenAd ad, AdInfo adInfo) {
        adSource = "ks";
        this.ksSplashAd = ad;
        this.adInfo = adInfo;
    }

    /**
     * Built by NoahAdLoader with the ad object from NoahSplashAd.load.
     */
    public UnionSplashAdImpl(NoahSplashAd ad, AdInfo adInfo) {
        adSource = "noah";
        this.noahSplashAd = ad;
        this.adInfo = adInfo;
    }

    /**
     * Holds a LiquidSplashAd from the ADX SDK, built by SspAdLoader.
     */
    public UnionSplashAdImpl(LiquidSplashAd ad, AdInfo adInfo) {
        adSource = "ssp";
        this.sspSplashAd = ad;
        this.adInfo = adInfo;
    }

    /**
     * Built by SmbAdLoader with the ad object from SmbSplashAd.load.
     */
    public UnionSplashAdImpl(SmbSplashAd ad, AdInfo adInfo) {
        adSource = "smb";
        this.smbSplashAd = ad;
        this.adInfo = adInfo;
    }
}
