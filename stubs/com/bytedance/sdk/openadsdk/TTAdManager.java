// Stand-in for the tt ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
