/*
 * Static map from download target to the ad whose download finished. Writes are synchronized on
 * the class, and a second finish for the same target replaces the first entry.
 */
package com.lannevel.union.sdk.download;

import com.lannevel.union.sdk.core.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the ads whose app downloads finished, by download target.
 */
public final class AdDownloadTracker {

    /*package*/
    static final Map<String, AdInfo> finishedDownloads = new HashMap<>();

    private AdDownloadTracker() {
    }

    public static synchronized void onDownloadFinished(String target, AdInfo adInfo) {
        finishedDownloads.put(target, adInfo);
    }
}
