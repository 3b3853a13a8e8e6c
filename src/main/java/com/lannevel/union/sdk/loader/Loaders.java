/*
 * Package-private helpers shared by the loaders: the context lookup and the two failure paths.
 * fallBack serves draw and splash, reporting the error and possibly restarting the adapter on its
 * next source. fullScreenFailed leaves the whole decision to the FullScreenAd's adapter.
 */
package com.lannevel.union.sdk.loader;

import android.content.Context;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.adapter.AdLoader;
import com.lannevel.union.sdk.fullscreen.FullScreenAd;
import com.lannevel.union.sdk.report.AdReporter;

/**
 * What every loader does on a failed load.
 */
final class Loaders {

    private Loaders() {
    }

    static Context context() {
        // Returns null until AdUnionTool.init has run.
        return AdUnionTool.getAdTool().getContext();
    }

    /**
     * Reports a failed draw or splash load and hands it to the adapter's next source.
     *
     * @return false when there is no adapter or it has nothing left, so the caller's listener
     * gets the error
     */
    static boolean fallBack(AdLoader adapter, String sdk, UnionAdSlot slot, int code, String msg) {
        // The report comes first, so it reads the failing source's unit id before adapter.loadAd
        // lets the adapter write the next source's values into the same slot. For example, gdt
        // failing on slot 2001 reports unit 5001 with sdk "gdt".
        AdReporter.reportError(slot.getUnitId(), sdk, code, msg);
        // The adapter moves on only if it exists, handleError returns false and isExhausted is
        // false. If any of these checks fails, fallBack returns false and the caller's listener
        // receives the error. The failing sdk name is passed to loadAd.
        if (null != adapter && !adapter.handleError(code, msg) && !adapter.isExhausted()) {
            adapter.loadAd(sdk);
            return true;
        }
        return false;
    }

    static void fullScreenFailed(FullScreenAd fullScreenAd, int code, String msg) {
        // The adapter is used without a null check, so the FullScreenAdapter must have set itself
        // first. When handleError returns true, nothing more is done here.
        if (!fullScreenAd.adapter.handleError(code, msg)) {
            fullScreenAd.adapter.loadNext(msg);
        }
    }
}
