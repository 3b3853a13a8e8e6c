/*
 * Loads a draw-video ad by walking a waterfall of So entries from the front. loadAd pops the head
 * entry and copies its position, valid time and cpm onto the shared slot. It then, on the main
 * looper, sets the unit id and hands the slot, this adapter and the listener to the gdt, tt or ks
 * loader. loadSdkAd instead loads one fixed SDK at once, looks up the unit id through the ADX
 * manager and passes no adapter. isExhausted turns true once the list is empty or the slot or
 * listener is missing.
 */
package com.lannevel.union.sdk.adapter;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;
import com.lannevel.union.sdk.loader.TtAdLoader;

import java.util.List;

public final class DrawVideoAdapter implements AdLoader {

    /**
     * One slot object is reused for every attempt, so each loadAd overwrites its waterfall fields
     * and unit id with those of the entry being tried.
     */
    UnionAdSlot slot;
    UnionDrawVideoAd.UnionDrawVideoAdListener listener;
    boolean autoLoad;
    /**
     * Held as given, not copied, so loadAd removes entries from the caller's own list.
     */
    private List<So> adList;
    private Handler mainHandler;

    public DrawVideoAdapter(UnionAdSlot slot, List<So> adList,
                            UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        this.slot = slot;
        this.listener = listener;
        this.adList = adList;
        this.autoLoad = true;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void reset() {}

    @Override
    public void loadNext(String errorMsg) {}

    @Override
    public void notifyLoaded(Object ad) {}

    @Override
    public void loadAd(final String fromSdk) {
        // A missing slot, listener or list, or an empty list, returns without calling the
        // listener.
        if (slot == null || listener == null || adList == null || adList.size() == 0) return;

        // The head values are read before removal and kept final, so the posted Runnable still
        // sees this entry.
        final String sourceName = adList.get(0).getId();
        final String unitId = adList.get(0).getSi();

        slot.setWf_sort(adList.get(0).getPos() + "");
        slot.setWf_switch("1");
        slot.setValid_time(adList.get(0).getVt());
        slot.setCpm(adList.get(0).getCpm());
        // Removing first means a retry from the Runnable reads the next entry: for [x, gdt], x
        // finds no loader, the list is not empty, and the repeated loadAd loads gdt.
        adList.remove(0);

        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        // For draw video the loaders take the adapter before the listener. The ks branch gets an
        // empty string instead of fromSdk. An unmatched source name moves on to the next entry,
        // or, when none is left, calls the listener's onError.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                slot.setUnitId(unitId);
                if ("gdt".equals(sourceName)) {
                    GdtAdLoader.load(slot, DrawVideoAdapter.this, listener,
                            fromSdk, autoLoad);
                } else if ("tt".equals(sourceName)) {
                    TtAdLoader.load(slot, DrawVideoAdapter.this, listener,
                            fromSdk, autoLoad);
                } else if ("ks".equals(sourceName)) {
                    KsAdLoader.load(slot, DrawVideoAdapter.this, listener,
                            "", autoLoad);
                } else if (!isExhausted()) {
                    loadAd(fromSdk);
                } else {
                    listener.onError(-1, "no loader for source " + sourceName);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread, not through the handler. Only the gdt branch sets the app id,
     * and any id other than the gdt and ks ones, null included, loads tt.
     */
    @Override
    public void loadSdkAd(String waterfallId, String fromSdk) {
        if (slot == null || listener == null) return;
        Long.valueOf(slot.getSlotId());
        if ("__sdk__gdt".equals(waterfallId)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            String unitId = AdTool.getAdTool().getAdxManager()
                    .getAdUnitId(slot.getSlotId(), "gdt");
            slot.setUnitId(unitId);
            GdtAdLoader.load(slot, null, listener, "", true);
        } else if ("__sdk__ks".equals(waterfallId)) {
            String unitId = AdTool.getAdTool().getAdxManager()
                    .getAdUnitId(slot.getSlotId(), "ks");
            slot.setUnitId(unitId);
            KsAdLoader.load(slot, null, listener, "", true);
        } else {
            String unitId = AdTool.getAdTool().getAdxManager()
                    .getAdUnitId(slot.getSlotId(), "tt");
            slot.setUnitId(unitId);
            TtAdLoader.load(slot, null, listener, fromSdk, true);
        }
    }

    @Override
    public void onRewardCached(List<String> pendingWaterFall, UnionRewardVideoAd rewardAd) {}

    @Override
    public boolean isExhausted() {
        return slot == null || listener == null || adList == null || adList.size() == 0;
    }

    @Override
    public boolean handleError(int code, String msg) {
        // Always false, which the interface reads as: try the next source.
        return false;
    }
}
