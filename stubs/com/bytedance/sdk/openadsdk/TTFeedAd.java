// Stand-in for the tt ad SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTFeedAd extends TTNativeAd {
    private VideoAdListener videoAdListener;

    public TTFeedAd(Context context, String codeId, int interactionType) {
        super(context, codeId, interactionType);
    }

    /**
     * Always 15.0 here, whatever the ad, unlike the real SDK, which gives the creative's video
     * length.
     */
    public double getVideoDuration() {
        return 15.0;
    }

    public TTImage getVideoCoverImage() {
        return null;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public VideoAdListener getVideoAdListener() {
        return videoAdListener;
    }

    @Override
    public void destroy() {
        super.destroy();
        videoAdListener = null;
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
