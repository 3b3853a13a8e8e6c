// Stand-in for the gdt ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.qq.e.ads.interstitial2;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Context context, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Answers at once without fetching, unlike the gdt SDK, which calls back later.
     */
    public void loadFullScreenAD() {
        if (posId == null || posId.isEmpty()) {
            listener.onNoAD(new AdError(4001, "pos id is empty"));
            return;
        }
        listener.onADReceive();
    }
}
