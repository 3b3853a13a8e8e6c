// Stand-in for the ks ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.kwad.sdk.api;

public class KsSplashScreenAd {
    private final long posId;

    public KsSplashScreenAd(long posId) {
        this.posId = posId;
    }
}
