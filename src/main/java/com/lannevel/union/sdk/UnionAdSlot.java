/*
 * Mutable description of one request that is passed along a waterfall. The host fills slot id and
 * scene, and before each source loads the adapter overwrites unit id, app id, cpm, valid time and
 * wf sort, so after a load these describe the last source tried. AdInfo takes a snapshot of these
 * values when a result arrives, so later rewrites for another source do not change an ad that was
 * already built.
 */
package com.lannevel.union.sdk;

/**
 * One ad request: the host sets the slot id and scene; the adapters fill in the chosen source's
 * unit id, app id and waterfall values before each load.
 */
public final class UnionAdSlot {

    private String slotId;
    private int scene;
    private String unitId;
    private String appId;
    /**
     * Defaults to 1. The gdt draw loader passes it to loadData and the ks loaders pass it to
     * adNum, so it sets how many ads one request asks for.
     */
    private int adCount = 1;
    private String wf_sort;
    private String wf_switch;
    /**
     * Copied into AdInfo.validTime when a source answers.
     */
    private long valid_time;
    /**
     * Kept as a string, as it appears in the waterfall setting, for example "20".
     */
    private String cpm;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public String getWf_sort() {
        return wf_sort;
    }

    public void setWf_sort(String wf_sort) {
        this.wf_sort = wf_sort;
    }

    public void setWf_switch(String wf_switch) {
        this.wf_switch = wf_switch;
    }

    public long getValid_time() {
        return valid_time;
    }

    public void setValid_time(long valid_time) {
        this.valid_time = valid_time;
    }

    public String getCpm() {
        return cpm;
    }

    public void setCpm(String cpm) {
        this.cpm = cpm;
    }
}
