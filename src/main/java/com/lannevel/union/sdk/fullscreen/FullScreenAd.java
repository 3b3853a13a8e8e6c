/*
 * Holder shared by the host, the FullScreenAdapter and the full-screen loaders. Loaders call
 * adapter.notifyLoaded, or go through Loaders.fullScreenFailed, which calls adapter without a null
 * check, so adapter must be set before any network callback.
 */
package com.lannevel.union.sdk.fullscreen;

import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.adapter.AdLoader;

/**
 * One full-screen ad request. The host sets the listeners; the FullScreenAdapter serving it sets
 * itself as adapter, so that the loaders hand their results back through it.
 */
public final class FullScreenAd {

    public ErrorListener errorListener;
    public LoadListener loadListener;
    public String sourceName;
    public AdLoader adapter;

    public interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface LoadListener {
        void onLoad(UnionRewardVideoAd ad);
    }
}
