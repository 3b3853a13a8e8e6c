// Stand-in for the tt ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTDrawFeedAd extends TTFeedAd {
    private boolean canInterruptVideoPlay;

    public TTDrawFeedAd(Context context, String codeId, int interactionType) {
        super(context, codeId, interactionType);
    }

    /**
     * The flag is only stored; nothing here reads it.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        this.canInterruptVideoPlay = canInterrupt;
    }
}
