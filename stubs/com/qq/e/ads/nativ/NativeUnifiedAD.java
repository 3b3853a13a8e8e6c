// Stand-in for the gdt ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {

    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Gives count non-app ads at once; the gdt SDK fetches and calls back later.
     */
    public void loadData(int count) {
        if (posId == null || posId.isEmpty()) {
            listener.onNoAD(new AdError(4001, "pos id is empty"));
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<NativeUnifiedADData>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeUnifiedADData(posId, false));
        }
        listener.onADLoaded(ads);
    }
}
