/*
 * Splash ad type, plus the listener through which the splash loaders deliver the loaded ad or an
 * error that no later source took over.
 */
package com.lannevel.union.sdk;

/**
 * A splash ad from one network.
 */
public interface UnionSplashAd {

    interface UnionSplashAdListener {
        void onLoad(UnionSplashAd ad);

        void onError(int code, String msg);
    }
}
