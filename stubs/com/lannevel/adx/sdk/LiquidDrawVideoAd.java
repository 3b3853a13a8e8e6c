// Stand-in for the ADX SDK (not served by any registry): plain, just enough for the union SDK to run.
package com.lannevel.adx.sdk;

import android.content.Context;
import android.view.View;

public class LiquidDrawVideoAd {

    private final Context context;
    private final String id;
    private final String title;
    private final double duration;
    private View view;
    private InteractionListener listener;

    public LiquidDrawVideoAd(Context context, String id, String title, double duration) {
        this.context = context;
        this.id = id;
        this.title = title;
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    public View getView() {
        if (view == null) {
            final View created = new View(context);
            created.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InteractionListener l = listener;
                    if (l != null) {
                        l.onAdClicked(created, 0);
                    }
                }
            });
            created.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    InteractionListener l = listener;
                    if (l != null) {
                        l.onAdShow(created, 0);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view = created;
        }
        return view;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        View v = getView();
        InteractionListener l = listener;
        if (l != null) {
            l.onRenderSuccess(v, (float) v.getWidth(), (float) v.getHeight());
        }
    }

    public void startVideo() {
    }

    public void destroy() {
        listener = null;
    }

    public interface InteractionListener {

        void onAdShow(View drawView, int view_ratio);

        void onAdClicked(View drawView, int view_ratio);

        void onRenderSuccess(View drawView, float width, float height);

        void onRenderFail(View drawView, String msg, int code);
    }
}
