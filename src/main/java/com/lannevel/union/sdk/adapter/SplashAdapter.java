/*
 * Loads a splash ad by walking a waterfall of So entries from the front. loadAd pops the head
 * entry and copies its position, valid time and cpm onto the shared slot. On the main looper it
 * then sets the unit id and app id and calls one of six loaders chosen by the entry's id. Each
 * gets the listener, this adapter, fromSdk and, except for ks, timeoutMs. loadSdkAd instead loads
 * a fixed SDK at once with no adapter, isExhausted turns true once the list is empty or the slot
 * or listener is missing, and handleError always leaves the fallback to the caller.
 */
package com.lannevel.union.sdk.adapter;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;
import com.lannevel.union.sdk.loader.NoahAdLoader;
import com.lannevel.union.sdk.loader.SmbAdLoader;
import com.lannevel.union.sdk.loader.SspAdLoader;
import com.lannevel.union.sdk.loader.TtAdLoader;

import java.util.List;

public final class SplashAdapter implements AdLoader {

    /**
     * Shared by every attempt; each loadAd overwrites its waterfall fields, app id and unit id.
     */
    UnionAdSlot slot;
    UnionSplashAd.UnionSplashAdListener listener;
    boolean autoLoad;
    /**
     * Passed unchanged to every loader except ks.
     */
    long timeoutMs;
    /**
     * Held as given, so loadAd removes entries from the caller's list.
     */
    private List<So> adList;
    private Handler mainHandler;

    public SplashAdapter(UnionAdSlot slot, List<So> adList,
                         UnionSplashAd.UnionSplashAdListener listener, long timeoutMs) {
        this.slot = slot;
        this.listener = listener;
        this.adList = adList;
        this.autoLoad = true;
        this.timeoutMs = timeoutMs;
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
        // Missing state or an empty list returns without calling the listener.
        if (slot == null || listener == null || adList == null || adList.size() == 0) return;

        // Read before removal and kept final for the posted Runnable.
        final String sourceName = adList.get(0).getId();
        final String unitId = adList.get(0).getSi();

        Long.valueOf(slot.getSlotId());
        // Each request asks for one ad, and the position becomes text, so pos 3 is stored as "3".
        slot.setAdCount(1);
        slot.setWf_sort(adList.get(0).getPos() + "");
        slot.setWf_switch("1");
        slot.setValid_time(adList.get(0).getVt());
        slot.setCpm(adList.get(0).getCpm());
        adList.remove(0);

        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        // The load starts on the main looper. An unmatched source name moves on to the next entry,
        // or, when none is left, calls the listener's onError.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                slot.setUnitId(unitId);
                if ("gdt".equals(sourceName)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                    GdtAdLoader.load(slot, listener, SplashAdapter.this,
                            fromSdk, timeoutMs, autoLoad);
                } else if ("tt".equals(sourceName)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                    TtAdLoader.load(slot, listener, SplashAdapter.this,
                            fromSdk, timeoutMs, autoLoad);
                } else if ("ks".equals(sourceName)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                    KsAdLoader.load(slot, listener, SplashAdapter.this,
                            fromSdk, autoLoad);
                } else if ("noah".equals(sourceName)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                    NoahAdLoader.load(slot, listener, SplashAdapter.this,
                            fromSdk, timeoutMs, autoLoad);
                } else if ("ssp".equals(sourceName)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
                    SspAdLoader.load(slot, listener, SplashAdapter.this,
                            fromSdk, timeoutMs, autoLoad);
                } else if ("smb".equals(sourceName)) {
                    slot.setAppId(AdUnionTool.getAdTool().getAppId("smb"));
                    SmbAdLoader.load(slot, listener, SplashAdapter.this,
                            fromSdk, timeoutMs, autoLoad);
                } else if (!isExhausted()) {
                    loadAd(fromSdk);
                } else {
                    listener.onError(-1, "no loader for source " + sourceName);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread. Only gdt sets the app id, ks gets no timeout, and any other id,
     * "__sdk__tt" or null included, loads tt.
     */
    @Override
    public void loadSdkAd(final String waterfallId, final String fromSdk) {
        if (slot == null || listener == null) return;
        Long.valueOf(slot.getSlotId());
        slot.setAdCount(1);
        if ("__sdk__gdt".equals(waterfallId)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            String unitId = AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt");
            slot.setUnitId(unitId);
            GdtAdLoader.load(slot, listener, null, fromSdk, timeoutMs, autoLoad);
        } else if ("__sdk__ks".equals(waterfallId)) {
            String unitId = AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ks");
            slot.setUnitId(unitId);
            KsAdLoader.load(slot, listener, null, fromSdk, autoLoad);
        } else {
            String unitId = AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt");
            slot.setUnitId(unitId);
            TtAdLoader.load(slot, listener, null, fromSdk, timeoutMs, autoLoad);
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
        // Always false, so by the interface's rule the caller should try the next source.
        return false;
    }
}
