// Stand-in for the maker's ADX SDK (outside code): its event tracker. The real one sends each
// event to the maker's servers; this one logs the event and its fields through BLogger.
package com.lannevel.adx.sdk.tracker;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;

import java.util.Map;
import java.util.TreeMap;

public final class EventTracker {
    public static final String TAG = "ADX_TRACK";

    private EventTracker() {
    }

    public static void track(String event, Map<String, String> fields) {
        BLogger.d(TAG, event + " " + new TreeMap<>(fields));
    }
}
