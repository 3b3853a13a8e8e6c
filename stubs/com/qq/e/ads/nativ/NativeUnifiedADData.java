// Stand-in for the gdt ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class NativeUnifiedADData {

    private final String posId;
    private final boolean appAd;
    private int appStatus;
    private int progress;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;

    public NativeUnifiedADData(String posId, boolean appAd) {
        this.posId = posId;
        this.appAd = appAd;
    }

    public String getTitle() {
        return "gdt ad " + posId;
    }


    public boolean isAppAd() {
        return appAd;
    }

    public String getIconUrl() {
        return null;
    }

    /**
     * Fixed for every ad, where the gdt SDK reports each ad's own pattern type.
     */
    public int getAdPatternType() {
        return 2;
    }

    /**
     * Fixed for every ad instead of the real video's length.
     */
    public int getVideoDuration() {
        return 15000;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return appAd ? new NativeUnifiedADAppMiitInfo("gdt app " + posId) : null;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setAppStatus(int status, int progress) {
        this.appStatus = status;
        this.progress = progress;
        NativeADEventListener listener = eventListener;
        if (listener != null) {
            listener.onADStatusChanged();
        }
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
            List<View> clickViews, List<View> creativeViews) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeADEventListener listener = eventListener;
                if (listener != null) {
                    listener.onADClicked();
                }
            }
        };
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(clickListener);
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(clickListener);
            }
        }
        if (container != null) {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    NativeADEventListener listener = eventListener;
                    if (listener != null) {
                        listener.onADExposed();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /**
     * Only stores the listener: no video plays and no media callback fires, unlike the gdt SDK.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        this.mediaListener = listener;
    }

    public NativeADMediaListener getMediaListener() {
        return mediaListener;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void resume() {
    }

    public void destroy() {
        eventListener = null;
        mediaListener = null;
    }
}
