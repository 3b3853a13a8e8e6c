// Stand-in for the tt ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final int ERROR_CODE = 40006;
    private static final String ERROR_MESSAGE = "unit id is empty";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Calls back at once on the calling thread and makes no network request, unlike the real SDK,
     * which loads ads from its server and answers later.
     */
    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        String codeId = slot.getCodeId();
        if (codeId == null || codeId.isEmpty()) {
            listener.onError(ERROR_CODE, ERROR_MESSAGE);
            return;
        }
        List<TTDrawFeedAd> ads = new ArrayList<TTDrawFeedAd>();
        for (int i = 0; i < slot.getAdCount(); i++) {
            ads.add(new TTDrawFeedAd(context, codeId, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE));
        }
        listener.onDrawFeedAdLoad(ads);
    }

    /**
     * The timeout is ignored here.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        String codeId = slot.getCodeId();
        if (codeId == null || codeId.isEmpty()) {
            listener.onError(ERROR_CODE, ERROR_MESSAGE);
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(codeId));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        String codeId = slot.getCodeId();
        if (codeId == null || codeId.isEmpty()) {
            listener.onError(ERROR_CODE, ERROR_MESSAGE);
            return;
        }
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(codeId));
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }
}
