/*
 * Singleton that keeps, by slot id, the list of draw ads loaded most recently for that slot.
 * preloadDrawAdWf runs a DrawVideoAdapter over the slot's waterfall from AdTool and stores the
 * list on success. A newer list replaces the older one, and an error leaves the stored entry as it
 * was.
 */
package com.lannevel.union.sdk.bidding;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.adapter.DrawVideoAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Preloads the next draw-video ads of a slot through its waterfall, so that one is ready when the
 * shown ad is scrolled past.
 */
public final class AdPreloadManager {

    private static final AdPreloadManager INSTANCE = new AdPreloadManager();

    /*package*/
    final Map<String, List<UnionDrawVideoAd>> preloadedAds = new HashMap<>();

    private AdPreloadManager() {
    }

    public static AdPreloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * The slot id must be set, since it is both the waterfall key and the map key. The adapter
     * rewrites unit id and the waterfall fields on this same slot object, so a slot that is also
     * used for a visible request will see those fields change.
     */
    public void preloadDrawAdWf(final UnionAdSlot slot) {
        new DrawVideoAdapter(slot, AdTool.getAdTool().getAdxManager().getWaterfall(slot.getSlotId()),
                new UnionDrawVideoAd.UnionDrawVideoAdListener() {
                    @Override
                    public void onLoad(List<UnionDrawVideoAd> ads) {
                        // The key is read when the callback runs and put replaces any earlier
                        // list, so only the latest successful preload of a slot is kept.
                        preloadedAds.put(slot.getSlotId(), ads);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                }).loadAd("");
    }
}
