/*
 * Retries a draw-video load on a different SDK than the one named by fromSdk, and counts the
 * tries. loadAd picks the next "__sdk__" id, and loadSdkAd resolves that SDK's unit id through the
 * ADX manager and calls its loader at once, passing this adapter and autoLoad false. isExhausted
 * reads only the flag set from the attempt counter.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;
import com.lannevel.union.sdk.loader.TtAdLoader;

import java.util.List;

public final class DrawVideoRetryAdapter implements AdLoader {

    private UnionAdSlot slot;
    private UnionDrawVideoAd.UnionDrawVideoAdListener listener;
    /**
     * Counts loadAd calls over the adapter's life; reset leaves it as it is.
     */
    private int attempts;
    private boolean exhausted;

    public DrawVideoRetryAdapter(UnionAdSlot slot,
                                 UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    @Override
    public void reset() {}

    @Override
    public void loadNext(String errorMsg) {}

    @Override
    public void notifyLoaded(Object ad) {}

    @Override
    public void loadAd(String fromSdk) {
        attempts++;
        // Trace: the first call leaves attempts at 1 and not exhausted. The second call sets
        // exhausted before its own load is sent, so isExhausted is already true while that load
        // runs.
        if (attempts >= 2) exhausted = true;
        // 按 tt -> gdt -> ks -> tt 的顺序切换到下一个 SDK
        String sourceId;
        // Case is ignored here, and a null or unknown fromSdk also falls through to tt.
        if ("tt".equalsIgnoreCase(fromSdk)) {
            sourceId = "__sdk__gdt";
        } else if ("gdt".equalsIgnoreCase(fromSdk)) {
            sourceId = "__sdk__ks";
        } else if ("ks".equalsIgnoreCase(fromSdk)) {
            sourceId = "__sdk__tt";
        } else {
            sourceId = "__sdk__tt";
        }
        loadSdkAd(sourceId, fromSdk);
    }

    @Override
    public void loadSdkAd(String waterfallId, String fromSdk) {
        if (slot == null || listener == null) return;

        Long.valueOf(slot.getSlotId());

        // Only gdt gets its app id set here; ks and tt keep whatever the slot already holds.
        if ("__sdk__gdt".equals(waterfallId)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            String unitId = AdTool.getAdTool().getAdxManager()
                    .getAdUnitId(slot.getSlotId(), "gdt");
            slot.setUnitId(unitId);
            GdtAdLoader.load(slot, this, listener, fromSdk, false);
        } else if ("__sdk__ks".equals(waterfallId)) {
            String unitId = AdTool.getAdTool().getAdxManager()
                    .getAdUnitId(slot.getSlotId(), "ks");
            slot.setUnitId(unitId);
            KsAdLoader.load(slot, this, listener, fromSdk, false);
        } else {
            String unitId = AdTool.getAdTool().getAdxManager()
                    .getAdUnitId(slot.getSlotId(), "tt");
            slot.setUnitId(unitId);
            TtAdLoader.load(slot, this, listener, fromSdk, false);
        }
    }

    @Override
    public void onRewardCached(List<String> pendingWaterFall, UnionRewardVideoAd rewardAd) {}

    @Override
    public boolean isExhausted() {
        return exhausted;
    }

    @Override
    public boolean handleError(int code, String msg) {
        return false;
    }
}
