// Stand-in for the smb ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.smb.sdk;

import android.content.Context;

public class SmbSplashAd {

    private SmbSplashAd() {
    }

    public static void load(Context context, String appId, String unitId, long timeoutMs, LoadListener listener) {
        if (unitId == null || unitId.isEmpty()) {
            listener.onError(3001, "unit id is empty");
            return;
        }
        listener.onLoad(new SmbSplashAd());
    }

    public interface LoadListener {

        void onLoad(SmbSplashAd ad);

        void onError(int code, String msg);
    }
}
