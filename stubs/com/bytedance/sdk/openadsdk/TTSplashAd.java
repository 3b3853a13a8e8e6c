// Stand-in for the tt ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.bytedance.sdk.openadsdk;

public class TTSplashAd {
    private final String codeId;

    public TTSplashAd(String codeId) {
        this.codeId = codeId;
    }
}
