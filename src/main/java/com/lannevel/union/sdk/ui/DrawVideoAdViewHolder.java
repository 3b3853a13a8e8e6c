/*
 * Looks up the views of one inflated draw-video item once, so code that fills the item reads
 * public final fields instead of repeating findViewById calls.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * The views of listitem_ad_draw_video.
 */
public final class DrawVideoAdViewHolder {

    public final RelativeLayout layout_container_ad;
    public final FrameLayout video_layout;
    public final ImageView img_thumb;
    public final ImageView iv_head_icon;
    public final LinearLayout ll_ad_detail;
    public final TextView user_nick_name;
    public final TextView tv_desc;
    /**
     * tv_video_ad_action and btn_video_ad_action both carry the action label; in the tests both
     * read the same text.
     */
    public final TextView tv_video_ad_action;
    public final Button btn_video_ad_action;
    public final RelativeLayout rl_ad_detail_card;
    public final ImageView iv_app_icon;
    public final TextView tv_app_name;
    public final TextView tv_app_desc;
    public final ImageView iv_close;
    public final ProgressBar pb_ad;

    /**
     * root must be the inflated item layout. Each lookup's type is inferred from its field, so a
     * view of another class throws ClassCastException here. An id missing from root leaves its
     * field null.
     */
    public DrawVideoAdViewHolder(View root) {
        layout_container_ad = root.findViewById(R.id.layout_container_ad);
        video_layout = root.findViewById(R.id.video_layout);
        img_thumb = root.findViewById(R.id.img_thumb);
        iv_head_icon = root.findViewById(R.id.iv_head_icon);
        ll_ad_detail = root.findViewById(R.id.ll_ad_detail);
        user_nick_name = root.findViewById(R.id.user_nick_name);
        tv_desc = root.findViewById(R.id.tv_desc);
        tv_video_ad_action = root.findViewById(R.id.tv_video_ad_action);
        btn_video_ad_action = root.findViewById(R.id.btn_video_ad_action);
        rl_ad_detail_card = root.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = root.findViewById(R.id.iv_app_icon);
        tv_app_name = root.findViewById(R.id.tv_app_name);
        tv_app_desc = root.findViewById(R.id.tv_app_desc);
        iv_close = root.findViewById(R.id.iv_close);
        pb_ad = root.findViewById(R.id.pb_ad);
    }
}
