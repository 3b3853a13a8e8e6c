/*
 * Holds the views of one inflated tt draw-video item, looked up once by id. An id missing from
 * root leaves its field null.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * The views of listitem_tt_ad_draw_video.
 */
public final class TTDrawVideoAdViewHolder {

    public final RelativeLayout layout_container_ad;
    public final FrameLayout video_layout;
    public final ImageView img_thumb;
    public final TextView ad_video_time;
    /**
     * In the tests this is hidden only for scene 3, and is visible for scenes 1 and 2.
     */
    public final RelativeLayout adInfoContainer;
    /**
     * layoutTitle and layoutAction are tap targets. For a download ad, a title tap opens the
     * download dialog, and that dialog's download button then clicks layoutAction.
     */
    public final LinearLayout layoutTitle;
    public final TextView ad_title;
    public final TextView tv_ad_desc;
    public final LinearLayout layoutAction;
    public final TextView ad_action;

    public TTDrawVideoAdViewHolder(View root) {
        layout_container_ad = root.findViewById(R.id.layout_container_ad);
        video_layout = root.findViewById(R.id.video_layout);
        img_thumb = root.findViewById(R.id.img_thumb);
        ad_video_time = root.findViewById(R.id.ad_video_time);
        adInfoContainer = root.findViewById(R.id.adInfoContainer);
        layoutTitle = root.findViewById(R.id.layoutTitle);
        ad_title = root.findViewById(R.id.ad_title);
        tv_ad_desc = root.findViewById(R.id.tv_ad_desc);
        layoutAction = root.findViewById(R.id.layoutAction);
        ad_action = root.findViewById(R.id.ad_action);
    }
}
