package com.lannevel.union.sdk.download;

import com.lannevel.union.sdk.banner.DrawAdInfo;
import com.lannevel.union.sdk.report.AdEventReporter;

/**
 * Follows an app ad's finished download.
 */
public final class AdDownloadHelper {
    private AdDownloadHelper() {
    }

    /**
     * The network installs the downloaded app; this reports that the install starts.
     */
    public static void handleDownloadFinished(Object adData, DrawAdInfo info) {
        AdEventReporter.reportInstallStart(info);
    }
}
