/*
 * Looks up the one countdown TextView from a given root view, once, at construction.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * The countdown label shown over a KS draw ad.
 */
public final class KSDrawVideoAdViewHolder {

    public final TextView ad_video_time;

    public KSDrawVideoAdViewHolder(View root) {
        ad_video_time = root.findViewById(R.id.ad_video_time);
    }
}
