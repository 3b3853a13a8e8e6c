// Stand-in for the gdt ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.qq.e.ads.splash;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        if (posId == null || posId.isEmpty()) {
            listener.onNoAD(new AdError(4001, "pos id is empty"));
            return;
        }
        // Answers at once with a fixed 30-minute expiry; the gdt SDK fetches first.
        listener.onADLoaded(System.currentTimeMillis() + 30L * 60L * 1000L);
    }
}
