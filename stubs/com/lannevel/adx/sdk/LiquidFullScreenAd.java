// Stand-in for the ADX SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.lannevel.adx.sdk;

import android.content.Context;

public class LiquidFullScreenAd {

    private LiquidFullScreenAd() {
    }

    public static void load(Context context, String unitId, LoadListener listener) {
        if (unitId == null || unitId.isEmpty()) {
            listener.onError(1001, "unit id is empty");
            return;
        }
        listener.onLoad(new LiquidFullScreenAd());
    }

    public interface LoadListener {

        void onLoad(LiquidFullScreenAd ad);

        void onError(int code, String msg);
    }
}
