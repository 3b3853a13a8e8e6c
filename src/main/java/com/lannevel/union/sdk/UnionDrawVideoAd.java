/*
 * Contract between the loaders and the host for a draw-video ad. The gdt and ks loaders wrap each
 * network ad in an implementation and pass the whole list to UnionDrawVideoAdListener.onLoad. The
 * host sets an InteractionListener, calls render(), and receives the finished view in
 * onRenderSuccess. getAdInfo, getCpm and getWfSort expose the waterfall values that were copied
 * from the slot at load time.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.core.AdInfo;

import java.util.List;

/**
 * A draw-video ad from one network, rendered into a view the host places in its feed.
 */
public interface UnionDrawVideoAd {

    void setInteractionListener(InteractionListener listener);

    void setCustomItemClickListener(CustomItemClickListener listener);

    void render();

    View getDrawView();

    void setVideoListener(VideoListener listener);

    String getSource();

    void release();

    int getProType();

    boolean isValid();

    AdInfo getAdInfo();

    String getCacheTime();

    String getWfSort();

    void setAdInfo(AdInfo adInfo);

    String source();

    String getCpm();

    void resume();

    void destroy();

    String getId();

    String getTitle();

    double getVideoDuration();

    /**
     * The example places the view from onRenderSuccess into its activity and only logs the other
     * callbacks.
     */
    interface InteractionListener {
        void onAdShow(View view, int type);

        void onAdClick(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }

    interface VideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();
    }

    interface CustomItemClickListener {
        void onTitleClick(int type);

        void onCancel();

        void onDownload();
    }

    /**
     * onLoad receives every ad that one source returned. onError is reached only when
     * Loaders.fallBack returns false, that is, when no further source took over the request.
     */
    interface UnionDrawVideoAdListener {
        void onLoad(List<UnionDrawVideoAd> ads);

        void onError(int code, String msg);
    }
}
