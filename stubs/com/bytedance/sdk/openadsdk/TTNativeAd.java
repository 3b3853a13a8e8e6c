// Stand-in for the tt ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class TTNativeAd {
    private final Context context;
    private final String codeId;
    private final int interactionType;
    private View adView;
    private AdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;

    public TTNativeAd(Context context, String codeId, int interactionType) {
        this.context = context;
        this.codeId = codeId;
        this.interactionType = interactionType;
    }

    /**
     * Title and description are built from the code id here, not taken from a served creative as
     * in the real SDK.
     */
    public String getTitle() {
        return "tt ad " + codeId;
    }

    public String getDescription() {
        return "tt ad description " + codeId;
    }

    public String getButtonText() {
        return interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ? "立即下载" : "查看详情";
    }

    /**
     * The icon and the ad logo are always null in this stub, whereas the real SDK supplies them
     * from the ad, so callers must cope with null.
     */
    public TTImage getIcon() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public View getAdView() {
        if (adView == null) {
            adView = new FrameLayout(context);
        }
        return adView;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
            List<View> creativeViews, AdInteractionListener listener) {
        this.interactionListener = listener;
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdInteractionListener l = interactionListener;
                        if (l != null) {
                            l.onAdClicked(v, TTNativeAd.this);
                        }
                    }
                });
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdInteractionListener l = interactionListener;
                        if (l != null) {
                            l.onAdCreativeClick(v, TTNativeAd.this);
                        }
                    }
                });
            }
        }
        if (container != null) {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AdInteractionListener l = interactionListener;
                    if (l != null) {
                        l.onAdShow(TTNativeAd.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void destroy() {
        interactionListener = null;
        downloadListener = null;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
