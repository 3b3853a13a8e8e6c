/*
 * Formats ad lifecycle events into single log lines under one fixed tag. The tests read those
 * lines back from the log to check what was reported and in what order.
 */
package com.lannevel.union.sdk.report;

import android.util.Log;

import com.lannevel.union.sdk.core.AdInfo;

/**
 * Ad events. Each call writes one log line under the tag AdReporter: the event's name, the ad's
 * source, unit id, ad id and cpm, and the call's own value.
 */
public final class AdReporter {

    private static final String TAG = "AdReporter";

    private AdReporter() {
    }

    /**
     * Ad fields are skipped when adInfo is null, and the trailing value is skipped when value is
     * null. A null field inside adInfo prints as null, as in adId=null.
     */
    private static void report(String event, AdInfo adInfo, String value) {
        StringBuilder line = new StringBuilder(event);
        if (null != adInfo) {
            line.append(" source=").append(adInfo.source)
                    .append(" unitId=").append(adInfo.unitId)
                    .append(" adId=").append(adInfo.adId)
                    .append(" cpm=").append(adInfo.cpm);
        }
        if (null != value) {
            line.append(' ').append(value);
        }
        Log.i(TAG, line.toString());
    }

    public static void reportShow(AdInfo adInfo) {
        report("show", adInfo, null);
    }

    public static void trackShow(AdInfo adInfo) {
        report("track_show", adInfo, null);
    }

    public static void reportClick(AdInfo adInfo) {
        report("click", adInfo, null);
    }

    public static void reportVideoComplete(AdInfo adInfo) {
        report("video_complete", adInfo, null);
    }

    public static void reportPlayDuration(AdInfo adInfo, long durationMs) {
        report("play_duration", adInfo, "duration=" + durationMs);
    }

    public static void reportDownloadStart(AdInfo adInfo) {
        report("download_start", adInfo, null);
    }

    public static void reportDownloadFinish(AdInfo adInfo) {
        report("download_finish", adInfo, null);
    }

    /**
     * The source and unit go into the value because there is no AdInfo. For example,
     * reportError("", "gdt", 4001, "pos id is empty") gives error source=gdt unitId=
     * error=4001:pos id is empty.
     */
    public static void reportError(String unitId, String source, int code, String msg) {
        report("error", null, "source=" + source + " unitId=" + unitId + " error=" + code + ":" + msg);
    }
}
