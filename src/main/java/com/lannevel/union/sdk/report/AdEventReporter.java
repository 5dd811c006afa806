/*
 * Each public method names one event and passes a DrawAdInfo to report. report merges the info's
 * report map with its id, source, cpm and wf sort before tracking. reportError instead starts from
 * a caller's report map.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.adx.sdk.tracker.EventTracker;
import com.lannevel.union.sdk.banner.DrawAdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the SDK's ad events and hands them to the ADX tracker. A null info reports nothing.
 */
public final class AdEventReporter {
    private AdEventReporter() {
    }

    public static void reportShow(DrawAdInfo info) {
        report("show", info, null, null);
    }

    public static void reportExposure(DrawAdInfo info) {
        report("exposure", info, null, null);
    }

    public static void reportClick(DrawAdInfo info) {
        report("click", info, null, null);
    }

    public static void reportVideoComplete(DrawAdInfo info) {
        report("video_complete", info, null, null);
    }

    public static void reportDownloadStart(DrawAdInfo info) {
        report("download_start", info, null, null);
    }

    public static void reportDownloadFinish(DrawAdInfo info) {
        report("download_finish", info, null, null);
    }

    public static void reportInstallStart(DrawAdInfo info) {
        report("install_start", info, null, null);
    }

    public static void reportPlayDuration(DrawAdInfo info, long duration) {
        report("play_duration", info, "duration", String.valueOf(duration));
    }

    public static void reportError(Map<String, String> reportInfo, String source, int code, String msg) {
        if (reportInfo == null) {
            return;
        }
        // Copies the map so the caller's reportInfo is left unchanged when source, code and msg
        // are added.
        Map<String, String> fields = new HashMap<>(reportInfo);
        fields.put("source", source);
        fields.put("code", String.valueOf(code));
        fields.put("msg", msg);
        EventTracker.track("error", fields);
    }

    private static void report(String event, DrawAdInfo info, String key, String value) {
        if (info == null) {
            return;
        }
        Map<String, String> fields = new HashMap<>();
        if (info.reportInfo != null) {
            // Report fields go in first, so the id, source, cpm and wf_sort puts below win on any
            // shared key, such as source.
            fields.putAll(info.reportInfo);
        }
        // HashMap accepts null values, so an unset cpm or wf sort is kept as a null entry rather
        // than skipped.
        fields.put("id", info.id);
        fields.put("source", info.source);
        fields.put("cpm", info.cpm);
        fields.put("wf_sort", info.wfSort);
        // Only reportPlayDuration passes a key, adding duration as a decimal string.
        if (key != null) {
            fields.put(key, value);
        }
        EventTracker.track(event, fields);
    }
}
