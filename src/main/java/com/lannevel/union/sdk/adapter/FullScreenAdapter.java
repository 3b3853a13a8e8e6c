/*
 * Loads a full-screen ad through a backup list of "__sdk__" ids that the ADX manager returns for
 * the slot key. The constructor links itself into the FullScreenAd, whose listeners receive the
 * results. loadAd and loadNext pop the head id, and loadSource posts, on the main looper, a call
 * to that SDK's loadFullScreen with its "fs" unit id. handleError returns false while ids remain
 * so the caller tries again. Otherwise it reports the error to the ad's error listener.
 */
package com.lannevel.union.sdk.adapter;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.fullscreen.FullScreenAd;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;
import com.lannevel.union.sdk.loader.SspAdLoader;
import com.lannevel.union.sdk.loader.TtAdLoader;

import java.util.List;

public final class FullScreenAdapter implements AdLoader {

    UnionAdSlot slot;
    FullScreenAd sourceAd;
    private List<String> sourceIds;
    private int attempts = 0;
    private Handler mainHandler;

    /**
     * sourceAd must not be null, as it is written to at once.
     */
    public FullScreenAdapter(UnionAdSlot slot, FullScreenAd sourceAd, String slotKey) {
        this.slot = slot;
        this.sourceAd = sourceAd;
        sourceAd.adapter = this;
        sourceIds = AdTool.getAdTool().getAdxManager()
                .getFullScreenBackupSdkList(slotKey);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void reset() {}

    @Override
    public void loadNext(String errorMsg) {
        // Unlike loadAd, this path neither skips a source matching the failed SDK nor updates
        // sourceName. With nothing left it returns without reporting.
        if (slot == null || sourceAd.errorListener == null) return;
        if (sourceIds == null || sourceIds.size() == 0) return;

        final String sourceId = sourceIds.get(0);
        sourceIds.remove(0);
        attempts++;

        Long.valueOf(slot.getSlotId());
        slot.setAdCount(1);
        loadSource(sourceId);
    }

    @Override
    public void notifyLoaded(Object ad) {
        if (sourceAd != null && sourceAd.loadListener != null) {
            // The loaded object is cast, so it must be a UnionRewardVideoAd or a
            // ClassCastException follows.
            sourceAd.loadListener.onLoad((UnionRewardVideoAd) ad);
        }
    }

    @Override
    public void loadAd(String fromSdk) {
        if (sourceAd == null || slot == null || sourceAd.errorListener == null) return;
        if (sourceIds == null || sourceIds.size() == 0) return;

        String sourceId = sourceIds.get(0);
        sourceIds.remove(0);
        // 取出的备用源与 fromSdk 相同且还有其他源时，跳过它
        if ((("__sdk__gdt".equalsIgnoreCase(sourceId) && "gdt".equals(fromSdk))
                || ("__sdk__tt".equalsIgnoreCase(sourceId) && "tt".equals(fromSdk)))
                && sourceIds.size() > 0) {
            sourceId = sourceIds.get(0);
            sourceIds.remove(0);
        }
        attempts++;

        Long.valueOf(slot.getSlotId());
        slot.setAdCount(1);
        // Records fromSdk, not the id chosen above.
        sourceAd.sourceName = fromSdk;
        loadSource(sourceId);
    }

    @Override
    public void loadSdkAd(String waterfallId, String fromSdk) {}

    @Override
    public void onRewardCached(List<String> pendingWaterFall, UnionRewardVideoAd rewardAd) {}

    @Override
    public boolean isExhausted() {
        // Exactly the negation of the test in handleError, so both agree on whether another source
        // is left.
        return slot == null || sourceAd.errorListener == null
                || sourceIds == null || sourceIds.size() == 0;
    }

    @Override
    public boolean handleError(int code, String msg) {
        if (slot != null && sourceAd.errorListener != null
                && sourceIds != null && sourceIds.size() != 0) {
            return false;
        }
        // If exhaustion came from a null error listener, the error is dropped yet true is still
        // returned.
        if (sourceAd.errorListener != null) {
            sourceAd.errorListener.onError(code, msg);
        }
        return true;
    }

    /**
     * The slot is read and filled only when the Runnable runs, later, on the main thread. gdt and
     * ks set their app ids; ssp and tt do not.
     */
    private void loadSource(final String sourceId) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if ("__sdk__gdt".equals(sourceId)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    String unitId = AdTool.getAdTool().getAdxManager()
                            .getAdUnitId(slot.getSlotId(), "gdt", "fs");
                    slot.setUnitId(unitId);
                    GdtAdLoader.loadFullScreen(slot, sourceAd);
                } else if ("__sdk__ssp".equals(sourceId)) {
                    String unitId = AdTool.getAdTool().getAdxManager()
                            .getAdUnitId(slot.getSlotId(), "ssp", "fs");
                    slot.setUnitId(unitId);
                    SspAdLoader.loadFullScreen(slot, sourceAd);
                } else if ("__sdk__ks".equals(sourceId)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    String unitId = AdTool.getAdTool().getAdxManager()
                            .getAdUnitId(slot.getSlotId(), "ks", "fs");
                    slot.setUnitId(unitId);
                    KsAdLoader.loadFullScreen(slot, sourceAd);
                } else {
                    // "__sdk__tt" 及其他未匹配的源均走 tt
                    String unitId = AdTool.getAdTool().getAdxManager()
                            .getAdUnitId(slot.getSlotId(), "tt", "fs");
                    slot.setUnitId(unitId);
                    TtAdLoader.loadFullScreen(slot, sourceAd);
                }
            }
        });
    }
}
