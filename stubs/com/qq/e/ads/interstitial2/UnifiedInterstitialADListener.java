// Stand-in for the gdt ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {

    void onADReceive();

    void onNoAD(AdError error);
}
