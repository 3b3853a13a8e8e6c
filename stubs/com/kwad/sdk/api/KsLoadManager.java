// Stand-in for the ks ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Each load method calls its listener before returning and never uses the network, unlike the ks
 * SDK, which fetches ads and calls back later; only a posId of zero or less fails.
 */
public class KsLoadManager {
    private static final int ERROR_CODE = 40003;
    private static final String ERROR_MESSAGE = "unit id is empty";

    KsLoadManager() {
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        long posId = scene.getPosId();
        if (posId <= 0) {
            listener.onError(ERROR_CODE, ERROR_MESSAGE);
            return;
        }
        List<KsDrawAd> ads = new ArrayList<KsDrawAd>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(new KsDrawAd(posId));
        }
        listener.onDrawAdLoad(ads);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        long posId = scene.getPosId();
        if (posId <= 0) {
            listener.onError(ERROR_CODE, ERROR_MESSAGE);
            return;
        }
        listener.onSplashScreenAdLoad(new KsSplashScreenAd(posId));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        long posId = scene.getPosId();
        if (posId <= 0) {
            listener.onError(ERROR_CODE, ERROR_MESSAGE);
            return;
        }
        List<KsFullScreenVideoAd> ads = new ArrayList<KsFullScreenVideoAd>();
        for (int i = 0; i < scene.getAdNum(); i++) {
            ads.add(new KsFullScreenVideoAd(posId));
        }
        listener.onFullScreenVideoAdLoad(ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }
}
