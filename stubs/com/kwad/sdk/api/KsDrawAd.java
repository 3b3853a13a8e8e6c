// Stand-in for the ks ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsDrawAd {
    private final long posId;
    private View drawView;
    private AdInteractionListener interactionListener;

    public KsDrawAd(long posId) {
        this.posId = posId;
    }

    /**
     * This stub never calls the listener's video-play callbacks, only onAdClicked and onAdShow,
     * while the real draw view plays a video and reports its progress.
     */
    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new FrameLayout(context);
            drawView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdInteractionListener l = interactionListener;
                    if (l != null) {
                        l.onAdClicked();
                    }
                }
            });
            drawView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // The exposure is reported once the attach has returned, to the listener held then.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            AdInteractionListener l = interactionListener;
                            if (l != null) {
                                l.onAdShow();
                            }
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return drawView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public AdInteractionListener getAdInteractionListener() {
        return interactionListener;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
