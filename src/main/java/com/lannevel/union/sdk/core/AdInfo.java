/*
 * Per-ad record built by each loader when its network answers. The constructor takes unit id, cpm,
 * valid time and wf sort from the slot as they are at that moment. The gdt draw loader then adds
 * title, duration, icon and app name from the network's data. Fields are public and can be changed
 * after construction.
 */
package com.lannevel.union.sdk.core;

import com.lannevel.union.sdk.UnionAdSlot;

/**
 * What is known of one loaded ad: the waterfall values of its slot and what its network tells of
 * it. Reports and the ad wrappers read these fields.
 */
public final class AdInfo {

    public String unitId;
    public String source;
    public String cpm;
    /**
     * Lifetime in milliseconds; 0 keeps the wrapper's default.
     */
    public long validTime;
    public String wfSort;
    public String adId;
    public String title;
    /**
     * Video length in milliseconds.
     */
    public double videoDuration;
    public String appName;
    public String iconUrl;
    public int proType;
    public String downloadTarget;

    /**
     * Built at result time, so after a fallback these are the values the adapter wrote for the
     * source that answered, not the first source's values.
     */
    public AdInfo(UnionAdSlot slot, String source) {
        this.source = source;
        this.unitId = slot.getUnitId();
        this.cpm = slot.getCpm();
        this.validTime = slot.getValid_time();
        this.wfSort = slot.getWf_sort();
    }
}
