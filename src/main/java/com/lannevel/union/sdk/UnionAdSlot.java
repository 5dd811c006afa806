/*
 * Carries one request through the waterfall. AdManager hands it to the loader, and the adapters
 * read unit id, count and scene from it when calling a network. DrawAdInfo copies unit id, cpm, wf
 * sort and valid time at construction, so an ad keeps the entry that served it even if the slot is
 * written again for another entry.
 */
package com.lannevel.union.sdk;

/**
 * One ad request: the app sets slot id, scene, slot type and count; the loaders set the rest from
 * the waterfall entry that they try.
 */
public final class UnionAdSlot {
    private String slotId;
    private int scene;
    private int slotType;
    /**
     * Passed as the ad count of each network request; defaults to 1 when the app does not set it.
     */
    private int adCount = 1;
    private String unitId;
    private String appId;
    private String wf_sort;
    private String wf_switch;
    private long valid_time;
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

    public int getSlotType() {
        return slotType;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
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
