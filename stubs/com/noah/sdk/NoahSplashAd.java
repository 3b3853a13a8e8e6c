// Stand-in for the noah ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.noah.sdk;

import android.content.Context;

public class NoahSplashAd {

    private NoahSplashAd() {
    }

    public static void load(Context context, String appId, String unitId, long timeoutMs, LoadListener listener) {
        if (unitId == null || unitId.isEmpty()) {
            listener.onError(2001, "unit id is empty");
            return;
        }
        listener.onLoad(new NoahSplashAd());
    }

    public interface LoadListener {

        void onLoad(NoahSplashAd ad);

        void onError(int code, String msg);
    }
}
