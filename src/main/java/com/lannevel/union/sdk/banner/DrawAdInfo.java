package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.UnionAdSlot;

import java.util.HashMap;
import java.util.Map;

/**
 * What the SDK knows of one loaded draw ad: the network ad's content and the waterfall entry that
 * served it.
 */
public final class DrawAdInfo {
    public String id;
    public String title;
    public String source;
    public String cpm;
    public String wfSort;
    public String appName;
    public String iconUrl;
    /** Milliseconds. */
    public double videoDuration;
    /** Milliseconds. */
    public long validDuration;
    public int proType;
    /** Slot id, unit id, source and wf sort, sent with every report. */
    public Map<String, String> reportInfo = new HashMap<>();
    /** The network's ad object. */
    public Object adData;

    /** Takes id, cpm, wf sort and valid time from the slot that the loader set. */
    public DrawAdInfo(UnionAdSlot slot, String source, Object adData) {
        this.id = slot.getUnitId();
        this.source = source;
        this.cpm = slot.getCpm();
        this.wfSort = slot.getWf_sort();
        this.validDuration = slot.getValid_time();
        this.adData = adData;
        reportInfo.put("slot_id", slot.getSlotId());
        reportInfo.put("unit_id", slot.getUnitId());
        reportInfo.put("source", source);
        reportInfo.put("wf_sort", slot.getWf_sort());
    }
}
