// Stand-in for the tt ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    private final Context context;
    private final String codeId;
    private final int interactionType;
    private boolean canInterruptVideoPlay;
    private View expressAdView;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoAdListener;
    private TTAppDownloadListener downloadListener;

    public TTNativeExpressAd(Context context, String codeId, int interactionType) {
        this.context = context;
        this.codeId = codeId;
        this.interactionType = interactionType;
    }

    /**
     * The flag is only stored; nothing here reads it.
     */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        this.canInterruptVideoPlay = canInterrupt;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public ExpressVideoAdListener getVideoAdListener() {
        return videoAdListener;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public View getExpressAdView() {
        if (expressAdView == null) {
            expressAdView = new FrameLayout(context);
            expressAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpressAdInteractionListener l = interactionListener;
                    if (l != null) {
                        l.onAdClicked(v, interactionType);
                    }
                }
            });
            expressAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    ExpressAdInteractionListener l = interactionListener;
                    if (l != null) {
                        l.onAdShow(v, interactionType);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return expressAdView;
    }

    /**
     * Calls onRenderSuccess at once on the calling thread and never onRenderFail. The width and
     * height come from a FrameLayout that may not be laid out yet, so they are usually 0. The real
     * SDK renders asynchronously and reports the template's size.
     */
    public void render() {
        View view = getExpressAdView();
        ExpressAdInteractionListener l = interactionListener;
        if (l != null) {
            l.onRenderSuccess(view, (float) view.getWidth(), (float) view.getHeight());
        }
    }

    public void destroy() {
        interactionListener = null;
        videoAdListener = null;
        downloadListener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
