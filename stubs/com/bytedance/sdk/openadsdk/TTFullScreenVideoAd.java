// Stand-in for the tt ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.bytedance.sdk.openadsdk;

public class TTFullScreenVideoAd {
    private final String codeId;

    public TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }
}
