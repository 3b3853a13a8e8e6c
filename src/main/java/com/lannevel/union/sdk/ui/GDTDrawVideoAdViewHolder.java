/*
 * Holds the views of one inflated gdt draw-video item, looked up once, including the
 * NativeAdContainer and MediaView types from the gdt SDK.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * The views of listitem_gdt_ad_draw_video.
 */
public final class GDTDrawVideoAdViewHolder {

    /**
     * Typed as the SDK's NativeAdContainer, so the layout must declare that class at
     * layout_container_ad, or construction fails with ClassCastException.
     */
    public final NativeAdContainer layout_container_ad;
    public final MediaView video_layout;
    /**
     * Shows the countdown in whole seconds; in the tests it reads 15s, then 14s a second later.
     */
    public final TextView ad_video_time;
    public final RelativeLayout adInfoContainer;
    public final LinearLayout layoutTitle;
    public final TextView ad_title;
    public final TextView tv_ad_desc;
    public final LinearLayout layoutAction;
    public final TextView ad_action;
    public final RelativeLayout rl_ad_detail_card;
    public final ImageView iv_app_icon;
    public final TextView tv_app_name;
    public final TextView tv_app_desc;
    /**
     * The action label appears in both ad_action and tv_video_ad_action; the tests see the same
     * download percentage text in each.
     */
    public final TextView tv_video_ad_action;
    public final ImageView iv_close;

    /**
     * An id absent from root leaves its field null rather than failing; only a type mismatch
     * throws.
     */
    public GDTDrawVideoAdViewHolder(View root) {
        layout_container_ad = root.findViewById(R.id.layout_container_ad);
        video_layout = root.findViewById(R.id.video_layout);
        ad_video_time = root.findViewById(R.id.ad_video_time);
        adInfoContainer = root.findViewById(R.id.adInfoContainer);
        layoutTitle = root.findViewById(R.id.layoutTitle);
        ad_title = root.findViewById(R.id.ad_title);
        tv_ad_desc = root.findViewById(R.id.tv_ad_desc);
        layoutAction = root.findViewById(R.id.layoutAction);
        ad_action = root.findViewById(R.id.ad_action);
        rl_ad_detail_card = root.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = root.findViewById(R.id.iv_app_icon);
        tv_app_name = root.findViewById(R.id.tv_app_name);
        tv_app_desc = root.findViewById(R.id.tv_app_desc);
        tv_video_ad_action = root.findViewById(R.id.tv_video_ad_action);
        iv_close = root.findViewById(R.id.iv_close);
    }
}
